/*
 * Element that carries one ItemAnimator into a DisappearingItemsNode. create copies the animator
 * into a fresh node, while update moves an attached node over to a different animator after
 * detaching the old one.
 */
package unnamed;

final class DisplayingDisappearingItemsElement extends NodeElement {
    public final ItemAnimator animator;

    public DisplayingDisappearingItemsElement(ItemAnimator animator) {
        this.animator = animator;
    }

    /**
     * Compares animators by reference, so two elements holding distinct but equal animators are
     * still unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayingDisappearingItemsElement)) {
            return false;
        }
        return this.animator == ((DisplayingDisappearingItemsElement) obj).animator;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final ElementNode create() {
        DisappearingItemsNode node = new DisappearingItemsNode();
        node.animator = this.animator;
        return node;
    }

    @Override
    public final void update(ElementNode elementNode) {
        DisappearingItemsNode node = (DisappearingItemsNode) elementNode;
        ItemAnimator current = node.animator;
        ItemAnimator replacement = this.animator;
        // Nothing changes when the animators are equal or the node is not attached, so a detached
        // node keeps its old animator.
        if (!Checks.areEqual(current, replacement) && node.getNode().isAttached()) {
            ItemAnimator previous = node.animator;
            // Resets and unlinks the old animator before the new one takes the node, so that only
            // the new animator points at it.
            previous.reset();
            previous.displayingNode = null;
            replacement.displayingNode = node;
            node.animator = replacement;
        }
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ')';
    }
}
