// Stand-in for the shrinker's merged file value cv (not in the first commit) that unnamed/FileContentsEncoder
// encodes: the file's name (a) and its contents (b).
package unnamed;

public final class cv implements fs0 {
    public final String a;
    public final byte[] b;

    public cv(String a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
