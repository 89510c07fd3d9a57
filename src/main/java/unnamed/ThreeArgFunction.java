/*
 * Composable content function with two variants picked by the mode byte. Both render a container
 * whose modifier chain adds a tagged modifier to the root. Its content is remembered under a fixed
 * key and built from the scope, the screen state and both content slots. Mode 0 and every other
 * mode differ only in that key and the wrapper variant, and Unit is returned.
 */
package unnamed;

public final class ThreeArgFunction implements TriFunction {
    public final byte mode;
    public final ScreenState session;
    public final ContentSlot first;
    public final ContentSlot second;

    public ThreeArgFunction(ScreenState state, ContentSlot firstSlot, ContentSlot secondSlot, byte b) {
        this.mode = b;
        this.session = state;
        this.first = firstSlot;
        this.second = secondSlot;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                // The composer is passed both to remember and to render, with 56 as the render
                // flags.
                ComposeContainer.render(ModifierChain.ROOT.then(new TaggedModifier((byte) 28)), ComposableLambdas.remember(740125998, new ComposableLambdaWrapper((ContentScope) scope, this.session, this.first, this.second, (byte) 0), (UiComposer) composer), (UiComposer) composer, 56);
                return unitValue;

            default:
                ComposeContainer.render(ModifierChain.ROOT.then(new TaggedModifier((byte) 28)), ComposableLambdas.remember(-1850325866, new ComposableLambdaWrapper((ContentScope) scope, this.session, this.first, this.second, (byte) 1), (UiComposer) composer), (UiComposer) composer, 56);
                return unitValue;
        }
    }
}
