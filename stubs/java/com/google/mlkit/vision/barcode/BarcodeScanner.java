// Stand-in for ML Kit barcode scanning (not served by Maven Central): the scanner's interface.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    /**
     * Unlike ML Kit's scanner, this one has no close.
     */
    Task<List<Barcode>> process(InputImage image);
}
