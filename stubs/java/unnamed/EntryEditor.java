// Stand-in type that the merged class unnamed/DiskCacheEntry names (not in the first commit): the entry's
// current editor; DiskCacheEntry uses no member of it.
package unnamed;

public interface EntryEditor {
}
