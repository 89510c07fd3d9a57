// Stand-in type that the merged class unnamed/AdOverlayView names (not in the first commit): the
// images that getImages returns; AdOverlayView uses no member of it.
package unnamed;

public interface s92 {
}
