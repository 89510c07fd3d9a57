// Stand-in for the shrinker's merged interface np3 (not in the first commit) that unnamed/MeasuredNode
// implements: C() tells whether the node is placed.
package unnamed;

public interface np3 {
    boolean C();
}
