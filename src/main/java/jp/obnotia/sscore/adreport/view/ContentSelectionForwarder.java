/*
 * Routes a tapped report item either deeper into the report view or out to the caller. When the
 * item carries a non-empty child list, the view's contentView is refilled with that list at the
 * stored scale, titled by the item and the shared report message. Otherwise the item goes to the
 * outer listener as a final choice.
 */
package jp.obnotia.sscore.adreport.view;

import androidx.annotation.NonNull;

import java.util.List;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;

public final class ContentSelectionForwarder implements AdReportContentView.Listener {
    @NonNull
    public final SSCoreAdReportView reportView;

    public final float scale;

    @NonNull
    public final SSCoreAdReportView.Listener listener;

    public ContentSelectionForwarder(@NonNull SSCoreAdReportView reportView, float scale, @NonNull SSCoreAdReportView.Listener listener) {
        this.reportView = reportView;
        this.scale = scale;
        this.listener = listener;
    }

    @Override
    public final void onSelectedAdReportContent(@NonNull SSCoreAdReportContent content) {
        // An item whose contents are absent, or present but empty, skips this branch and reaches
        // the listener below.
        if (content.contents.isPresent()) {
            List<SSCoreAdReportContent> contents = content.contents.forced();
            if (!contents.isEmpty()) {
                this.reportView.contentView.updateContents(content.title, SSCoreAdReportView.Strings.reportMessage, contents, this.scale);
                return;
            }
        }

        this.listener.onSelectedAdReportContent(content);
    }
}
