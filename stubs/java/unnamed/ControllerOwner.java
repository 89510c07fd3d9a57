// Stand-in type that the merged class unnamed/TaskAction reads in its other kinds (not in the first commit): the
// owner of a controller, null when it has none.
package unnamed;

public interface ControllerOwner {
    Controller getController();
}
