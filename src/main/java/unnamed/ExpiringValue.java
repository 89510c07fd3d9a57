/*
 * Wraps a value with a weight, a priority and a time-to-live read from a flag at construction, and
 * reports how many milliseconds of that time-to-live remain.
 */
package unnamed;

public final class ExpiringValue {
    public final long createdMillis;
    public final long ttlMillis;
    public final Clock clock;
    public final Object value;

    public final double weight;

    public final int priority;

    public ExpiringValue(Object value, Clock clock, double weight, int priority) {
        if (clock == null) {
            Log2.fail("Clock cannot be null.");
            // If Log2.fail returns, throw null raises a NullPointerException, so construction
            // never completes without a clock.
            throw null;
        }
        this.value = value;
        this.clock = clock;
        this.createdMillis = System.currentTimeMillis();
        FlagKey flag = FlagsFields.cacheTtlSeconds;
        // The flag is in seconds, and the milliseconds are clamped to 10000..21600000. Example: 5
        // gives 10000, 60 gives 60000, and 100000 gives 21600000.
        long flagTtlMillis =
                Math.min(
                        Math.max(((Long) FlagsProvider.instance.flagStore.read(flag)).longValue() * 1000, 10000L),
                        21600000L
                );
        this.ttlMillis = flagTtlMillis;
        this.weight = weight;
        this.priority = priority;
    }

    public final long remainingMillis() {
        this.clock.getClass();
        // Uses wall-clock time since construction and goes negative once the time-to-live has
        // passed.
        long remaining = this.ttlMillis - (System.currentTimeMillis() - this.createdMillis);
        return remaining;
    }
}
