// Stand-in for the shrinker's merged parcel creator ParcelableCreator (not in the first commit), with the kind
// that unnamed/EnabledPriority uses (15): it reads back what the parcelable writes, one safe-parcel object
// header with the enabled flag as field 1 and the priority as field 2.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 15) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        int priority = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (id == 2) {
                priority = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EnabledPriority(enabled, priority);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 15) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new EnabledPriority[size];
    }
}
