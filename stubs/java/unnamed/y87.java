// Stand-in type that the merged class unnamed/AdOverlayView names (not in the first commit): the
// native ad controller that getNativeAdController returns; AdOverlayView uses no member of it.
package unnamed;

public interface y87 {
}
