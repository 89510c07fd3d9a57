/*
 * Shared singleton matcher whose string form names it as the none matcher.
 */
package unnamed;

public final class EmptyCharMatcher extends SimpleCharMatcher {
   public static final EmptyCharMatcher INSTANCE = new EmptyCharMatcher();

   @Override
   public final String toString() {
      return "CharMatcher.none()";
   }
}
