/*
 * Parcelable pair of a flag and a priority, written as a tagged object. Field 1 holds enabled as
 * an int of 1 or 0, and field 2 holds priority, each with a header size of 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnabledPriority extends BaseParcelable {

    public static final Parcelable.Creator<EnabledPriority> CREATOR = new ParcelableCreator((byte) 15);
    public final boolean enabled;
    public final int priority;

    public EnabledPriority(boolean enabled, int priority) {
        this.enabled = enabled;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        boolean enabled = this.enabled;
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        int priority = this.priority;
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(priority);
        // finishObject needs the start position returned by beginObject to close the object.
        ParcelWriter.finishObject(parcel, start);
    }
}
