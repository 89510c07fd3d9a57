/*
 * Builds handlers bound to a looper, preferring asynchronous ones when the platform allows them.
 * The static initializer tries to wrap a main-looper handler in a MainHandlerDispatcher. Any
 * throwable from that attempt is captured as a FailureResult and then reduced to a null
 * dispatcher.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class HandlerFactory {

    public static final int DEFAULT_FLAGS;

    private static volatile Choreographer choreographer;

    static {
        DEFAULT_FLAGS = 0;

        Object main;

        try {
            main = new MainHandlerDispatcher(createMainHandler(Looper.getMainLooper()));
        } catch (Throwable th) {
            main = new FailureResult(th);
        }

        // Null when creating the main handler threw.
        MainHandlerDispatcher mainDispatcher = (MainHandlerDispatcher) (main instanceof FailureResult ? null : main);
    }

    // Creates an asynchronous handler for the looper, falling back to a plain one.
    public static final Handler createMainHandler(Looper looper) {
        try {
            // On API 28 and later, Handler.createAsync is called reflectively. Earlier versions
            // look up the (Looper, Callback, boolean) constructor and pass true for its flag. If
            // that constructor does not exist, they fall back to a plain Handler.
            if (Build.VERSION.SDK_INT >= 28) {
                Object createAsync = Handler.class.getDeclaredMethod(
                        "createAsync", Looper.class).invoke(null, looper);

                return (Handler) createAsync;
            }

            Constructor<Handler> declaredConstructor;
            try {
                declaredConstructor = Handler.class.getDeclaredConstructor(
                        Looper.class, Handler.Callback.class, boolean.class
                );
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }

            return declaredConstructor.newInstance(
                    looper, null, Boolean.TRUE);
        } catch (Throwable thrown) {
            // Any reflection failure, including InvocationTargetException or
            // IllegalAccessException, is rethrown unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The declared
        // RuntimeException return value is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
