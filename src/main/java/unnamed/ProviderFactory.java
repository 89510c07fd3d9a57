/*
 * Supplies a module by kind code: a new reflective instance of a class, a fixed instance, or a
 * Host's instance.
 */
package unnamed;

public final class ProviderFactory implements ValueSupplier2 {
   public final byte kind;
   public final Object source;

   public ProviderFactory(Object obj, byte kind) {
      this.kind = kind;
      this.source = obj;
   }

   /**
    * Kind 0 builds a new instance on every call and returns null after reporting any constructor
    * failure; kind 1 returns the same object each time; any other kind reads the Host field at
    * call time.
    */
   @Override
   public final Object get() {
      byte kind = this.kind;
      Object source = this.source;
      switch (kind) {
      case 0: {
         Class moduleClass = (Class) source;
         ModuleBase module = null;

         try {
            Object instance = moduleClass.getConstructor().newInstance();
            module = (ModuleBase) instance;
         } catch (Exception e) {
            Logger3.report(e);
         }

         return module;
      }
      case 1:
         return (ModuleBase) source;
      default:
         return ((Host) source).instance;
      }
   }
}
