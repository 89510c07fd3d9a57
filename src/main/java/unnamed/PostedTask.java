package unnamed;

import com.vallaza.ARYamaNavi.MapoFragment;

/** Work posted to the main looper; the kind selects what it runs. */
public final class PostedTask implements Runnable {
    public final byte kind;
    public final Object target;

    public PostedTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind runs this branch; target must be a MapoFragment.
        switch (this.kind) {
            default:
                MapoFragment.postedLocationSet((MapoFragment) this.target);
                return;
        }
    }
}
