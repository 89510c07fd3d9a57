/*
 * One global-layout listener serves six kinds of target, chosen by kind. For two ad template views
 * it resizes the video area to a 16:9 shape. For a spinner it shows the popup once layout is done.
 * For three popup types it re-shows or dismisses them as their anchor changes. Kinds 0 and 1
 * always remove themselves after one pass, and kind 2 does so when its observer is non-null. The
 * other kinds stay registered and react on every layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateBannerView;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateRectView;

import java.util.ArrayList;

public final class LayoutAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final byte kind;
    public final Object target;

    public LayoutAdjustListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        switch (kind) {
            case 0:
                ADGNativeAdTemplateBannerView adTemplateVideoBannerView = (ADGNativeAdTemplateBannerView) target;
                int videoHeight = adTemplateVideoBannerView.a.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = adTemplateVideoBannerView.a.getLayoutParams();
                // Width is height times 16 over 9, with the shift by 4 multiplying by 16 and
                // integer division: a height of 270 gives 4320 / 9 = 480.
                layoutParams.width = (videoHeight << 4) / 9;
                adTemplateVideoBannerView.a.setLayoutParams(layoutParams);
                // Removing itself here stops the layout pass that setLayoutParams triggers from
                // resizing again.
                adTemplateVideoBannerView.a.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 1:
                ADGNativeAdTemplateRectView adTemplateVideoRectView = (ADGNativeAdTemplateRectView) target;
                int videoWidth = adTemplateVideoRectView.a.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams2 = adTemplateVideoRectView.a.getLayoutParams();
                // Height is width times 9 over 16 with integer division: a width of 640 gives 5760
                // / 16 = 360.
                layoutParams2.height = (videoWidth * 9) / 16;
                adTemplateVideoRectView.a.setLayoutParams(layoutParams2);
                adTemplateVideoRectView.a.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 2:
                SpinnerView spinner = (SpinnerView) target;
                // The popup is shown only if not already showing, using the spinner's current text
                // direction and alignment.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popup.showPopup(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 3:
                DropdownListPopup listPopupWindow = (DropdownListPopup) target;
                View anchorView = listPopupWindow.spinnerView;
                // getGlobalVisibleRect fills visibleRect as a side effect. The popup is dismissed
                // once the anchor is detached or has no visible area.
                if (!anchorView.isAttachedToWindow() || !anchorView.getGlobalVisibleRect(listPopupWindow.visibleRect)) {
                    listPopupWindow.dismiss();
                    return;
                } else {
                    // The width is recomputed before show, so the re-shown popup follows the
                    // anchor's current size.
                    listPopupWindow.computeContentWidth();
                    listPopupWindow.show();
                    return;
                }
            case 4:
                CascadingPopup menuPopupHelper = (CascadingPopup) target;
                if (!menuPopupHelper.isShowing()) {
                    return;
                }
                ArrayList list = menuPopupHelper.showingMenus;
                // Nothing happens when no cascaded menu is showing or when the first menu's window
                // is modal.
                if (list.size() <= 0 || ((CascadingPopupInfo) list.get(0)).window.modal) {
                    return;
                }
                View anchorView2 = menuPopupHelper.shownAnchorView;
                // While the anchor is visible, every showing window is re-shown; otherwise the
                // whole helper is dismissed.
                if (anchorView2 != null && anchorView2.isShown()) {
                    for (Object menuInfo : list) {
                        ((CascadingPopupInfo) menuInfo).window.show();
                    }
                    return;
                }
                menuPopupHelper.dismiss();
                return;
            // Kinds 5 and above, and negative bytes, land here.
            default:
                StandardPopup subMenuPopup = (StandardPopup) target;
                MenuListPopup subPopup = subMenuPopup.popup;
                // Only a showing, non-modal popup is updated: it is re-shown while its anchor is
                // visible and dismissed otherwise.
                if (subMenuPopup.isShowing() && !subPopup.modal) {
                    View anchorView3 = subMenuPopup.shownAnchorView;
                    if (anchorView3 != null && anchorView3.isShown()) {
                        subPopup.show();
                        return;
                    } else {
                        subMenuPopup.dismiss();
                        return;
                    }
                }
                return;
        }
    }
}
