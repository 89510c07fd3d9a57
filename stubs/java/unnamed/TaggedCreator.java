// Stand-in for the shrinker's merged parcel creator TaggedCreator (not in the first commit), with the kinds
// that unnamed/PendingIntentHolder (18) and unnamed/KeyValueParcelable (26) use: it reads back what each
// writes, one safe-parcel object header with the holder's pending intent as field 1, or the key, value and
// size as fields 1, 2 and 3.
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
        if (this.kind != 18 && this.kind != 26) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String key = null;
        String value = null;
        int size = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (this.kind == 18 && id == 1) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (this.kind == 26 && id == 1) {
                key = SafeParcelReader.createString(parcel, header);
            } else if (this.kind == 26 && id == 2) {
                value = SafeParcelReader.createString(parcel, header);
            } else if (this.kind == 26 && id == 3) {
                size = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (this.kind == 26) {
            return new KeyValueParcelable(key, value, size);
        }
        return new PendingIntentHolder(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind == 26) {
            return new KeyValueParcelable[size];
        }
        if (this.kind != 18) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new PendingIntentHolder[size];
    }
}
