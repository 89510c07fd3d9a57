/*
 * Packs several two-argument callbacks into one class, where the kind byte picks what invoke does
 * with the payload and arguments. Kinds 0, 3, 5 and the default treat p1 as a content scope and
 * render the payload. Kinds 0 and 5 first read p2 as change flags and skip the content when the
 * scope says it need not run. Kind 1 forwards an index and value to a notifier, kind 2 compares
 * two output states, and kind 4 folds a modifier element into a chain. Arguments must match the
 * kind or the casts throw.
 */
package unnamed;

import java.util.List;

public final class ContinuationLambda extends ArityLambda implements TwoArgFunction {
    public final byte kind;
    public final Object payload;

    public ContinuationLambda(Object payload, byte kind) {
        // Records arity 2, matching invoke's two parameters.
        super(2);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The int argument is ignored; otherwise this is the same as the first constructor.
     */
    public ContinuationLambda(Object payload, int ignored, byte kind) {
        super(2);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ContentScope p = (ContentScope) p1;
                final int flags = ((Number) p2).intValue();
                // Only low bits equal to 2 count as unchanged. For example, flags 2 gives changed
                // false, while flags 3 gives changed true with bit 1 passed on.
                final boolean changed = (flags & 3) != 2;
                ContentScopeImpl scope = (ContentScopeImpl) p;
                if (scope.shouldRun(flags & 1, changed)) {
                    ((ContentHandler) payload).render(scope, 0);
                } else {
                    scope.skipContent();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                final int index = ((Number) p1).intValue();
                final ContentValue contentValue = (ContentValue) p2;
                ((ContentNotifier) payload).update(index, contentValue);
                return UnitValue.INSTANCE;
            }
            case 2: {
                OutputState outputState = (OutputState) p1;
                OutputState outputState2 = (OutputState) p2;
                // True only when both states are PostExit and the holder's transition is no longer
                // running.
                return (outputState == OutputState.PostExit
                        && outputState2 == OutputState.PostExit
                        && !((TransitionHolder) payload).transition.isRunning);
            }
            // The incoming flags are read but not passed on; a fixed value from
            // TagUtil.changedFlags(1) is used instead.
            case 3: {
                ContentScope composer = (ContentScope) p1;
                ((Number) p2).intValue();
                ((ComposableBlock) payload).render(composer, TagUtil.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 4: {
                UiModifier modifier = (UiModifier) p1;
                UiModifier element = (UiModifierElement) p2;
                ContentScope scope = (ContentScope) payload;
                // A factory element is expanded first, by calling its factory with the empty
                // modifier and this scope and then resolving the result against the scope. The
                // chain receives that output, not the factory.
                if (element instanceof FactoryModifier) {
                    final ThreeArgFunction factory = ((FactoryModifier) element).factory;
                    element = ComposeUtils.resolveWithProvider(scope, (UiModifier) factory.invoke(EmptyModifier.INSTANCE, scope, 0));
                }
                return modifier.then(element);
            }
            case 5: {
                ContentScope contentScope2 = (ContentScope) p1;
                final int flags = ((Number) p2).intValue();
                final boolean changed = (flags & 3) != 2;
                ContentScopeImpl scope = (ContentScopeImpl) contentScope2;
                if (scope.shouldRun(flags & 1, changed)) {
                    final List list = (List) payload;
                    int size = list.size();
                    // Each list entry gets its own node, in this order: start, create or reuse
                    // depending on whether the scope is inserting, set the key hash, run the
                    // content, end. The content must run between startNode and endNode to land
                    // inside that node.
                    for (int i = 0; i < size; ++i) {
                        TwoArgFunction content = (TwoArgFunction) list.get(i);
                        // The hash is taken from the scope's keyHash at each step, not from the
                        // loop index.
                        int hashCode = Long.hashCode(scope.keyHash);
                        UiNodeFactory.COMPANION.getClass();
                        NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
                        scope.startNode();
                        if (scope.isInserting) {
                            scope.createNode(constructor);
                        } else {
                            scope.reuseNode();
                        }
                        Integer boxedHash = hashCode;
                        NodeUpdater.set(scope, UiNodeOps.SET_KEY_HASH, boxedHash);
                        content.invoke(scope, 0);
                        scope.endNode(true);
                    }
                } else {
                    scope.skipContent();
                }
                return UnitValue.INSTANCE;
            }
            // Any kind outside 0 to 5 renders the payload as a content spec with the fixed flags
            // from changedFlags(7).
            default: {
                final ContentScope composer2 = (ContentScope) p1;
                ((Number) p2).intValue();
                ContentRenderer.render((ContentSpec) payload, composer2, TagUtil.changedFlags(7));
                return UnitValue.INSTANCE;
            }
        }
    }
}
