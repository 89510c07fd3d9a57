/*
 * Node holding an index, a shared sibling list, and two bounds and two anchors that all start as
 * null.
 */
package unnamed;

import java.util.ArrayList;

public final class MeasuredNode implements np3 {
    public final int index;
    public final ArrayList siblings;
    public Float minBound;
    public Float maxBound;
    public xh4 leftAnchor;
    public xh4 rightAnchor;

    public MeasuredNode(int index, ArrayList arrayList) {
        this.index = index;
        this.siblings = arrayList;
        this.minBound = null;
        this.maxBound = null;
        this.leftAnchor = null;
        this.rightAnchor = null;
    }

    @Override
    public final boolean C() {
        return this.siblings.contains(this);
    }
}
