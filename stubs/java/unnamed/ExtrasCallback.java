// Stand-in type that the merged class unnamed/ParcelableExtras names (not in the first commit): the
// callback that setCallback is given; ParcelableExtras uses no member of it.
package unnamed;

public interface ExtrasCallback {
}
