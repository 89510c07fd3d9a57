// Stand-in type that the merged class unnamed/Selection names (not in the first commit): the entries it
// measures through StorageAccess; Selection uses no member of them.
package unnamed;

public interface Entry {
}
