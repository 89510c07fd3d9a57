/*
 * Materializes element chains against a composition context, inside balanced context groups.
 */
package unnamed;

public abstract class ComposeUtils {
    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    public static final ElementChain materialize(ComposeContext context, ElementChain chain) {
        // Chains passing the shared plain check come back unchanged, with no group opened.
        if (chain.matches(SharedLambdas.plainCheck)) {
            return chain;
        }
        ((ComposeContextImpl) context).startGroup(1219399079, 0, null, null);
        ContextLambda lambda = new ContextLambda(context, (byte) 4);
        // Folds from the empty chain with a lambda bound to the context; the endGroup below closes
        // the group opened above.
        ElementChain result = (ElementChain) chain.fold(EmptyChain.INSTANCE, lambda);
        ((ComposeContextImpl) context).endGroup(false);
        return result;
    }

    public static final ElementChain materializeInGroup(ComposeContext context, ElementChain chain) {
        ComposeContextImpl impl = (ComposeContextImpl) context;
        impl.startSimpleGroup(439770924);
        ElementChain result = materialize(impl, chain);
        impl.endGroup(false);
        return result;
    }
}
