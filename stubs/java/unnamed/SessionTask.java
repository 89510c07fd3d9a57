// Stand-in type that the merged class unnamed/SessionCallbackWrapper names (not in the first commit): a task on a session,
// run by execute.
package unnamed;

public interface SessionTask {
    void execute();
}
