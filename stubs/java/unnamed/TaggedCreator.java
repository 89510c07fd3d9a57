// Stand-in for the shrinker's merged parcel creator TaggedCreator (not in the first commit), with the kind
// that unnamed/PendingIntentHolder uses (18): it reads back what the holder writes, one safe-parcel object
// header with the pending intent as field 1.
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TaggedCreator implements Parcelable.Creator {
    public final byte kind;

    public TaggedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 18) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PendingIntentHolder(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 18) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new PendingIntentHolder[size];
    }
}
