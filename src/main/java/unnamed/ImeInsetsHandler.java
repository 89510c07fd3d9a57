/*
 * Shows and hides the on-screen keyboard through the anchor view's WindowInsetsController, falling
 * back to the superclass when no controller can be reached. showImeInsets always finishes by
 * calling the superclass. hideImeInsets calls the superclass only when there is no controller.
 * With a controller, it briefly registers a controllable-insets listener, then hides the IME
 * insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeInsetsHandler extends SoftInputController {
    public View anchorView;
    @Override
    public final void showImeInsets() {
        View view = this.anchorView;
        // Below API level 33 the input method manager is queried before the controller is used;
        // the result of isActive is not kept.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        // A null anchorView yields a null controller, so show() is skipped and only the superclass
        // runs.
        WindowInsetsController controller = view != null ? view.getWindowInsetsController() : null;
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        }
        super.showImeInsets();
    }

    @Override
    public final void hideImeInsets() {
        View view = this.anchorView;
        WindowInsetsController controller = view != null ? view.getWindowInsetsController() : null;
        if (controller == null) {
            super.hideImeInsets();
            return;
        }
        // The flag is shared with the listener; the keyboard is closed through InputMethodManager
        // only if the flag is still false right after the listener is registered.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ControllableInsetsListener listener = new ControllableInsetsListener(atomicBoolean);
        controller.addOnControllableInsetsChangedListener(listener);
        if (!atomicBoolean.get() && view != null) {
            ((InputMethodManager)
                    view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The listener is removed before hide() is called, so it is attached only for the check
        // above.
        controller.removeOnControllableInsetsChangedListener(listener);
        controller.hide(WindowInsets.Type.ime());
    }

    public ImeInsetsHandler(Object target, byte mode) {
        super(target, mode);
    }
}
