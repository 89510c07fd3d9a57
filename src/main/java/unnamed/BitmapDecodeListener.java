/*
 * Configures an ImageDecoder once an image's header is known. The constructor reads the requested
 * format, scaling strategy, hardware permission and color mode from the callback's option lookup.
 * onHeaderDecoded then applies them to the decoder before any pixels are decoded: it picks an
 * allocator through the shared hardware-bitmap policy, asks for low-RAM memory use when RGB_565 is
 * preferred, and ignores partial-image errors. It also scales the target size by the strategy's
 * factor and, when a color mode is set, chooses a target color space.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class BitmapDecodeListener
        implements ImageDecoder.OnHeaderDecodedListener {
    public final int requestedWidth;
    public final int requestedHeight;
    public final boolean hardwareAllowed;
    public final PixelFormatPreference decodePolicy;
    public final ScaleStrategy sizeCalculator;
    public final ColorMode colorSpace;
    public final HardwareBitmapPolicy pool = HardwareBitmapPolicy.getInstance();

    public BitmapDecodeListener(int requestedWidth, int requestedHeight, ResourceCallback callback) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.decodePolicy = (PixelFormatPreference) callback.get(DecoderOptions.FORMAT);
        this.sizeCalculator = (ScaleStrategy) callback.get(ScaleStrategy.OPTION);
        DecodeOption mimeType = DecoderOptions.ALLOW_HARDWARE;
        // A missing ALLOW_HARDWARE option counts as false; the null check keeps the Boolean
        // unboxing from throwing.
        this.hardwareAllowed = callback.get(mimeType) != null && (Boolean) callback.get(mimeType);
        this.colorSpace = (ColorMode) callback.get(DecoderOptions.COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source type) {
        HardwareBitmapPolicy pool = this.pool;
        // The requested size and hardware flag go to the shared policy, which decides between
        // allocator 3 and allocator 1.
        int width = pool.isHardwareAllowed(requestedWidth, requestedHeight, hardwareAllowed, false) ? 3 : 1;
        decoder.setAllocator(width);
        if (decodePolicy == PixelFormatPreference.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        decoder.setOnPartialImageListener(new PartialImageIgnorer());

        Size size = info.getSize();
        // Integer.MIN_VALUE marks a requested dimension as unset, so the image's own size is used
        // instead; for example a 1000x500 image requested as MIN_VALUE by 250 gives a target box
        // of 1000x250 before scaling.
        int currentWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int currentHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;

        float multiplier = sizeCalculator.getScaleFactor(size.getWidth(), size.getHeight(), currentWidth, currentHeight);
        // Both sides use the same factor, which keeps the aspect ratio. For example a factor of
        // 0.5 on 1000x500 gives a target of 500x250, with each side rounded to the nearest
        // integer.
        int sizeInt2 = Math.round(size.getWidth() * multiplier);
        int sizeInt2d = Math.round(size.getHeight() * multiplier);

        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(sizeInt2, sizeInt2d);

        ColorMode sourceColor = this.colorSpace;
        if (sourceColor != null) {
            // Below API 28 the target is always sRGB, whatever mode was asked for.
            int n = Build.VERSION.SDK_INT < 28 ? 0 : 1;
            if (n != 0) {
                // Display P3 is chosen only when it was requested and the source reports a
                // wide-gamut color space; every other case falls back to sRGB.
                boolean style = sourceColor == ColorMode.DISPLAY_P3;
                android.graphics.ColorSpace.Named trend = style && info.getColorSpace() != null
                        && info.getColorSpace().isWideGamut() ? android.graphics.ColorSpace.Named.DISPLAY_P3 : android.graphics.ColorSpace.Named.SRGB;

                android.graphics.ColorSpace colorSpace = android.graphics.ColorSpace.get(trend);
                decoder.setTargetColorSpace(colorSpace);
            } else {
                android.graphics.ColorSpace deathPrevention = android.graphics.ColorSpace.get(ColorSpace.Named.SRGB);
                decoder.setTargetColorSpace(deathPrevention);
            }
        }
    }
}
