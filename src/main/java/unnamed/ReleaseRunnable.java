/*
 * Releases an AdTarget when run. Kinds 0 to 3 release it directly, while any other kind first
 * resets the target's scheduled flag.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {
    public final byte kind;
    public final AdTarget target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.target.release();
                return;
            }
            case 1: {
                this.target.release();
                return;
            }
            case 2: {
                this.target.release();
                return;
            }
            case 3: {
                this.target.release();
                return;
            }
            default: {
                // The flag is reset before release is called, so it already reads false while
                // release runs.
                this.target.scheduled.set(false);
                this.target.release();
            }
        }
    }

    public ReleaseRunnable(final AdTarget target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
