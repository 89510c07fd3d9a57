// Stand-in for the shrinker's merged field descriptor dn1 (not in the first commit) that unnamed/FileContentsEncoder
// writes its fields under: c makes the descriptor of the named field.
package unnamed;

public final class dn1 {
    public final String name;

    private dn1(String name) {
        this.name = name;
    }

    public static dn1 c(String name) {
        return new dn1(name);
    }
}
