// Stand-in type for a list library that the merged class unnamed/Indexed names (not in the first commit):
// only the members it uses.
package unnamed;

public interface IndexedItem {
}
