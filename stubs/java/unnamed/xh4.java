// Stand-in for the shrinker's merged type xh4 (not in the first commit): the anchors that unnamed/MeasuredNode
// holds on its left and right; MeasuredNode uses no member of them.
package unnamed;

public interface xh4 {
}
