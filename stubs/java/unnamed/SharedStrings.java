// Stand-in type for a services library that the merged class unnamed/ProbeConfig names (not in the first commit):
// only the members it uses.
package unnamed;

public final class SharedStrings {
    public static String base;
}
