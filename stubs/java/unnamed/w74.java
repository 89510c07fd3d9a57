// Stand-in for the shrinker's merged immutable list w74 (not in the first commit) that holds the stages of
// unnamed/ByteBufferChain: d is its size, get an element.
package unnamed;

import java.util.AbstractList;

public final class w74 extends AbstractList<Object> {
    public final int d;
    private final Object[] items;

    public w74(Object... items) {
        this.items = items.clone();
        this.d = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return d;
    }
}
