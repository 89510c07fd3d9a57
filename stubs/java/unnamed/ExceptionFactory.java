// Stand-in for the shrinker's merged message helper that the merged classes unnamed/Mp4Timestamp and
// ProcessInfoBuilder call (not in the first commit): appendLabelledLong appends a label, the value and the next
// label; message puts the prefix before the builder's text; appendAll (unnamed/Present) appends the three parts
// and returns the builder's text.
package unnamed;

public final class ExceptionFactory {
    public static void appendLabelledLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label).append(value).append(nextLabel);
    }

    public static String message(StringBuilder builder, String prefix) {
        return prefix + builder;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
