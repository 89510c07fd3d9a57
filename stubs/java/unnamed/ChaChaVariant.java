// Stand-in for the shrinker's merged constant type ChaChaVariant (not in the first commit), as the variant of
// unnamed/ChaCha20Poly1305Parameters, which compares it with NO_PREFIX (no output prefix) and prints its name.
package unnamed;

public final class ChaChaVariant {
    public static final ChaChaVariant NO_PREFIX = new ChaChaVariant("NO_PREFIX");

    public final String name;

    private ChaChaVariant(String name) {
        this.name = name;
    }
}
