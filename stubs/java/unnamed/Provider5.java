// Stand-in type that the merged class unnamed/ValueHolder2 names (not in the first commit); ValueHolder2
// uses no member of it.
package unnamed;

public interface Provider5 {
}
