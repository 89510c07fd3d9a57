// Stand-in for a merged library helper, CodeHelpers (not in the first commit): the steps of a data class's
// hashCode that TextSubstitutionInfo.hashCode chains; each adds the value's hash to the running hash and
// multiplies by the factor; and appendToString, with which DiskCacheEntry names an entry's file: the
// builder's text, the separator and the number.
package unnamed;

public final class CodeHelpers {
    public static int hashWithString(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashWithBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static String appendToString(int value, String separator, StringBuilder builder) {
        return builder.append(separator).append(value).toString();
    }
}
