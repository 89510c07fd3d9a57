/*
 * Size helpers: a fresh 1 by 1 scale and a width-height copy of a size source.
 */
package unnamed;

public abstract class SizeUtils {
    public static Scale unitScale() {
        return new Scale(1.0f, 1.0f);
    }

    public static final SizeInfo toSizeInfo(SizeSource cachedSize) {
        return new SizeInfo(cachedSize.width, cachedSize.height);
    }
}
