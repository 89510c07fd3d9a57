// Stand-in type for a library (shrunk name) that the merged class unnamed/ItemFilter names (not in the first commit):
// only the members it uses.
package unnamed;

public interface j79 {
}
