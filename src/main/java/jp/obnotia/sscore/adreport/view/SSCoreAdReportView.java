/*
 * Full-screen overlay that hosts the ad report content panel and a close button at the bottom
 * center. Touches on the overlay go to a ViewTouchHandler, content selections are routed through a
 * ContentSelectionForwarder, and the close button calls closeAdReportView. The listener hears
 * onOpenedAdReportView as soon as construction finishes and onClosedAdReportView when close is
 * tapped. The view only notifies and does not remove itself.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;
import jp.obnotia.sscore.adreport.SSCoreAdReportContentTitle;
import jp.obnotia.sscore.type.Optional;

import unnamed.ViewTouchHandler;

public class SSCoreAdReportView extends FrameLayout {
    public final Listener listener;
    public final AdReportContentView contentView;
    public static final int DEFAULT_VALUE = 0;

    public SSCoreAdReportView(Context context, List<SSCoreAdReportContent> contents, Listener listener, float scaleFactor) {
        super(context);
        this.listener = listener;
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setBackgroundColor(-922746881);
        this.setOnTouchListener(new ViewTouchHandler((byte) 1));
        ContentSelectionForwarder forwarder = new ContentSelectionForwarder(this, scaleFactor,
                listener);
        this.contentView = new AdReportContentView(context, Strings.reportTitle,
                Strings.reportMessage, contents, scaleFactor, forwarder);
        this.addView(this.contentView);

        CloseButton closeButton = new CloseButton(context, scaleFactor, this::closeAdReportView);
        // Gravity 81 is BOTTOM (80) combined with CENTER_HORIZONTAL (1), and the button wraps its
        // content.
        LayoutParams params = new LayoutParams(-2, -2, 81);
        params.setMargins(0, 0, 0, (int) (32.0F * scaleFactor));
        this.addView(closeButton, params);
        // Called last, after both children are added, so the view is fully built when the listener
        // hears about it.
        listener.onOpenedAdReportView();
    }

    /**
     * Always returns true, so every touch counts as consumed.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    public void closeAdReportView() {
        this.listener.onClosedAdReportView();
    }

    public interface Listener {
        void onOpenedAdReportView();

        void onClosedAdReportView();

        void onSelectedAdReportContent(SSCoreAdReportContent content);
    }

    /**
     * Each title is built from a Japanese text and an English text.
     */
    public static class Strings {
        public static final SSCoreAdReportContentTitle reportTitle = new SSCoreAdReportContentTitle(
                Optional.of("不適切な広告を報告"), Optional.of("Report inappropriate ad"));
        public static final SSCoreAdReportContentTitle reportMessage = new SSCoreAdReportContentTitle(
                Optional.of("この広告が不適切である理由を選択してください。"), Optional.of("Please " +
                        "select why this ad is inappropriate."));
    }
}
