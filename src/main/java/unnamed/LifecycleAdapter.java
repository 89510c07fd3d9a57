/*
 * Forwards pause, resume and destroy callbacks to a target whose handling is chosen by the kind
 * byte. With kind 0 the target is an Adapter and each call goes to its delegate. Any other kind
 * treats the target as a PausableView and skips a null one. Any Throwable from the delegate is
 * wrapped in zzfmd and caught at once, so it is logged at level 5 and never reaches the caller.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfmd;

public final class LifecycleAdapter implements LifecycleObserver2 {
    public final byte kind;
    public final Object target;

    @Override
    public final void onPause(Context context) {
        switch (kind) {
            case 0: {
                try {
                    Adapter adapter = (Adapter) target;
                    try {
                        adapter.delegate.pause();
                    } catch (Throwable failure) {
                        // Catching Throwable means errors as well as exceptions end up in the
                        // single outer catch below.
                        throw new zzfmd(failure);
                    }
                } catch(zzfmd ignored) {
                    int logLevel = AdapterLog.level;
                    AdapterLog.log(5);
                }
                return;
            }
            default: {
                // Every kind other than 0 comes here, so this cast assumes the constructor was
                // given a PausableView or null.
                PausableView view = (PausableView) target;
                if(view != null) {
                    view.onPause();
                }
                return;
            }
        }
    }

    @Override
    public final void onResume(Context context) {
        switch (kind) {
            case 0: {
                try {
                    Adapter adapter = (Adapter) target;
                    AdapterDelegate delegate;
                    try {
                        delegate = adapter.delegate;
                        delegate.resume();
                    } catch (Throwable failure) {
                        throw new zzfmd(failure);
                    }
                    // The context is attached only after resume succeeded. A null context skips
                    // the attach, and a failing attach is logged the same way as a failing resume.
                    if(context != null) {
                        try {
                            delegate.attachContext(new ContextHandle(context));
                        } catch (Throwable failure) {
                            throw new zzfmd(failure);
                        }
                    }
                } catch(zzfmd ignored) {
                    int logLevel = AdapterLog.level;
                    AdapterLog.log(5);
                }
                return;
            }
            default: {
                PausableView view = (PausableView) target;
                if(view != null) {
                    view.onResume();
                }
                return;
            }
        }
    }


    @Override
    public final void onDestroy(Context context) {
        switch (kind) {
            case 0: {
                try {
                    Adapter adapter = (Adapter) target;
                    try {
                        adapter.delegate.destroy();
                    } catch (Throwable failure) {
                        throw new zzfmd(failure);
                    }
                } catch(zzfmd ignored) {
                    int logLevel = AdapterLog.level;
                    AdapterLog.log(5);
                }
                return;
            }
            default: {
                PausableView view = (PausableView) target;
                if(view != null) {
                    view.destroy();
                }
                return;
            }
        }
    }

    /**
     * The kind byte stays fixed and decides the branch in all three callbacks: 0 selects the
     * Adapter path and any other value selects the PausableView path.
     */
    public LifecycleAdapter(Object src, byte type) {
        this.kind = type;
        this.target = src;
    }
}
