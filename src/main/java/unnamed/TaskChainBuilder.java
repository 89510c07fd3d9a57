/*
 * Builds future chains for loading a config, with every stage on the inline executor. loadConfig
 * turns any failure of the source into a fallback value before the loader step and the final step
 * run. loadWithRetry fetches, transforms and unwraps the result, then maps three fetch exceptions
 * in turn, the last of which retries with the given attempt number.
 */
package unnamed;

public final class TaskChainBuilder {
    public final ConfigSourceFactory sourceFactory;
    public final ConfigFetcher fetcher;
    public final ConfigLoader loader;
    public final DefaultScheduleImpl logger;
    public final long startTime;
    public final long timeoutMs;
    public final boolean enabled;
    public final ConfigCallback callback;

    public TaskChainBuilder(ConfigLoader configLoader, ConfigFetcher configFetcher, ConfigSourceFactory configSourceFactory, DefaultScheduleImpl defaultScheduleImpl, ConfigCallback configCallback, boolean enabled, long startTime, long timeoutMs) {
        this.loader = configLoader;
        this.fetcher = configFetcher;
        this.sourceFactory = configSourceFactory;
        this.logger = defaultScheduleImpl;
        this.callback = configCallback;
        this.enabled = enabled;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    public final ChainedFuture loadConfig() {
        ChainedFuture source = ChainedFuture.from(this.sourceFactory.load());
        Class<Throwable> throwableClass = Throwable.class;
        FallbackFunctions throwableMapper = FallbackFunctions.CATCH_ANY;
        InlineExecutor executor = InlineExecutor.INSTANCE;
        // Catching Throwable before the loader step means the chain continues even when the source
        // fails, carrying whatever CATCH_ANY produces.
        CatchingFuture caught = FutureChains.catching(source, throwableClass, throwableMapper, executor);
        ConfigLoader loader = this.loader;
        return FutureChains.transform(FutureChains.transformAsync(caught, new ChainStep(loader, (byte) 11), executor), new ConfigStep(this, (byte)0), executor);
    }

    /**
     * The attempt number is handed to RetryStep, which handles FetchRetryException.
     */
    public final ChainedFuture loadWithRetry(int attempt) {
        ChainedFuture fetched = ChainedFuture.from(this.fetcher.fetch());
        ChainStep step = new ChainStep(this, (byte)12);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        // The handlers nest from the inside out: failed, then rejected, then retry. Because retry
        // is outermost, a FetchRetryException thrown by either earlier handler is also retried.
        CatchingFuture result = FutureChains.catching(FutureChains.catching(FutureChains.catching(FutureChains.transformAsync(FutureChains.transform(FutureChains.transformAsync(fetched, step, executor), new ConfigStep(this, (byte)1), executor), FallbackFunctions.UNWRAP_RESULT, executor), FetchFailedException.class,
                FallbackFunctions.ON_FETCH_FAILED, executor), FetchRejectedException.class, FallbackFunctions.ON_FETCH_REJECTED, executor), FetchRetryException.class, new RetryStep(this, attempt), executor);
        DefaultScheduleImpl defaultScheduleImpl = this.logger;
        // The returned future is registered with the logger under id 1002 before it is handed out.
        defaultScheduleImpl.trackFuture(1002, result);
        return result;
    }
}
