/*
 * Captures all the arguments of one AdReportContentView.bindContents call, so the binding happens
 * whenever this Runnable is run rather than at construction. The fields are final and set once, so
 * every run binds the same titles, list and scale, and running it twice binds the same data twice.
 */
package jp.obnotia.sscore.adreport.view;

import androidx.annotation.NonNull;

import java.util.List;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;
import jp.obnotia.sscore.adreport.SSCoreAdReportContentTitle;

public final class ContentUpdateTask implements Runnable {
    @NonNull
    public final AdReportContentView contentView;

    @NonNull
    public final SSCoreAdReportContentTitle primaryTitle;

    @NonNull
    public final SSCoreAdReportContentTitle secondaryTitle;

    @NonNull
    public final List<SSCoreAdReportContent> contents;

    public final float scale;

    public ContentUpdateTask(@NonNull AdReportContentView contentView, @NonNull SSCoreAdReportContentTitle primaryTitle, @NonNull SSCoreAdReportContentTitle secondaryTitle, @NonNull List<SSCoreAdReportContent> contents, float scale) {
        this.contentView = contentView;
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
        this.contents = contents;
        this.scale = scale;
    }

    @Override
    public final void run() {
        this.contentView.bindContents(this.primaryTitle, this.secondaryTitle, this.contents, this.scale);
    }
}
