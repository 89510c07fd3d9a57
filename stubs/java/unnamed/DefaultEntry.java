// Stand-in type for a settings library that the merged class unnamed/Defaults2 names (not in the first commit):
// only the members it uses.
package unnamed;

public final class DefaultEntry {
    public final int value;

    public DefaultEntry(int value) {
        this.value = value;
    }
}
