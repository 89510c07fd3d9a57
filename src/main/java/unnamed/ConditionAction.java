/*
 * Evaluates a condition held by a ConditionHolder. Modes 0 and 1 both run the mode-2 comparison on
 * a fresh instance, while mode 2 compares the expected key with the key of the current renderer's
 * entry.
 */
package unnamed;

public final class ConditionAction implements Action {
    public final byte mode;
    public final ConditionHolder source;

    public ConditionAction(ConditionHolder holder, byte mode) {
        this.mode = mode;
        this.source = holder;
    }

    @Override
    public final Object invoke() {
        boolean whichMatch = false;
        byte mode = this.mode;
        ConditionHolder source = this.source;
        switch (mode) {
            case 0:
                // A null source yields false in modes 0 and 1, with no comparison made.
                if(source != null)
                    whichMatch = (Boolean) new ConditionAction(source, (byte)2).invoke();
                break;
            case 1:
                if (source != null)
                    whichMatch = (Boolean) new ConditionAction(source, (byte) 2).invoke();
                break;
            default:

                ConditionKey permission = source.expected;
                Renderer permValue = (Renderer) source.current.getValue();
                // With no current renderer, state is null, so the result is whatever
                // expected.equals(null) returns.
                Object state = permValue != null ? permValue.entry.key : null;
                return permission.equals(state);
        }
        return whichMatch;
    }
}
