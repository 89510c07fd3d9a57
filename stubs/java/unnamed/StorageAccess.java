// Stand-in type that the merged class unnamed/Selection names (not in the first commit): what gives each entry
// the measure that Selection.maxOf compares.
package unnamed;

public interface StorageAccess {
    float measure(Entry entry);
}
