/*
 * A parcelable holding a key, a value and an int size, written as an object of numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValueParcelable extends BaseParcelable {
    public static final Parcelable.Creator<KeyValueParcelable> CREATOR = new TaggedCreator((byte) 26);
    public final String key;
    public final String value;
    public final int size;

    public KeyValueParcelable(String str, String str2, int i) {
        this.key = str;
        this.value = str2;
        this.size = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The header returned here must be passed to finishObjectHeader after the last field; size
        // goes under field id 3 with a declared length of 4 bytes, after the strings under ids 1
        // and 2.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.key);
        ParcelWriter.writeString(parcel, 2, this.value);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.size);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
