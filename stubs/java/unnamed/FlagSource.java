// Stand-in type for a flags library that the merged class unnamed/FlagConstants names (not in the first commit):
// only the members it uses.
package unnamed;

public final class FlagSource {
    public static int value;
}
