// Stand-in type for an ICU normalizer holder (shrunk name) that the merged class
// unnamed/NormalizerConstants names (not in the first commit): only the members it uses.
package unnamed;

public final class l43 {
    public final String name;

    public l43(String name) {
        this.name = name;
    }
}
