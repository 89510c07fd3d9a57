/*
 * Runs one of two actions on a target, chosen by kind. Kind 0 calls onTask on a TaskTarget. Any
 * other kind treats the target as a ControllerOwner and triggers its controller, doing nothing
 * when the owner or its controller is null.
 */
package unnamed;

public final class TaskAction implements Task2 {

    public final byte kind;
    public final Object target;

    public TaskAction(Object target, byte id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void execute() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((TaskTarget) target).onTask();
                return;
            default:
                ControllerOwner owner = (ControllerOwner) target;
                if (owner != null) {
                    Controller controller = owner.getController();
                    if (controller != null)
                        controller.trigger();
                }

        }
    }
}
