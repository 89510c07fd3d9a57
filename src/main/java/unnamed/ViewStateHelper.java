/*
 * Static pass-throughs that dispatch window insets and read or set a view's state description,
 * each handing the call straight to the given view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewStateHelper {
    /**
     * The result is whatever the view's dispatch returns, which may differ from the insets passed
     * in.
     */
    public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence description) {
        view.setStateDescription(description);
    }
}
