// Stand-in type that unnamed/ResumableTask names (not in the first commit): what runs on a cancel.
package unnamed;

public interface CancelHandler {
}
