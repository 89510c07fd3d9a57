// Stand-in for the shrinker's merged task type Task2 that unnamed/TaskAction implements (not in the first commit):
// execute runs the task.
package unnamed;

public interface Task2 {
    void execute();
}
