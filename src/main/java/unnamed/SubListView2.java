/*
 * Index-mapping view over a range of a parent list: elements are read through from the parent, not
 * copied. A sublist of a view points straight at the parent with the offsets combined.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView2 extends BaseList implements RandomAccess {
    public final BaseList parentList;
    public final int offset;
    public final int size;

    public SubListView2(BaseList parentList, int fromIndex, int toIndex) {
        super(0);
        this.parentList = parentList;
        this.offset = fromIndex;
        // The range is checked against the parent's size only here. For a parent of size 10,
        // fromIndex 2 and toIndex 5 give size 3, and get(0) reads parent index 2.
        IndexChecks.checkRange(fromIndex, toIndex, parentList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index >= 0 && index < size) {
            int idx = this.offset + index;
            return this.parentList.get(idx);
        } else {
            // An index outside 0 to size-1 is reported through ErrorReporter.fail; null is
            // returned only if that call returns normally.
            String message = StringFormatter.joinLabelled(index, size, "index: ", ", size: ");
            ErrorReporter.fail(message);
            return null;
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexChecks.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Offsets are added so the new view wraps the parent, not this view. On a view with offset
        // 2, subList(1, 3) reads parent indexes 3 and 4.
        return new SubListView2(this.parentList, fromIndex + offset, offset + toIndex);
    }
}
