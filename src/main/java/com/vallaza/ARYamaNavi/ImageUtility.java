/*
 * Turns a camera Image in YUV format into an ARGB Bitmap and rotates bitmaps. YuvPhoto has native
 * code copy the three planes of the image's crop area into one buffer, then converts that buffer
 * as NV21 in Java. It closes the image in every case, and if any step throws it returns a blank
 * bitmap of the image size instead.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

import androidx.core.math.MathUtils;

public final class ImageUtility {
    private final Image image;
    private final Context context;

    private final native void Yuv2BmpCheckCpp(ByteBuffer y_buf, ByteBuffer out_buf, int outputSize);
    private final native void Yuv2BmpCpp(int target, ByteBuffer src, byte[] dst, int offset, int width, int height, int clipPadding0, int clipPadding1, int blocksize, int skipline);

    private  final ByteBuffer imageToByteBuffer(Image image) {
        Rect crop = image.getCropRect();
        int width = crop.width();
        int height = crop.height();

        Image.Plane[] planes = image.getPlanes();
        // NV21 needs 12 bits per pixel, a full Y plane plus V and U at quarter resolution, so
        // 640x480 gives 460800 bytes.
        int bufferSize = (width * height * 12) / 8;

        ByteBuffer buf = ByteBuffer.allocateDirect(bufferSize);
        for (int i=0; i < 3 ; i++) {
            ByteBuffer byteBuffer = planes[i].getBuffer();
            int skipline = planes[i].getRowStride();
            int blocksize = planes[i].getPixelStride();
            int codeOffset = 0;
            // Chroma planes are half size in each direction, so their crop corner is halved: crop
            // top 10, left 20, row stride 640 and pixel stride 2 start plane 1 at 5*640 + 10*2 =
            // 3220.
            if (i != 0) {
                codeOffset = 1;
            }
            int offset = (crop.top >> codeOffset) * skipline + (crop.left >> codeOffset) * blocksize;
            Yuv2BmpCpp(i, byteBuffer, buf.array(), offset, width, height, crop.top, crop.left, blocksize, skipline);
        }
        return buf;
    }

    private  final Bitmap nv21ToBitmap(byte[] nv21, int width, int height)
    {
        Bitmap bitmap = null;

        Log.INSTANCE.i("nv21ToBitMap");

        // Sizes must be even and positive because each 2x2 pixel block shares one V/U pair, and
        // the array must hold 1.5 bytes per pixel.
        if(width<=0 || height<=0 || width%2>0 || height%2>0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if(nv21.length < width*height + (width*height)/2) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        int frameSize = width * height;
        int[] rgba = new int[frameSize];

        for (int i = 0; i < height; i++) {
            // Interleaved chroma starts right after the Y plane, with one chroma row for every two
            // pixel rows.
            int uv_row = width * (i/2) + frameSize;
            int y_row = i * width;

            for (int j = 0; j < width; j++) {
                int y = (0xff & ((int) nv21[y_row + j])) - 16;
                if (y < 0) {
                    y = 0;
                }
                // Rounding j down to even makes both pixels of a pair read the V byte at uv_j and
                // the U byte after it.
                int uv_j = (j & ~1) + uv_row;
                int v = (0xff & ((int) nv21[uv_j]))  - 128;
                int u = (0xff & ((int) nv21[uv_j + 1])) - 128;

                // Coefficients are fixed-point, scaled by 256.
                int y298 = 298 * y;

                int r = y298 + 409 * v;
                int g = y298 - 100 * u - 208 * v;
                int b = y298 + 516 * u;

                // + binds tighter than >>, so this is (r + 128) >> 8, which rounds back from the
                // scaled value: Y byte 235 with neutral chroma gives y = 219, 298*219 + 128 =
                // 65390, and >> 8 gives 255.
                r = MathUtils.clamp(r+ 128 >> 8, 0, 255);
                g = MathUtils.clamp(g + 128 >> 8, 0, 255);
                b = MathUtils.clamp(b + 128 >> 8, 0, 255);

                // Packs full alpha with R, G and B into one ARGB_8888 int.
                rgba[y_row + j] =  0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        bitmap = Bitmap.createBitmap(rgba, width, height, Bitmap.Config.ARGB_8888);

        return bitmap;}

    public final Bitmap YuvPhoto() {
        Bitmap bitmap = null;
        try {
            ByteBuffer yuvbytebuffer = this.imageToByteBuffer(this.image);
            byte[] yuvbytearray = yuvbytebuffer.array();

            bitmap = this.nv21ToBitmap(yuvbytearray, this.image.getWidth(), this.image.getHeight());
        }
        catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            // The fallback is an all-transparent bitmap of the image size, so callers never get
            // null.
            bitmap = Bitmap.createBitmap(this.image.getWidth(), this.image.getHeight(), Bitmap.Config.ARGB_8888);
        }
        finally {
            this.image.close();
        }

        return bitmap;
    }

    @NotNull
    public final Bitmap rotate(@NotNull Bitmap bitmap,int degrees) {
        // 画像のサイズを取得

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
       // 回転用のマトリックスを生成
        Matrix mtx = new Matrix();
        // Rotating by 90 or 270 degrees swaps width and height in the result; filtering smooths
        // the resampled pixels.
        mtx.setRotate((float)(degrees));
        // 新しいマトリックスで画像を生成
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
        return rotatedBitmap;
    }

    public ImageUtility(@NotNull Image image, @NotNull Context ctx) {
        this.image = image;
        this.context = ctx;


    }
}
