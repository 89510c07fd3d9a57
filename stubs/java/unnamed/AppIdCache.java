// Stand-in for a merged library class, AppIdCache (not in the first commit): AppIdUtils makes its shared
// instance with a kind byte and calls no member, so it only keeps that kind.
package unnamed;

public final class AppIdCache {
    public final byte kind;

    public AppIdCache(byte kind) {
        this.kind = kind;
    }
}
