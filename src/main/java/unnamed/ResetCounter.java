package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResetCounter extends CounterBase {

    public static final int VALUE;

    static {
        VALUE = 0;
        // constructed only for its side effects; the instance is discarded
        new Marker((byte) 3);
    }

    public final AtomicLong counter = new AtomicLong(-1L);

    @Override
    public final void reset() {
        AtomicLong counter = this.counter;
        // Negative values become their magnitude and anything else becomes 0: -1 becomes 1, 5
        // becomes 0.
        counter.set(Math.max(-counter.get(), 0L));
    }
}
