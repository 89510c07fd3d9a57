/*
 * Corner size held as a fixed dp value. toPx returns density.dpToPx of the stored size, so the
 * size argument passed to it does not change the result.
 */
package unnamed;

public final class FixedCornerSize implements CornerSizeSpec {
    public final float size;

    @Override
    public final float toPx(long size, Density density) {
        return density.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Two instances are equal when FloatSource2.equal accepts their sizes; hashCode hashes
            // the same float.
            return object instanceof FixedCornerSize && FloatSource2.equal(size, ((FixedCornerSize) object).size);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + size + "";
    }

    public FixedCornerSize(float size) {
        this.size = size;
    }
}
