// Stand-in for the shrinker's merged parcel creator ByteArrayParcelCreator (not in the first commit), with the
// kind that unnamed/ByteArrayParcel uses (26): it reads back what the parcel writes, one safe-parcel object
// header with the int type as field 1 and the bytes as field 2.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ByteArrayParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 26) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                data = SafeParcelReader.createByteArray(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ByteArrayParcel(type, data);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 26) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new ByteArrayParcel[size];
    }
}
