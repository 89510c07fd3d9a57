// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 8; not in the first
// commit): the default random source.
package unnamed;

public final class RandomSource {
    public static final PlatformRandom DEFAULT = new PlatformRandom();
}
