/*
 * Holds a four-part string key made of key, value, scope and locale. Its equality, ordering and
 * hash all ignore ASCII case, so the same instances behave alike in hash maps and in sorted
 * collections. The constructor turns every null part into an empty string, which lets the
 * comparison and hashing methods read all four fields without null checks. The hash is worked out
 * on first use and cached in a volatile field.
 */
package unnamed;

import com.ibm.icu.impl.locale.AsciiUtil;

/**
 * compareTo casts its argument to CompositeKey, so comparing against any other type throws
 * ClassCastException.
 */
public final class CompositeKey implements Comparable
{
    public String key;
    public volatile int hash;
    public String locale;
    public String scope;
    public String value;

    /**
     * Null parts become "", so a key built with null and one built with "" are equal and hash
     * alike.
     */
    public CompositeKey(String key, String value, String scope, String locale) {
        this.key = "";
        this.value = "";
        this.scope = "";
        this.locale = "";
        if (key != null) {
            this.key = key;
        }
        if (value != null) {
            this.value = value;
        }
        if (scope != null) {
            this.scope = scope;
        }
        if (locale != null) {
            this.locale = locale;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this == o) {
            b = true;
        } else {
            if (!(o instanceof CompositeKey)) {
                return false;
            }
            final CompositeKey compositeKey = (CompositeKey)o;
            // Parts are checked in the order key, value, scope, locale, and the first
            // case-insensitive mismatch returns false.
            if (!AsciiUtil.caseIgnoreMatch(compositeKey.key, this.key)) {
                return false;
            }
            if (!AsciiUtil.caseIgnoreMatch(compositeKey.value, this.value)) {
                return false;
            }
            if (!AsciiUtil.caseIgnoreMatch(compositeKey.scope, this.scope)) {
                return false;
            }
            if (!AsciiUtil.caseIgnoreMatch(compositeKey.locale, this.locale)) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int compareTo(final Object o) {
        final CompositeKey compositeKey = (CompositeKey)o;
        // Orders by key first and then by value, scope and locale, each ignoring ASCII case, so it
        // returns 0 exactly when equals is true.
        int n = AsciiUtil.caseIgnoreCompare(this.key, compositeKey.key);
        if (n == 0) {
            n = AsciiUtil.caseIgnoreCompare(this.value, compositeKey.value);
            if (n == 0) {
                n = AsciiUtil.caseIgnoreCompare(this.scope, compositeKey.scope);
                if (n == 0) {
                    n = AsciiUtil.caseIgnoreCompare(this.locale, compositeKey.locale);
                }
            }
        }
        return n;
    }

    @Override
    public final int hashCode() {
        // Zero means "not yet computed", so a key whose real hash is zero is recomputed on every
        // call; threads that race here compute the same number.
        int hash = this.hash;
        if (hash == 0) {
            for (int i = 0; i < this.key.length(); ++i) {
                // Each character is lower-cased before it is folded in, so "AB" and "ab" hash
                // alike, as equals requires; all four parts chain into one polynomial, e.g. key
                // "a" with the other parts empty gives 0*31+97 = 97.
                hash = hash * 31 + AsciiUtil.toLower(this.key.charAt(i));
            }
            for (int j = 0; j < this.value.length(); ++j) {
                hash = 31 * hash + AsciiUtil.toLower(this.value.charAt(j));
            }
            for (int k = 0; k < this.scope.length(); ++k) {
                hash = 31 * hash + AsciiUtil.toLower(this.scope.charAt(k));
            }
            for (int l = 0; l < this.locale.length(); ++l) {
                hash = 31 * hash + AsciiUtil.toLower(this.locale.charAt(l));
            }
            this.hash = hash;
        }
        return hash;
    }
}
