// Stand-in for the shrinker's merged string helper that the merged class unnamed/Matrix4Math calls (not in the first
// commit): concat appends the label and then the number to the builder and gives its text.
package unnamed;

public final class Registrar {
    public static String concat(int value, String label, StringBuilder builder) {
        return builder.append(label).append(value).toString();
    }
}
