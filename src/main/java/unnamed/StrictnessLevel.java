/*
 * Three constants with ordinals 0 to 2 in declared order: LENIENT, LEGACY_STRICT, STRICT.
 */
package unnamed;

public enum StrictnessLevel {
   LENIENT,
   LEGACY_STRICT,
   STRICT,
}
