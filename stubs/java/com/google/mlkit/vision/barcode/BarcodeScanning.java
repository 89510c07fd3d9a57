// Stand-in for ML Kit barcode scanning (not served by Maven Central). The scanner hands the
// decoding to ZXing: it reads the image's luminance and looks for the formats asked for (QR codes).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        // Only the QR bit is honoured; ML Kit's other format bits are dropped.
        if ((options.formats & Barcode.FORMAT_QR_CODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Decodes on the calling thread and yields at most one code, whereas ML Kit works
        // asynchronously and lists every code found.
        return image -> {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.luminance(),
                        image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
                MultiFormatReader reader = new MultiFormatReader();
                Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                List<Barcode> found = new ArrayList<>();
                found.add(new Barcode(result.getText()));
                return Tasks.forResult(found);
            } catch (ReaderException e) {
                return Tasks.forResult(Collections.<Barcode>emptyList());
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        };
    }
}
