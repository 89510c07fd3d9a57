/*
 * Two unrelated static helpers. One passes a coroutine exception to every registered handler and
 * then to the current thread's uncaught-exception handler. The other walks up a view hierarchy to
 * find a lifecycle owner stored as a tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.vallaza.ARYamaNaviU.R;

import java.util.Collection;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class ViewCoroutineUtils {
    public static ViewCache viewCache;

    public static final void handleCoroutineException(CoroutineContextBase coroutineContextBase, Throwable th) {
        // Handlers are tried in collection order, and a failure in one does not stop the next.
        for (CoroutineExceptionHandler coroutineExceptionHandler : (Collection<CoroutineExceptionHandler>) CoroutineExceptionHandlers.handlers) {
            try {
                coroutineExceptionHandler.handleException(coroutineContextBase, th);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable th2) {
                Throwable reported = th;
                // A failing handler's throwable is wrapped with the original attached as
                // suppressed, unless the handler rethrew the original itself. The result goes to
                // the thread's handler.
                if (th != th2) {
                    Throwable runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    WindowUtils.addSuppressed(runtimeException, th);
                    reported = runtimeException;
                }
                Thread currentThread = Thread.currentThread();
                try {
                    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
                } catch (Throwable ignored) {
                }
            }
        }
        try {
            // The context is attached as a diagnostic suppressed exception before the final
            // report. Errors from either step are ignored, so this method does not throw from
            // them.
            WindowUtils.addSuppressed(th, new DiagnosticCoroutineContextException(coroutineContextBase));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        try {
            currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
        } catch (Throwable ignored) {
        }
    }



    public static final LifecycleOwner findViewTreeLifecycleOwner(View view) {
        View focus = view;
        // Climbs parent by parent and returns the first lifecycle owner found under the tag. It
        // returns null when a parent is not a View, such as at the root.
        while (focus != null) {
            Object tag = focus.getTag(R.id.view_tree_lifecycle_owner);
            LifecycleOwner lifecycleOwner = tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            if (lifecycleOwner != null) {
                return lifecycleOwner;
            }
            ViewParent parent = ViewParentHelper.getParent(focus);
            focus = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
