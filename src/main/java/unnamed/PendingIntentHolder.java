/*
 * Parcelable wrapper around one pending intent, written as field 1 inside an object header.
 * Reading back goes through the shared CREATOR built with tag 18.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder extends BaseParcelable {
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is passed back to finishObjectHeader after field 1 is
        // written, so the two calls must bracket every field write.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new TaggedCreator((byte)18);
}
