// Stand-in type that the merged class unnamed/AnimationState names (not in the first commit): the
// animation's spec; AnimationState uses no member of it.
package unnamed;

public interface EasingSpec {
}
