/*
 * Provider whose type code decides what get() builds from two suppliers and a context provider:
 * codes 0 to 2 are built inline, 3 through createInfo, and any other code through createSession.
 * Both constructors store the same four fields and differ only in parameter order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements Provider3 {

    public final byte type;
    public final ContextProvider provider;

    public final Supplier2 first;
    public final Supplier2 second;

    public ServiceFactory2(Supplier2 first, Supplier2 second, ContextProvider ctx, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        provider = ctx;
    }

    public ServiceFactory2(ContextProvider ctx, Supplier2 first, Supplier2 second, byte type) {
        provider = ctx;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public final Object get() {
        // Each case casts the supplier results to the types it needs, so the suppliers passed in
        // must match the chosen type code or a ClassCastException follows.
        switch (type) {
            case 0: {
                this.provider.getContext();
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                this.second.get();
                return new TapGestureState(service);
            }
            case 1: {
                TokenStore store = (TokenStore) this.first.get();
                TokenCache cache = (TokenCache) this.second.get();
                Context context = this.provider.getContext();
                return new TokenManager(store, cache, context);
            }
            case 2: {
                Context context = this.provider.getContext();
                ClientConfig config = (ClientConfig) this.first.get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.second.get();
                // Case 2 and the default case both pass the shared ExecutorHolder executor through
                // Checks.requireNonNull before using it.
                Executor executor = ExecutorHolder.EXECUTOR;
                Checks.requireNonNull(executor);
                return new ClientSession(context, config, service, executor);
            }
            case 3:
                return createInfo();
            default:
                return createSession();
        }
    }

    public final Session createSession() {
        Executor executor = ExecutorHolder.EXECUTOR;
        Checks.requireNonNull(executor);
        Context ctx = provider.getContext();
        Settings settings = (Settings) first.get();
        // Settings come from the first supplier and a name string from the second, and the Session
        // gets the fixed type code 7.
        String name = (String) second.get();
        return new Session(executor, ctx, settings, name, (byte) 7);
    }

    /**
     * first must supply an ApplicationInfo and second a PackageInfo, in that order.
     */
    public final AppInfo createInfo() {
        return new AppInfo(
                (ApplicationInfo) this.first.get(),
                (PackageInfo) this.second.get(),
                this.provider.getContext());
    }
}
