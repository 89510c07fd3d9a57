/*
 * Builds one tappable row of the ad report list for a single SSCoreAdReportContent and reports
 * taps on it to a Listener. The row is a vertical LinearLayout. It holds a horizontal line with
 * the item's localized title, then a ">" marker only when hasContents finds a non-empty child
 * list, then a thin divider. All padding comes from the scale given to the constructor.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;
import jp.obnotia.sscore.type.Optional;

/**
 * 말단 SSCoreAdReportContent를 위한 UI 모듈
 */
public final class TableCell extends LinearLayout implements OnClickListener {
  /**
   * Receives the cell's content rather than the tapped View, so callers need no lookup from view
   * to item.
   */
  public interface Listener {
    void onClick(@NonNull SSCoreAdReportContent content);
  }

  @NonNull
  public final Listener listener;

  @NonNull
  public final SSCoreAdReportContent content;

  public TableCell(@NonNull Context context,
            @NonNull SSCoreAdReportContent content,
            float scale,
            @NonNull Listener listener) {
    super(context);

    this.listener = listener;
    this.content = content;

    setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    setOrientation(LinearLayout.VERTICAL);

    // padding: 16, 8, 16, 8
    int paddingH = (int) (16 * scale);
    // The casts truncate: scale 2.0 gives 32 horizontal and 16 vertical pixels, and scale 1.5
    // gives 24 and 12.
    int paddingV = (int) (8 * scale);
    setPadding(paddingH, paddingV, paddingH, paddingV);

    // ----- LinearLayout

    setOnClickListener(this);

    // ----- [LinearLayout [TextView [TextView]]

    LinearLayout containerLayout = new LinearLayout(context);
    containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    containerLayout.setOrientation(LinearLayout.HORIZONTAL);
    addView(containerLayout);

    TextView textViewTitle = new TextView(getContext());
    textViewTitle.setTextSize(16);
    textViewTitle.setText(content.title.getLocalizedString());
    // Zero width with weight 1 lets the title take all the space the marker leaves, which keeps
    // the marker at the row's end.
    textViewTitle.setLayoutParams(new LinearLayout.LayoutParams(
        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    containerLayout.addView(textViewTitle);

    // hasContents reads this.content, which is why content is assigned before any child view is
    // built.
    if (this.hasContents()) {
      TextView textViewIndicator = new TextView(getContext());
      textViewIndicator.setTextSize(16);
      textViewIndicator.setText(">");
      textViewIndicator.setTextColor(0xffcccccc);
      textViewIndicator.setLayoutParams(new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      containerLayout.addView(textViewIndicator);
    }

    // ----- [LinearLayout [TextView [TextView | View]] View]

    View lineView = new View(getContext());
    lineView.setBackgroundColor(0x32000000);
    // The divider is 2 pixels high and not scaled; its top and bottom margins reuse the scaled
    // vertical padding.
    LinearLayout.MarginLayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, 2);
    lineLayoutParams.setMargins(0, paddingV, 0, paddingV);
    lineView.setLayoutParams(lineLayoutParams);
    addView(lineView);
  }
  // ===== Public Methods

  public final boolean hasContents() {
    // unwrap throws NotPresentException when no list is present, and that is mapped to false, the
    // same answer as an empty list.
    try {
      @NonNull final List<SSCoreAdReportContent> contents = this.content.contents.unwrap();
      return !contents.isEmpty();
    } catch (Optional.NotPresentException e) {
      return false;
    }
  }

  // ===== Override Methods

  /**
   * @see android.view.View.OnClickListener
   */

  @Override
  public void onClick(View v) {
    // Passes the content fixed at construction, so the listener never has to map the View back to
    // an item.
    listener.onClick(content);
  }
}
