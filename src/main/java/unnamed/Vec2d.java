package unnamed;

/**
 * A pair of doubles, x and y: the camera's field of view in radians, horizontal and vertical.
 */
public final class Vec2d {
    public double x;
    public double y;

    /**
     * This form leaves both angles at 0.0.
     */
    public Vec2d() {
    }

    public Vec2d(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
