/*
 * Layout processor whose only action is to invalidate the given layout state; one shared DEFAULT
 * instance is built when the class loads.
 */
package unnamed;

public final class DefaultProcessor extends LayoutProcessor {
    public static final DefaultProcessor DEFAULT;

    static {
        DefaultProcessor defaultProcessor = new DefaultProcessor(0, 0, 3);
        DEFAULT = defaultProcessor;
    }

    /**
     * Every argument except state is ignored.
     */
    @Override
    public final void process(ProcessContext context, TargetNode target, LayoutState state, LayoutConstraints constraints, ItemProvider itemProvider) {
        state.invalidate();
    }

    public DefaultProcessor(int i, int j, int k) {
        super(i, j, k);
    }
}
