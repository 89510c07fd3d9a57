/*
 * Base for behaviors that produce an object through build(); the constructor always sets type to
 * 3, so toString reports the built object. Static helpers pick a strategy and sync a drawable's
 * elevation with a view's ancestors.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewBehavior {
    public static final SharedLock sharedLock = new SharedLock();
    public final byte type;

    public ViewBehavior() {
        type = 3;
    }

    public static Strategy createStrategy(int i) {
        // Only 1 selects AlternateStrategy; 0 and every other value get a DefaultStrategy.
        return i != 0 ? i != 1 ? new DefaultStrategy() : new AlternateStrategy() : new DefaultStrategy();
    }

    public static void updateParentElevation(View view, ButtonDrawable drawable) {
        if (drawable.state.overlay != null && drawable.state.overlay.enabled) {
            // Sum the elevation of all ancestor views
            float f = 0.0f;
            // Sums elevation over each View ancestor, stopping at the first non-View parent;
            // parents at 2 and 4 give 6, and updateElevation runs only when that sum changed.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                f += ((View) parent).getElevation();
            }
            if (drawable.state.parentElevation != f) {
                drawable.state.parentElevation = f;
                drawable.updateElevation();
            }
        }
    }

    public abstract Object build();

    @Override
    public final String toString() {
        byte b = this.type;
        switch (b) {
            case 3:
                return build().toString();
            default:
                return super.toString();
        }
    }
}
