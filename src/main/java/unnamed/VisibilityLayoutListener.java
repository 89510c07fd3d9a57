/*
 * Layout listener that tells its host whenever the watched view is laid out while visible. Hidden
 * or gone views produce no call.
 */
package unnamed;

import android.view.View;

public final class VisibilityLayoutListener implements View.OnLayoutChangeListener {

    public final VisibilityHandler host;
    public final View view;

    public VisibilityLayoutListener(VisibilityHandler host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view2 = this.view;
        // Checks the stored view rather than the view argument, and 0 is View.VISIBLE; the layout
        // coordinates are ignored.
        if (view2.getVisibility() == 0) {
            this.host.onVisible(view2);
        }
    }
}
