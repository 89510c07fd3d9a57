// Stand-in for the shrinker's merged parcel creator ParcelableCreators (not in the first commit), with the
// kind that unnamed/StringParcelable uses (24): it reads back what the parcelable writes, one safe-parcel
// object header with the string as field 15.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreators implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreators(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 24) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 15) {
                value = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringParcelable(value);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 24) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new StringParcelable[size];
    }
}
