/*
 * Callable that passes the held Context to one of two methods on the provider's b field, chosen by
 * kind: 0 calls c, and any other value calls b, with the result returned unchanged.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final byte kind;
    public final x57 holder;
    public final Context context;

    public ContextCallable(x57 provider, Context context, byte kind) {
        this.kind = kind;
        this.holder = provider;
        this.context = context;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Context context = this.context;
        x57 provider = this.holder;
        switch (kind) {
            case 0:
                return provider.b.c(context);
            default:
                return provider.b.b(context);
        }
    }
}
