// Stand-in for the shrinker's merged constant type AesGcmVariant (not in the first commit), as the state of
// unnamed/FoldingFeature, which calls none of its members (it compares states by reference and hashes them), and
// as the variant of unnamed/AesGcmParameters, which compares it with NO_PREFIX (no output prefix) and prints it.
package unnamed;

public final class AesGcmVariant {
    public static final AesGcmVariant NO_PREFIX = new AesGcmVariant("NO_PREFIX");

    public final String name;

    private AesGcmVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
