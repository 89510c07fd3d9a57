/*
 * Vertical panel for the ad report screen, made of a Toolbar on top, a centered description and a
 * scrolling list with one TableCell per report content. Each cell's selection reaches the listener
 * through a SelectionCallback. updateContents records a ContentUpdateTask on the toolbar's back
 * button before drawing, so each call adds a step the back button can return to. bindContents only
 * redraws and leaves that history alone.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;
import jp.obnotia.sscore.adreport.SSCoreAdReportContentTitle;

import unnamed.SelectionCallback;

public final class AdReportContentView extends LinearLayout {
    public final Listener listener;
    public final Toolbar toolbar;
    public final LinearLayout contentList;
    public final TextView descriptionView;
    public static final int INITIAL_VALUE = 0;

    public AdReportContentView(Context context, SSCoreAdReportContentTitle title, SSCoreAdReportContentTitle description, List<SSCoreAdReportContent> contents, float scaleFactor, Listener listener) {
        super(context);
        this.listener = listener;
        this.setOrientation(1);
        // Fills the parent, with a top margin of 32 scaled units, e.g. 64 px when scaleFactor is
        // 2.
        LayoutParams params = new LayoutParams(-1, -1);
        params.setMargins(0, (int) (32.0F * scaleFactor), 0, 0);
        this.setLayoutParams(params);
        this.setBackgroundColor(-1);
        this.toolbar = new Toolbar(context, scaleFactor);
        this.addView(this.toolbar);
        this.descriptionView = new TextView(context);
        this.descriptionView.setTextSize(16.0F);
        this.descriptionView.setTextAlignment(4);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        int margin = (int) (8.0F * scaleFactor);
        // The large bottom margin (64 scaled units) separates the description from the list below
        // it.
        layoutParams.setMargins(margin, (int) (16.0F * scaleFactor), margin, (int) (64.0F * scaleFactor));
        this.descriptionView.setLayoutParams(layoutParams);
        this.addView(this.descriptionView);

        ScrollView scrollView = new ScrollView(context);
        this.addView(scrollView);
        // A height of 0 with weight 1 makes the scroll view take all the height left after the
        // toolbar and description.
        LayoutParams scrollViewParams = new LayoutParams(-1, 0, 1.0F);
        scrollView.setLayoutParams(scrollViewParams);
        this.contentList = new LinearLayout(context);
        this.contentList.setOrientation(1);
        this.contentList.setLayoutParams(new LayoutParams(-1, -2));
        scrollView.addView(this.contentList);

        // The first call puts the initial screen into the back history; with a single entry the
        // back button stays hidden.
        this.updateContents(title, description, contents, scaleFactor);
    }

    public final void bindContents(SSCoreAdReportContentTitle title,
                              SSCoreAdReportContentTitle description, List<SSCoreAdReportContent> contents,
                              float scaleFactor) {
        this.toolbar.setTitle(title.getLocalizedString());
        this.descriptionView.setText(description.getLocalizedString());
        // Old cells are removed first, so rebinding replaces the list instead of appending to it.
        this.contentList.removeAllViews();


        for (SSCoreAdReportContent content : contents) {
            TableCell tableCell = new TableCell(this.getContext(), content, scaleFactor,
                    new SelectionCallback(this.listener, (byte) 16));

            this.contentList.addView(tableCell);
        }

    }

    public void updateContents(SSCoreAdReportContentTitle title,
                               SSCoreAdReportContentTitle description,
                               List<SSCoreAdReportContent> contents,
                               float scaleFactor) {
        toolbar.backButton.addBackEvent(new
                ContentUpdateTask(this, title, description, contents, scaleFactor));
        this.bindContents(title, description, contents, scaleFactor);
    }

    public interface Listener {
        void onSelectedAdReportContent(SSCoreAdReportContent content);
    }
}
