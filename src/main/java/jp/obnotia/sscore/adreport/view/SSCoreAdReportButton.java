/*
 * Image button that opens an ad report when tapped, plus static helpers that place it in a
 * container. addTo and addMiniTo differ only in the Size they pass to configureAndAdd.
 * configureAndAdd asks SSCoreAdReport to configure its production instance and passes a
 * ButtonConfigCallback that carries all the placement arguments. handleConfigResult takes a
 * configuration Result, adds a button only on success and reports the outcome to
 * Listener.onConfigured. A tap then hands the configured report to Listener.onClicked.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.obnotia.sscore.adreport.SSCoreAdReport;
import jp.obnotia.sscore.adreport.SSCoreAdReportConfigException;
import jp.obnotia.sscore.adreport.SSCoreAdReportListener;
import jp.obnotia.sscore.type.Result;

import unnamed.ButtonConfigCallback;

public final class SSCoreAdReportButton extends ImageView implements View.OnClickListener {
    public final SSCoreAdReport report;
    public final Listener listener;

    public SSCoreAdReportButton(Context context, SSCoreAdReport report, Listener listener) {
        super(context);
        this.report = report;
        this.listener = listener;

        String pngByteArrayString = "iVBORw0KGgoAAAANSUhEUgAAAFoAAABaCAYAAAA4qEECAAAECUlEQVR4Ae2cO4sUQRDHd71FFNRAA1HEwEyFOy42ODnwfICJiZwoqBhoKnofQsHEwES4UBATDRQMDjk/wQlipMEh+AAFH4Hv9V84C1vHOls9O7XTPfMvKGarp7q66he90zbWTC+ZbdH3Z1xIL5hFdnmJ7x9xAnJKdXZVfiJkxYSVTYaN3/uNPwXjdRG5KrIYfC2KprmdpmJpk3z9+pgkaAqlEHwIuAaIlREqgX6OgU9CdmcpnaUtCQl5/q3JBEqBTeGnoYz9VrJFbYa9Ad/W3j/MzcjIxDJnRuW9GORe3sBayjJe1LTiPnRfezCQE9Pu8EZ3PPcmJn3cup1spp8xMQkDLVzRGMX11nRI3MwkBfc8pWUvYgzlOMznnvE+ZmZhnAxYe+fuIF9A93tkPiB/jYvgKee7FOmH6OwnzjM4CnkHw7wNAeDfJrmIFF3seuiPTeWmDVrHjEAanrZDh2zLPaHEWQZHHcLgD3SJ2A+Uzap4H5IchtZtndC9oNsA07LtQ8/am1z/ho9QqNU+HQpaag2e0dOoJZvc2fJ6Fysvnm3vtBY7b0edigX7DunyCw03oKBPiC/qvQpcA+AOO6Qou2CS0bHmDgFOxUOnEkkjJebxEvDnMQNkZRCHB9+goss5PQnYiB2KCLOnWDfQyapoB5HdSXExSJ9APAPYwIMsCGJ3UBfQiyJ4A5G/REc4SqgPo6wB8HjrKFi7W61NuXtiGFd3eXSk3k5pHKwD6F/qcTQlLivtouQ+fxK1CFr9kJDXQsqM4DshPkyGcJZoS6LfI+QggywNJcpIKaHmUPgTI0TxSh17pFLZ3UT5S1w30MgqSR2q5bVBGJfCf7d19tEf/V5ij1j7W/gNAL6JtYqxJNGGwNaCvNaHmSmrsA321kgSaMihA74Oea0q9rJMESIAESIAESIAESIAESMBG4C/p2KgcFDxlqwAAAABJRU5ErkJggg==";
        byte[] pngByteArray = Base64.decode(pngByteArrayString, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(pngByteArray, 0, pngByteArray.length);
        this.setImageBitmap(bitmap);
        // Color 0 is fully transparent, so only the icon shows.
        this.setBackgroundColor(0);
        this.setOnClickListener(this);
    }

    public static void addMiniTo(ViewGroup container, Context context, float scaleFactor,
                              int gravity, SSCoreAdReportListener adReportListener, Listener listener) {
        configureAndAdd(container, context, scaleFactor, gravity, Size.MINI, adReportListener,
                listener);
    }

    public static void addTo(ViewGroup container, Context context, float scaleFactor, int gravity,
                             SSCoreAdReportListener adReportListener,
                             Listener listener) {
        configureAndAdd(container, context, scaleFactor, gravity, Size.NORMAL, adReportListener, listener);
    }

    @Override
    public void onClick(View v) {
        this.listener.onClicked(this.report);
    }

    public static void configureAndAdd(ViewGroup container, Context context, float
            scaleFactor, int gravity, int size, SSCoreAdReportListener adReportListener,
                                        Listener listener) {
        SSCoreAdReport.configureProductionInstance(context,
                new ButtonConfigCallback(container, context, scaleFactor, size, gravity, adReportListener, listener));
    }

    public static void handleConfigResult(Listener listener, Context context, int size, float
            scaleFactor, int gravity, ViewGroup container, SSCoreAdReportListener adReportListener,
                                           Result<SSCoreAdReport, Exception> configResult) {
        // Posting to the main looper runs the view work on the UI thread, whichever thread
        // delivers configResult.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Result<SSCoreAdReportButton, SSCoreAdReportConfigException> result;

            // Success needs both no error and non-empty data; any other combination, including an
            // error alongside data, yields configNotFound.
            if (!configResult.error.isPresent() && !configResult.data.isEmpty()) {
                SSCoreAdReport report = configResult.data.forced();
                SSCoreAdReportButton button = new SSCoreAdReportButton(context, report, listener);
                // size is a side length in unscaled units. For example, NORMAL (32) at scaleFactor
                // 1.5 gives a 48 px square, and its bottom margin is also 48 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ((float)size
                        * scaleFactor), (int)((float)size * scaleFactor));
                params.setMargins(0, 0, 0, (int) (32.0F * scaleFactor));
                params.gravity = gravity;
                container.addView(button, params);
                // The report's listener is built from the caller's adReportListener together with
                // this button.
                report.setListener(new SSCoreAdReportButton$1(adReportListener, button));
                result = Result.success(button);
            } else {
                result = Result.failure(SSCoreAdReportConfigException.configNotFound());
            }

            // The listener is told the outcome on both paths, always from the main thread.
            listener.onConfigured(result);
        });
    }

    /**
     * Side lengths in unscaled units, multiplied by scaleFactor when the button is laid out.
     */
    public static class Size {
        public static final int MINI = 16;
        public static final int NORMAL = 32;
    }

    public interface Listener {
        void onClicked(SSCoreAdReport report);

        void onConfigured(Result<SSCoreAdReportButton, SSCoreAdReportConfigException> result);
    }
}
