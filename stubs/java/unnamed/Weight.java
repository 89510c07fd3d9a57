// Stand-in for the shrinker's merged type Weight that unnamed/Selection names (not in the first commit): the
// default it keeps, made with its kind (20); Selection uses no member of it.
package unnamed;

public final class Weight {
    public final byte kind;

    public Weight(byte kind) {
        this.kind = kind;
    }
}
