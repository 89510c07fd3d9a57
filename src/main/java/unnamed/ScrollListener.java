/*
 * A scroll listener that passes each view-tree scroll event to its view. Kind 0 calls G on a
 * RangeSlider, and any other kind calls d.b on the Vungle view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.slider.RangeSlider;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final byte kind;
    public final View view;

    public ScrollListener(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        byte kind = this.kind;
        View view = this.view;
        // The view must match the kind, or the cast throws ClassCastException.
        if (kind == 0) {
            ((RangeSlider) view).G();
        } else {
            com.vungle.ads.internal.ui.view.d.b((com.vungle.ads.internal.ui.view.d) view);
        }
    }
}
