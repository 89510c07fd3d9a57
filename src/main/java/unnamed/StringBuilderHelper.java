/*
 * Holds a few public counters and a payload, plus a static helper that joins strings.
 */
package unnamed;

public final class StringBuilderHelper {
   public long timestamp;
   public int count;
   public Object payload;
   public int size;

   /**
    * The getClass call throws NullPointerException when strategy is null; the argument is not
    * stored.
    */
   public StringBuilderHelper(FormatStrategy strategy) {
      super();
      strategy.getClass();
   }

   /**
    * Builds prefix + first + suffix + last. The capacity is the digit count of first, plus
    * extraLength, plus the digit count of last; it is only a starting size. For example, first 12,
    * last 345 and extraLength 3 give a capacity of 8.
    */
   public static String concat(int last, int first, byte extraLength, String prefix, String suffix) {
      String digits = String.valueOf(first);
      int preflen = digits.length();
      int digitlen = preflen + extraLength + String.valueOf(last).length();
      StringBuilder result = new StringBuilder(digitlen);
      result.append(prefix).append(first).append(suffix).append(last);
      return result.toString();
   }

   public StringBuilderHelper(FormatContext context) {
      super();
      context.getClass();
   }
}
