// Stand-in type that the merged interface unnamed/LayoutChangeListener names (not in the first commit); it uses no
// member of it.
package unnamed;

public interface WindowMode {
}
