// Stand-in type that the merged class unnamed/TaskAction triggers through a ControllerOwner (not in the first
// commit).
package unnamed;

public interface Controller {
    void trigger();
}
