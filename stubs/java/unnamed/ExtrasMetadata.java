// Stand-in type that the merged class unnamed/ParcelableExtras names (not in the first commit): the
// metadata that getMetadata returns, null by default; ParcelableExtras uses no member of it.
package unnamed;

public interface ExtrasMetadata {
}
