// Stand-in for the shrinker's merged encoder field key FieldDescriptor (not in the first commit), with the member
// that unnamed/SessionEventEncoder uses: of(name), the key of one named field.
package unnamed;

public final class FieldDescriptor {
    public final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }
}
