// Stand-in for the SSCore ad SDK's report Toolbar (not in the first commit), with the members that
// jp/obnotia/sscore/adreport/view/AdReportContentView uses: a row holding the BackButton and the title.
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Toolbar extends LinearLayout {
    public final BackButton backButton;
    public final TextView titleView;

    public Toolbar(Context context, float scaleFactor) {
        super(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (8.0F * scaleFactor);
        this.setPadding(padding, padding, padding, padding);
        this.backButton = new BackButton(context);
        this.addView(this.backButton);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(16.0F);
        this.titleView.setPadding(padding, 0, padding, 0);
        this.addView(this.titleView);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
