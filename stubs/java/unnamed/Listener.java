// Stand-in type that the merged class unnamed/ComposedTarget names (not in the first commit): one of
// the two interfaces that ComposedTarget joins; ComposedTarget uses no member of it.
package unnamed;

public interface Listener {
}
