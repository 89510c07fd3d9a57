/*
 * Node element that holds a BoundKey. create builds a SuspendSource carrying that key, and update
 * reuses an existing source, resetting it only when the key has changed. Equality and hash depend
 * on the key alone.
 */
package unnamed;

final class BoundKeyState extends NodeElement {
    public final BoundKey key;

    public BoundKeyState(BoundKey key) {
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundKeyState)) {
            return false;
        }
        return ErrorThrower.areEqual(((BoundKeyState) obj).key, this.key);
    }

    @Override // unnamed.NodeElement
    public final DelegatableNode create() {
        SuspendSource suspendSource = new SuspendSource();
        suspendSource.key = this.key;
        return suspendSource;
    }

    @Override // unnamed.NodeElement
    public final void update(DelegatableNode node) {
        SuspendSource suspendSource = (SuspendSource) node;
        BoundKey current = suspendSource.key;
        BoundKey newKey = this.key;
        // Equal keys leave the node untouched. A changed key resets the source before the new key
        // is stored.
        if (!ErrorThrower.areEqual(current, newKey)) {
            suspendSource.reset();
            suspendSource.key = newKey;
        }
    }

    public final int hashCode() {
        return this.key.hashCode() * 31;
    }
}
