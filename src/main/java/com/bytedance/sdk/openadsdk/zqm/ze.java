/*
 * Fills in Reed-Solomon error-correction values in place. The caller passes an array of data
 * values followed by ecBytes slots, and ez(int[], int) writes the division remainder against a
 * generator of degree ecBytes into those slots. Generators are built on demand and cached per
 * instance, so repeated degrees reuse the stored entry.
 */
package com.bytedance.sdk.openadsdk.zqm;

import java.util.ArrayList;
import java.util.List;

import unnamed.Log2;

/**
 * Implements Reed-Solomon encoding
 */
public final class ze {

    private final rlh ez;
    private final List<cvl> wuh;

    public ze(rlh field) {
        this.ez = field;
        this.wuh = new ArrayList<>();
        // Index 0 holds the constant polynomial 1, so the cache is never empty and ez(int) can
        // always extend from its last entry.
        wuh.add(new cvl(field, new int[]{1}));
    }

    /**
     * Extends the cache one degree at a time from the last stored entry. For example, asking for
     * degree 3 when only index 0 exists builds and stores degrees 1, 2 and 3.
     */
    private cvl ez(int degree) {
        if (degree >= wuh.size()) {
            cvl lastGenerator = wuh.get(wuh.size() - 1);
            for (int d = wuh.size(); d <= degree; d++) {
                cvl nextGenerator = lastGenerator.wuh(new cvl(ez,
                        new int[]{1, ez.ez(d - 1 + ez.wuh())}));
                wuh.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return wuh.get(degree);
    }

    public void ez(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            Log2.log("No error correction bytes");
            return;
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            Log2.log("No data bytes provided");
            return;
        }
        cvl generator = ez(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        cvl info = new cvl(ez, infoCoefficients);
        info = info.ez(ecBytes, 1);
        cvl[] qrDiv = info.hxw(generator);
        int[] remainder = qrDiv[1].ez();
        // Zero-fill the error correction slots the remainder does not cover
        int startOffset = ecBytes - remainder.length;
        // The remainder can be shorter than ecBytes. With ecBytes 10 and a remainder of length 8,
        // startOffset is 2, so two slots are zeroed and the remainder fills the last eight.
        for (int i = 0; i < startOffset; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(remainder, 0, toEncode, dataBytes + startOffset, remainder.length);
    }
}
