/*
 * Runnable that stops a LoopController, but only on the controller's own thread. When run there,
 * it finishes the controller with -1 and StopReason.INTERRUPTED and then releases it. On any other
 * thread it returns without doing anything. The tag is stored, but every tag value takes this same
 * path.
 */
package unnamed;

public final class ThreadCheckRunnable implements Runnable {
    public final byte tag;

    public final LoopController target;

    public ThreadCheckRunnable(LoopController target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0: {
                LoopController controller = this.target;
                if (Thread.currentThread() == controller.thread) {
                    controller.finish(-1, StopReason.INTERRUPTED);
                    controller.release();
                    return;
                }
                return;
            }
            default: {
                LoopController controller = this.target;
                if (Thread.currentThread() == controller.thread) {
                    controller.finish(-1, StopReason.INTERRUPTED);
                    controller.release();
                    return;
                }
                return;
            }
        }
    }
}
