// Stand-in type that the merged class unnamed/TaggedClickListener names (kind 16; not in the first
// commit): a failed result that a task is completed with.
package unnamed;

public final class ErrorEvent {
    public final Throwable error;

    private ErrorEvent(Throwable error) {
        this.error = error;
    }

    public static ErrorEvent of(Throwable error) {
        return new ErrorEvent(error);
    }
}
