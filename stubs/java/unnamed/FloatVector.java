// Stand-in for the one-value animation vector that the merged class unnamed/AnimationState makes for its
// start (not in the first commit): it holds the value it is made with.
package unnamed;

public class FloatVector {
    public float value;

    public FloatVector(float value) {
        this.value = value;
    }
}
