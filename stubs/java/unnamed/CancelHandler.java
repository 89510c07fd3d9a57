// Stand-in type that unnamed/ResumableTask names and unnamed/ResumeContinuationCallback extends (not in the first
// commit): what runs on a cancel, invoked with its cause; whether it runs only once.
package unnamed;

public abstract class CancelHandler {
    public abstract boolean isOneShot();

    public abstract void invoke(Throwable cause);
}
