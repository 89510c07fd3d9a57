/*
 * Builds one of two implementations from a pair of suppliers, choosing by the kind byte given at
 * construction. Each get() call asks both suppliers for values and returns a newly constructed
 * object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DualProviderFactory implements Provider3 {
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;
    public final byte kind;

    public DualProviderFactory(Supplier2 provider1, Supplier2 provider2, byte kind) {
        this.kind = kind;
        this.firstProvider = provider1;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        byte localKind = this.kind;
        Object second = this.secondProvider;
        Object first = this.firstProvider;
        // kind 0 builds the executor-backed factory, any other kind the scheduler-backed one
        if (localKind != 0) {
            // In this branch the first supplier yields the Dependency and the second the
            // Scheduler, the reverse of the kind 0 branch's order.
            Dependency dependency = (Dependency) ((Supplier2) first).get();
            Scheduler scheduler = (Scheduler) ((Supplier2) second).get();
            return new DefaultScheduleImpl(dependency, scheduler);
        } else {
            Executor executor = (Executor) ((Supplier2) first).get();
            Dependency dependency = (Dependency) ((Supplier2) second).get();
            return new ExecutorFactoryImpl(executor);
        }
    }
}
