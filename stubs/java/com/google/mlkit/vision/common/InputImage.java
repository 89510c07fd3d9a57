// Stand-in for ML Kit's input image (not served by Maven Central): a camera frame in YUV_420_888,
// whose luminance plane the barcode stand-in reads.
package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {
    private final Image image;

    private InputImage(Image image) {
        this.image = image;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // ML Kit also accepts JPEG media images; this stub throws for them.
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 is supported");
        }
        // ZXing finds a code at any rotation, so the rotation is not needed.
        return new InputImage(image);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** The Y plane, one byte a pixel, without the row padding. */
    public byte[] luminance() {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        byte[] out = new byte[width * image.getHeight()];
        for (int row = 0; row < image.getHeight(); row++) {
            buffer.position(row * plane.getRowStride());
            buffer.get(out, row * width, width);
        }
        buffer.rewind();
        return out;
    }
}
