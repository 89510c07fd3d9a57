/*
 * Bound property reference whose get result depends on kind: kind 0 reads the receiver's value,
 * and any other kind returns the receiver's simple class name.
 */
package unnamed;

public final class ReceiverFunction extends BoundPropertyReference implements PropertyGetter {
    public final byte kind;

    public ReceiverFunction(Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object obj = this.receiver;
        switch (kind) {
            case 0:
                // The receiver must be a ValueHolder here, or ClassCastException follows.
                return ((ValueHolder) obj).getValue();
            default:
                return obj.getClass().getSimpleName();
        }
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
