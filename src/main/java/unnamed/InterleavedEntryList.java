/*
 * Read-only view of size entries from a flat array of pairs: it takes the second slot of each pair
 * when the flag is set and the first slot otherwise.
 */
package unnamed;

import java.util.Objects;

public final class InterleavedEntryList extends ReadOnlyListBase {
    public final transient Object[] elements;
    public final transient boolean keyFirst;
    public final transient int size;

    public InterleavedEntryList(Object[] elements, int keyFirst, int size) {
        this.elements = elements;
        this.keyFirst = keyFirst != 0;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        // Throws IndexOutOfBoundsException outside [0, size); with the flag set, index 1 reads
        // slot 3, and a null slot throws instead of returning null.
        Objects.checkIndex(i, this.size);
        // Elements are stored in pairs; the flag selects the second slot of each pair.
        Object obj = this.elements[(i << 1) + (this.keyFirst ? 1 : 0)];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
