// Stand-in for a merged library type, AxisAngle (not in the first commit): a rotation by angle (radians)
// about the axis (x, y, z); Quaternion.setFromAxisAngle reads x, y and angle.
package unnamed;

public final class AxisAngle {
    public float x;
    public float y;
    public float z;
    public float angle;
}
