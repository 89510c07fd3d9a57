/*
 * Wraps a bitmap in a pool entry that returns itself to its owning pool when recycled.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResult extends PoolableEntry {

    public final EntryPool owner;
    public Bitmap bitmap;

    public BitmapResult(EntryPool owner) {
        this.owner = owner;
    }

    @Override
    public final void recycle() {
        EntryPool container = this.owner;
        container.offer(this);
    }
}
