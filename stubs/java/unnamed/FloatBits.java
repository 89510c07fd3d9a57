// Stand-in for a merged library helper, FloatBits (not in the first commit): toBits gives a float's bits for
// Quaternion.hashCode, with 0.0 and -0.0 alike, as Quaternion.equals compares with ==.
package unnamed;

public final class FloatBits {
    public static int toBits(float f) {
        return f == 0.0F ? 0 : Float.floatToIntBits(f);
    }
}
