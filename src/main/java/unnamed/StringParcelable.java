/*
 * A parcelable holding one String, written as field 15 between a header start and finish.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends BaseParcelable {

    public static final Parcelable.Creator<StringParcelable> CREATOR = new ParcelableCreators((byte) 24);
    public final String value;

    public StringParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader is passed to finishHeader, so the two calls must surround
        // every field write.
        int dataPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 15, this.value);
        ParcelWriter.finishHeader(parcel, dataPosition);
    }
}
