// Stand-in for a merged library helper (not in the first commit) with which unnamed/DiskCacheEntry names an
// entry's temporary file: the builder's text, the separator, the number and the suffix.
package unnamed;

public final class BuilderHelpers {
    public static String joinWithInt(StringBuilder builder, String separator, int value, String suffix) {
        return builder.append(separator).append(value).append(suffix).toString();
    }
}
