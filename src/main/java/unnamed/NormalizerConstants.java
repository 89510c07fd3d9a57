/*
 * Holds one shared l43 instance, built from the name nfkc_cf.
 */
package unnamed;

public abstract class NormalizerConstants {
   public static final l43 nfkcCaseFold = new l43("nfkc_cf");
}
