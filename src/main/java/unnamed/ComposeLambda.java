/*
 * A composable lambda with two bodies, chosen by a kind byte that is fixed by the constructor
 * used. Kind 0 renders a content state's item through a content lambda. Kind 1 emits a layout node
 * with a default box measure policy and runs the content lambda inside it. invoke takes a composer
 * and a changed-flags number; both branches skip to the group end when the composer reports there
 * is nothing to execute.
 */
package unnamed;

public final class ComposeLambda implements Block {
    /**
     * This is 0 when built from a ContentState and 1 when built from a LayoutScope; invoke casts
     * payload back to the matching type.
     */
    public final byte kind;
    public final ContentLambda content;
    public final Object payload;

    public ComposeLambda(ContentState payload, ContentLambda content) {
        this.kind = 0;
        this.payload = payload;
        this.content = content;
    }

    public ComposeLambda(ContentLambda content, LayoutScope payload) {
        this.kind = 1;
        this.content = content;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object receiver, Object zzbgo) {
        byte kind = this.kind;
        UnitValue tmp = UnitValue.INSTANCE;
        Object mDepth = this.payload;
        ContentLambda relativeDepth = this.content;
        switch (kind) {
            case 0: {
                ComposeContext pass = (ComposeContext) receiver;
                int cacheMode = ((Number) zzbgo).intValue();
                // Unless the low two bits of the flags equal 2, the group must run; bit 0 is
                // passed on so the composer can decide. For example flags 6 gives 6&3=2 and
                // inputType 0, so skipping is allowed, while flags 5 gives 1, which forces
                // execution.
                boolean format = (cacheMode & 3) != 2;
                int inputType = cacheMode & 1;
                NodeComposer uiLock = (NodeComposer) pass;
                format = uiLock.shouldExecute(inputType, format);
                if (format) {
                    ContentRenderer.render(((ContentState) mDepth).item, relativeDepth, uiLock, 0);
                } else {
                    uiLock.skipToGroupEnd();
                }
                return tmp;
            }
            default: {
                ComposeContext wrapper = (ComposeContext) receiver;
                int value = ((Number) zzbgo).intValue();
                boolean compressedTextureFormat = (value & 3) != 2;
                int array = value & 1;
                NodeComposer extractorInput = (NodeComposer) wrapper;
                compressedTextureFormat = extractorInput.shouldExecute(array, compressedTextureFormat);
                if (compressedTextureFormat) {
                    LayoutScope cacheCompressedTextureFormats = (LayoutScope) mDepth;
                    LayoutPolicy sink = BoxLayouts.policyFor(Alignments.DEFAULT, false);
                    // The compound key hash is written to the node only when inserting or when it
                    // differs from the remembered value, so unchanged hashes are not reapplied.
                    int typeString = Long.hashCode(extractorInput.compoundKeyHash);
                    LocalValues context = extractorInput.currentLocals();
                    ModifierChain customCheckLayout = ComposeUtils.resolveWithGroup(extractorInput, Modifiers.EMPTY);
                    UiNode.COMPANION.getClass();
                    NodeConstructor arrayResource = NodeOps.CONSTRUCTOR;
                    // startNode and endNode(true) bracket the node. A new node is created while
                    // the composer is inserting, otherwise the existing one is reused; then the
                    // measure policy, locals and modifier are set on it.
                    extractorInput.startNode();
                    if (extractorInput.inserting) {
                        extractorInput.createNode(arrayResource);
                    } else {
                        extractorInput.useNode();
                    }
                    NodeUpdater.set(extractorInput, NodeOps.SET_MEASURE_POLICY, sink);
                    NodeUpdater.set(extractorInput, NodeOps.SET_LOCALS, context);
                    HashSetter typeInt = NodeOps.SET_HASH;
                    if (extractorInput.inserting || !ErrorThrower.isSame(extractorInput.rememberedValue(), typeString)) {
                        extractorInput.updateRememberedValue(typeString);
                        extractorInput.apply(typeString, typeInt);
                    }
                    NodeUpdater.set(extractorInput, NodeOps.SET_MODIFIER, customCheckLayout);
                    // Children run with the layout scope as receiver, and the content lambda is
                    // passed flags 6.
                    relativeDepth.invoke(cacheCompressedTextureFormats, extractorInput, 6);
                    extractorInput.endNode(true);
                } else {
                    extractorInput.skipToGroupEnd();
                }
                return tmp;
            }
        }
    }
}
