/*
 * Holds one shared LocaleInfo built once from locale th_TH with argument 1.
 */
package unnamed;

public abstract class LocaleConstants {
	public static final LocaleInfo THAI_LOCALE = LocaleInfo.create(new Locale2("th_TH"), 1);
}
