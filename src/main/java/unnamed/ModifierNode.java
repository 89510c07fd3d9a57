/*
 * A modifier node holding node data; modify returns the node itself and ignores its arguments.
 */
package unnamed;

public final class ModifierNode extends ModifierNodeBase implements ParentDataProvider
{
        public NodeData data;

        @Override
        public final Object modify(final Density density, final Object o) {
                return this;
        }
}
