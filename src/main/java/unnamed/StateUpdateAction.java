/*
 * A two-argument block whose kind picks one of three updates that link a SubcomposeState to a
 * LayoutNode. It either stores a composition context, installs a measure policy wrapping the given
 * block, or attaches the state's slot policy to the node's state. Every branch returns the Unit
 * value.
 */
package unnamed;

public final class StateUpdateAction extends LambdaBase implements Block {

    public final byte kind;
    public final SubcomposeState holder;

    public StateUpdateAction(SubcomposeState holder, byte kind) {
        super(2);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        final UnitValue unitValue = UnitValue.INSTANCE;
        SubcomposeState holder = this.holder;
        switch (kind) {
            case 0:
                LayoutNode node = (LayoutNode) arg1;
                CompositionContext value = (CompositionContext) arg2;
                NodeState delegate = holder.getNodeState();
                delegate.compositionContext = value;
                return unitValue;
            case 1:
                LayoutNode node2 = (LayoutNode) arg1;
                Block block = (Block) arg2;
                NodeState hit = holder.getNodeState();
                MeasurePolicyWrapper wrapped = new MeasurePolicyWrapper(hit, block);
                // The node is changed, and told so through onMeasurePolicyChanged, only when the
                // new wrapper is not equal to its current policy.
                if (!ErrorThrower.areEqual(node2.measurePolicy, wrapped)) {
                    node2.measurePolicy = wrapped;
                    node2.onMeasurePolicyChanged();
                }
                return unitValue;
            default:
                LayoutNode node3 = (LayoutNode) arg1;
                SubcomposeState source = (SubcomposeState) arg2;
                SlotPolicy modifier = holder.slotPolicy;
                NodeState delegate2 = node3.nodeState;
                // A node gets its NodeState on first use, built with the holder's slot policy, and
                // keeps it across later calls.
                if (delegate2 == null) {
                    delegate2 = new NodeState(node3, modifier);
                    node3.nodeState = delegate2;
                }
                // From here the holder shares the node's state.
                holder.nodeState = delegate2;
                holder.getNodeState().ensureConsistent();
                NodeState delegate3 = holder.getNodeState();
                // A reused state with a different slot policy is given the new one, has its slots
                // reset and its root remeasured. A newly created state already has the policy, so
                // this step is skipped.
                if (delegate3.slotPolicy != modifier) {
                    delegate3.slotPolicy = modifier;
                    delegate3.resetSlots(false);
                    LayoutNode.requestRemeasure(delegate3.root, false, 7);
                }
                return unitValue;
        }
    }
}
