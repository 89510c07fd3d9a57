package unnamed;

public enum Variance {
   INVARIANT,
   IN,
   OUT;

   /**
    * The entries list is built once when the enum class is loaded.
    */
   private static final ih1 $ENTRIES = p7b.a(values());

   public static ih1 getEntries() {
      return $ENTRIES;
   }
}
