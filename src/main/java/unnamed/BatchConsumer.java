/*
 * Behaves one of two ways depending on which constructor built it. With the one-argument
 * constructor, invoke passes the stored list to the ItemListReceiver it is given. With the owner
 * constructor, invoke does nothing.
 */
package unnamed;

import java.util.List;

public final class BatchConsumer implements Callback {
    public final byte kind;
    public final List items;

    public BatchConsumer(List list) {
        kind = 1;
        this.items = list;
    }

    /**
     * The owner is not stored; only the list is kept.
     */
    public BatchConsumer(CallbackOwner owner, List list) {
        kind = 0;
        this.items = list;
    }

    @Override 
    public final void invoke(Object value) {
        switch (kind) {
            case 0: {
                // This kind ignores its argument.
                return;
            }
            default: {
                List items = this.items;
                ((ItemListReceiver) value).setItems(items);
                return;
            }
        }
    }
}
