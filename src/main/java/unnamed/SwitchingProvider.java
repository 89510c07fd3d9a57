/*
 * Builds one of seven object graphs on each get() call, chosen by switchId. Each case pulls
 * dependencies from the stored providers, casts them and passes them to one constructor; case 0
 * delegates to createManager. The eight-argument constructors fix switchId at 0, 6, 2, 4 or 5 and
 * are told apart only by the static types of their arguments. The constructor taking a byte
 * accepts any id, and ids outside 0 to 5 fall into the default graph. Because the fields are
 * declared with broad types, the runtime type in each must match the casts of its case, or get()
 * fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements Provider3 {
    public final byte switchId;
    public final Provider1 providerD;
    public final Provider1 providerE;
    public final Provider1 providerF;
    public final Provider1 providerG;
    public final Provider1 providerH;
    public final Provider1 providerI;
    public final Supplier2 providerB;
    public final Supplier2 providerC;

    /**
     * Fixes switchId 0; createManager casts these fields back to exactly the parameter types given
     * here.
     */
    public SwitchingProvider(ComponentSource providerD, SessionSource providerE, Provider1 providerF, ConfigSource providerG, Provider3 providerH, Provider3 providerI, Supplier2 providerB, Supplier2 providerC) {
        this.switchId = (byte) 0;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    @Override // unnamed.Provider3
    public final Object get() {
        // Each call constructs a new object from newly requested dependencies.
        switch (this.switchId) {
            case 0:
                return createManager();
            case 1:
                return new Component11((Component4) this.providerB.get(), (Component5) this.providerC.get(), (Component6) ((Supplier2) this.providerD).get(), (Component7) ((Supplier2) this.providerE).get(), (Component8) ((Supplier2) this.providerF).get(), ((LazySpecSupplier) this.providerG).getSpec(), ((LazySpecSupplier) this.providerH).component.provideValue(), (Component10) ((Supplier2) this.providerI).get());
            case 2:
                // Case 2 takes providerF's product as a String and reads the context and ad
                // through the holder types set by its constructor.
                return new Component16(((ContextHolder) this.providerD).getContext(), (Component12) this.providerB.get(), ((ComponentSource) this.providerG).getComponent(), ((SessionSource) this.providerE).getAd(), (String) this.providerC.get(), (String) this.providerF.get(), (Component14) ((Supplier2) this.providerH).get(), (Component15) ((Supplier2) this.providerI).get());
            case 3:
                // Case 3 builds two separate Component22 instances and reads providerE and F as
                // ContextHolder and providerI as StringHolder.
                return new Component23((Component17) this.providerB.get(), (Component18) this.providerC.get(), (Component19) ((Supplier2) this.providerD).get(), ((ContextHolder) this.providerE).getContext(), ((ContextHolder) this.providerF).getDependency(), (Component20) ((Supplier2) this.providerG).get(), (Component21) ((Supplier2) this.providerH).get(), new Component22(), new Component22(), ((StringHolder) this.providerI).getString());
            case 4: {
                // The executor comes from the static ExecutorHolder field rather than from a
                // provider, so it is checked before use, as in createManager.
                ExecutorRef executorRef = ExecutorHolder.executor;
                Preconditions.checkNotNull(executorRef);
                return new Component26(executorRef, (ScheduledExecutorService) this.providerB.get(), (String) this.providerF.get(), (Component24) this.providerC.get(), (Context) ((Supplier2) this.providerD).get(), ((SessionSource) this.providerE).getAd(), (AdapterCache) ((Supplier2) this.providerG).get(), (AdapterLoader) ((Supplier2) this.providerH).get(), (Component25) ((Supplier2) this.providerI).get());
            }
            case 5:
                // Case 5 reads the value fields of the two Holder providers directly instead of
                // calling get().
                return new Component30((String) ((Holder) this.providerD).value, (Component27) this.providerB.get(), (Context) ((Holder) this.providerE).value, (Component28) this.providerC.get(), (AdContainer) ((Supplier2) this.providerF).get(), ((ContextHolder) this.providerG).getDependency(), (Component14) ((Supplier2) this.providerH).get(), (Component29) ((Supplier2) this.providerI).get());
            default:
                // The default case is reached by switchId 6, by any id above 5 and by negative
                // ids; providerF's inner value is wrapped by Component32.create.
                return new Component34(((ContextHolder) this.providerD).getContext(), ((ContextHolder) this.providerE).getDependency(), (ScheduledExecutorService) this.providerB.get(), (Component31) this.providerC.get(), Component32.create(((StringHolder) this.providerF).inner.getValue()), (Clock) ((Supplier2) this.providerG).get(), (AdTarget) ((Supplier2) this.providerH).get(), ((ClockHolder) this.providerI).getValue());
        }
    }

    /**
     * Fixes switchId 6, which the default branch serves.
     */
    public SwitchingProvider(ContextHolder providerD, ContextHolder providerE, Supplier2 providerB, Supplier2 providerC, StringHolder providerF, Supplier2 providerG, Supplier2 providerH, ClockHolder providerI) {
        this.switchId = (byte) 6;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Fixes switchId 2.
     */
    public SwitchingProvider(ContextHolder providerD, Supplier2 providerB, ComponentSource providerG, SessionSource providerE, Supplier2 providerC, Provider1 providerF, Supplier2 providerH, Supplier2 providerI) {
        this.switchId = (byte) 2;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerG = providerG;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Takes switchId directly and is the only constructor that can yield cases 1 and 3. Nothing
     * here checks that the argument types suit the chosen case.
     */
    public SwitchingProvider(Supplier2 providerB, Supplier2 providerC, Supplier2 providerD, Provider1 providerE, Provider1 providerF, Provider1 providerG, Provider1 providerH, Provider1 providerI, byte switchId) {
        this.switchId = switchId;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Fixes switchId 4.
     */
    public SwitchingProvider(Supplier2 providerB, Provider1 providerF, Supplier2 providerC, Supplier2 providerD, SessionSource providerE, Supplier2 providerG, Supplier2 providerH, Supplier2 providerI) {
        this.switchId = (byte) 4;
        this.providerB = providerB;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Fixes switchId 5.
     */
    public SwitchingProvider(Holder providerD, Supplier2 providerB, Holder providerE, Supplier2 providerC, Supplier2 providerF, ContextHolder providerG, Supplier2 providerH, Supplier2 providerI) {
        this.switchId = (byte) 5;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Case 0 gathers nine values, asking providerH and providerI, stored as Provider3, for their
     * products.
     */
    public final AdComponents createManager() {
        CutoutStore cutoutStore = ((ComponentSource) this.providerD).getCutoutStore();
        Ad2 ad2 = ((SessionSource) this.providerE).getAd();
        SettingsWrapper settings = (SettingsWrapper) this.providerF.get();
        ConfigValues configValues = ((ConfigSource) this.providerG).getConfig();
        Component1 component1 = (Component1) ((Provider3) this.providerH).get();
        Component2 component2 = (Component2) ((Provider3) this.providerI).get();
        Executor executor = (Executor) this.providerB.get();
        ExecutorRef executorRef = ExecutorHolder.executor;
        Preconditions.checkNotNull(executorRef);
        Component3 component3 = (Component3) this.providerC.get();
        return new AdComponents(cutoutStore, ad2, settings, configValues, component1, component2, executor, executorRef, component3);
    }
}
