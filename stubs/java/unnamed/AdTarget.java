// Stand-in type for an ad SDK that the merged class unnamed/ReleaseRunnable names (not in the first commit):
// only the members it uses.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdTarget {
    public final AtomicBoolean scheduled = new AtomicBoolean();

    public void release() {
        scheduled.set(false);
    }
}
