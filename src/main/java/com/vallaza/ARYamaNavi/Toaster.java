/*
 * Shows one short toast at a time from any thread and logs each message to Crashlytics.
 * Constructing a Toaster stores its context in a shared weak reference. set and del then work
 * through static state holding the last toast shown. On the main thread they act directly, and
 * from other threads they post to the main looper. Showing a new toast cancels the previous one
 * first on both paths.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Toaster {
    /**
     * Kept weak so the context is not held alive here; set shows nothing once the reference has
     * been cleared.
     */
    public static WeakReference<Context> contextref;
    /**
     * Last toast shown. set replaces it on the main thread, and del nulls it on whichever thread
     * calls del.
     */
    private static Toast toast;
    public static final Companion Companion = new Companion(0);

    /**
     * Each new Toaster replaces the shared context, so the latest instance wins.
     */
    public Toaster(Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        contextref = weakReference;
    }

    public static final void set(String str) {
        Companion.set(str);
    }

    public static final class Companion {
        private Companion() {
        }

        // Run on the main thread for set() calls from other threads
        public static void showToast(Context context, String str) {
            showToastOnMain(context, str);
        }

        // Run on the main thread for del() calls from other threads
        public static void cancelToast() {
            cancelCurrentToast();
        }

        private static final void cancelCurrentToast() {
            Toast current = Toaster.toast;
            if (current != null) {
                current.cancel();
            }
        }

        private static final void showToastOnMain(Context context, String str) {
            Toast current = Toaster.toast;
            if (current != null) {
                current.cancel();
            }
            Toast makeText = Toast.makeText(context, str, 0);
            makeText.setGravity(8388691, 50, -100);
            makeText.setMargin(0.1f, 0.06f);
            makeText.show();
            Toaster.toast = makeText;
        }

        /**
         * From a background thread only the cancel is posted, while toast is nulled right away on
         * the calling thread. The posted cancelCurrentToast therefore acts on whatever toast holds
         * when it runs. Exceptions are recorded to Crashlytics and not rethrown.
         */
        public final void del() {
            try {
                Looper mainLooper = Looper.getMainLooper();
                if (Intrinsics.areEqual(mainLooper, Looper.myLooper())) {
                    Toast current = Toaster.toast;
                    if (current != null) {
                        current.cancel();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Companion.cancelToast());
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            Toaster.toast = null;
        }

        /**
         * Throws until a Toaster has been constructed. set catches that throw as an Exception and
         * only records it.
         */
        public final WeakReference<Context> getContextref() {
            WeakReference<Context> weakReference = Toaster.contextref;
            if (weakReference != null) {
                return weakReference;
            }
            Intrinsics.throwUninitializedPropertyAccessException("contextref");
            throw null;
        }

        /**
         * The message is logged before the context check, so it reaches the Crashlytics log even
         * when no toast can be shown.
         */
        public final void set(String str) {
            FirebaseCrashlytics.getInstance().log("Toast:" + str);
            try {
                Context context = (Context) getContextref().get();
                if (context != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    if (Intrinsics.areEqual(mainLooper, Looper.myLooper())) {
                        Toast current = Toaster.toast;
                        if (current != null) {
                            current.cancel();
                        }
                        Toast makeText = Toast.makeText(context, str, 0);
                        makeText.setGravity(8388691, 50, -100);
                        makeText.setMargin(0.1f, 0.06f);
                        makeText.show();
                        Toaster.toast = makeText;
                        return;
                    }
                    // The lambda captures the context now, so the posted toast still has it even
                    // if the weak reference is cleared before the task runs.
                    new Handler(Looper.getMainLooper()).post(() -> Companion.showToast(context, str));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public final void setContextref(WeakReference<Context> weakReference) {
            Toaster.contextref = weakReference;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
