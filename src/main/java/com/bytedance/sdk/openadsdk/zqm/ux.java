package com.bytedance.sdk.openadsdk.zqm;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.Log2;

public final class ux {

    /**
     * Renders message as a QR bit matrix scaled up to at least width x height. Empty message
     * yields null; negative sizes throw, but zero is allowed and means "as small as the code plus
     * margin".
     */
    public BitMatrix ez(String message, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        BitMatrix bitMatrix;

        if (message.isEmpty()) {
            Log2.log("Found empty contents");
            return null;
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        // Defaults are error correction level L and a four-module margin; hints may override
        // either by their string form.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        QRCode code = Encoder.encode(message, errorCorrectionLevel, hints);
        bitMatrix = ez(code, width, height, quietZone);
        return bitMatrix;
    }

    private static BitMatrix ez(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            ErrorReporter.report();
            return null;
        }

        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // Margin is added on both sides, so a 25-module code with margin 4 becomes 33 wide.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Whole-number scale only, so modules stay square and sharp; any leftover space becomes
        // padding.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested dimensions. For
        // example, if input is 25x25 the QR will be 33x33 including the quiet zone. If the requested size is 200x160,
        // the multiple will be 4, for a QR of 132x132. These will handle all the padding from 100x100 (the actual QR)
        // up to 200x160.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        // Each dark module is drawn as a multiple x multiple block; light modules are left unset.
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}
