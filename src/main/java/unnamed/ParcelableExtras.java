/*
 * A Parcelable with optional metadata, callback and byte hooks, whose defaults return null or do
 * nothing.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableExtras extends Parcelable {
    default ExtrasMetadata getMetadata() {
        return null;
    }

    default void setCallback(ExtrasCallback cb) {
    }

    default byte[] getBytes() {
        return null;
    }
}
