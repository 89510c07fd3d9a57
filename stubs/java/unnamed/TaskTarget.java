// Stand-in type that the merged class unnamed/TaskAction runs in its kind 0 (not in the first commit): onTask is
// called when the task runs.
package unnamed;

public interface TaskTarget {
    void onTask();
}
