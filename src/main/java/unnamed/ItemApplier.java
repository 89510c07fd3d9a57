/*
 * A Mapper with two behaviours chosen by mode, sharing one list. Mode 0 applies every item to the
 * given storage in list order, and any other mode appends the given string to that list.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemApplier implements Mapper {
    public final byte mode;
    public final ArrayList items;

    public ItemApplier(ArrayList items, byte mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object target) {
        switch (this.mode) {
            case 0: {
                StorageAccess storage = (StorageAccess) target;
                ArrayList list = this.items;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Item item = (Item) list.get(i);
                    StorageAccess.apply(storage, item, 0, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                String output = (String) target;
                // A null string throws NullPointerException, so nulls never enter the list.
                output.getClass();
                this.items.add(output);
                return Unit.INSTANCE;
            }
        }
    }
}
