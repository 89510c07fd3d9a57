/*
 * Wraps a Set through ImmutableSetBase; visitFirst and visitSecond each dispatch one fixed, shared
 * action instance.
 */
package unnamed;

import java.util.Set;

public final class DefaultSetVisitor extends ImmutableSetBase implements SetVisitor {
    public DefaultSetVisitor(Set set) {
        super(set);
    }

    @Override
    public final void visitFirst() {
        dispatch(FirstVisitAction.INSTANCE);
    }

    @Override
    public final void visitSecond() {
        dispatch(SecondVisitAction.INSTANCE);
    }
}
