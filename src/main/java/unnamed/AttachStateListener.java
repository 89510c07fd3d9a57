/*
 * Routes a view's attach and detach events to one of four behaviours, chosen by the byte tag fixed
 * at construction; target and extra hold the two objects that behaviour needs. Tag 0 hands an
 * activity's window token to a listener at most once. Tag 1 inserts a backdrop view once. Tag 2
 * tears down a scheduler on detach. Tag 3, and any other unlisted tag, starts view tracking on
 * each attach.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks. The matching constructor must set target and extra to
     * the types that branch casts them to, or the casts fail.
     */
    public final byte tag;
    public final Object target;
    public final Object extra;

    public AttachStateListener(WindowTokenListener listener, Activity activity) {
        tag = 0;
        target = listener;
        // A weak reference keeps this listener from holding the activity alive. The branch gives
        // up if the activity has been collected.
        extra = new WeakReference<>(activity);
    }

    public AttachStateListener(ViewTracker tracker, AttachCallback callback) {
        tag = 3;
        target = callback;
        // Fails fast on a null tracker instead of later inside onViewAttachedToWindow.
        Objects.requireNonNull(tracker);
        extra = tracker;
    }

    /**
     * Tags 1 and 2 need this form. For tag 1, target must be a ViewGroup and extra a BackdropView;
     * for tag 2, target is the watched View and extra a CompositionScheduler.
     */
    public AttachStateListener(byte tag, View view, Object extra) {
        this.tag = tag;
        this.target = view;
        this.extra = extra;
    }

    private void handleAttach(View v) {
    }

    private void handleDetach(View v) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (tag) {
            // Tag 3 and any unlisted tag register the attached view with the tracker, passing 10,
            // and stay subscribed for later attaches.
            default:
                AttachCallback listener = (AttachCallback) target;
                ViewTracker tracker = (ViewTracker) extra;
                tracker.track(view, listener, 10);
                break;
            case 1:
                ((ViewGroup) target).addView((BackdropView) extra, 0);
                // One-shot: the listener removes itself, so the backdrop is inserted at child
                // index 0 only once.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                break;
            case 0:
                // Removed before the token lookup, so this runs at most once even when no token is
                // found.
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) extra).get();
                IBinder token = null;
                Window window;
                if (activity != null) {
                    window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            token = attributes.token;
                        }
                    }
                } else {
                    token = null;
                }
                // The token comes from the activity window's layout params. The listener fires
                // only with a live activity and a non-null token.
                if (activity == null || token == null) {
                    return;
                }
                ((WindowTokenListener) target).onWindowTokenAvailable(token, activity);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (tag) {
            default:
                break;
            // Detach performs the same one-shot insertion as attach, so whichever event comes
            // first does it.
            case 1:
                ((ViewGroup) target).addView((BackdropView) extra, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            // Stops observing the target view and cancels the scheduler when the view leaves its
            // window.
            case 2:
                ((View) target).removeOnAttachStateChangeListener(this);
                ((CompositionScheduler) extra).cancel();
                return;
            case 0:
                break;
        }
    }

}
