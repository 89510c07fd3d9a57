// Stand-in for the shrinker's merged constant type AesGcmVariant (not in the first commit), as the state of
// unnamed/FoldingFeature, which calls none of its members (it compares states by reference and hashes them).
package unnamed;

public final class AesGcmVariant {
}
