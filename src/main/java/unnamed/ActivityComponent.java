/*
 * Holds what an activity-bound component needs: the hosting activity, stored as both Activity and
 * Context, a Handler created at construction, and its own new FragmentDelegate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityComponent extends ContainerBase {
    public final Activity activity;
    public final Context context;
    public final FragmentDelegate fragmentDelegate;
    public final Handler handler;

    public ActivityComponent(FragmentActivity fragmentActivity) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one, such as the main thread.
        Handler handler1 = new Handler();
        this.activity = fragmentActivity;
        this.context = fragmentActivity;
        this.handler = handler1;
        this.fragmentDelegate = new FragmentDelegate();
    }
}
