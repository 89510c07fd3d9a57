// Stand-in for ML Kit barcode scanning (not served by Maven Central): one code found in an image.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;

    /**
     * Only the raw value; ML Kit's Barcode also gives format, bounds and display value.
     */
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
