/*
 * Fakes an android.media.Image in YUV_420_888 from a zxing BitMatrix, so frame-reading code can be
 * fed a known pattern. The constructor fills the luma plane one byte per module; getters return
 * the size and planes or fixed zeros.
 */
package com.vallaza.ARYamaNavi;

import android.graphics.ImageFormat;
import android.media.Image;
import com.google.zxing.common.BitMatrix;
import java.nio.ByteBuffer;

/** A camera frame in YUV_420_888 showing the matrix: its set points dark on light. */
final class YuvFrame extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    YuvFrame(BitMatrix code) {
        width = code.getWidth();
        height = code.getHeight();
        ByteBuffer luma = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 16 and 235 are video-range black and white for 8-bit luma.
                luma.put((byte) (code.get(x, y) ? 16 : 235));
            }
        }
        // Puts the position back to 0; after the puts the buffer would otherwise read as empty.
        luma.rewind();
        // One untouched quarter-size buffer backs both chroma planes; for example, 8×8 gives 16
        // bytes with a row stride of 4.
        ByteBuffer chroma = ByteBuffer.allocate(width * height / 4);
        planes = new Plane[] {plane(luma, width, 1), plane(chroma, width / 2, 1), plane(chroma, width / 2, 1)};
    }

    private static Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return pixelStride; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
    }

    @Override public int getFormat() { return ImageFormat.YUV_420_888; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return 0; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public Plane[] getPlanes() { return planes; }
    @Override public void close() { }
}
