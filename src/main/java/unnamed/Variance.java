/*
 * Three variance constants, with an EnumEntries list built once from values() and returned by
 * getEntries on every call.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Variance {
   INVARIANT,
   IN,
   OUT;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
