// Stand-in for the shrinker's merged parcel creator qd6 (not in the first commit), with the kind that
// unnamed/ParcelableCoordinates uses (4): it reads back what the coordinates write, one safe-parcel object
// header with the latitude as field 2 and the longitude as field 3.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class qd6 implements Parcelable.Creator {
    public final byte kind;

    public qd6(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 4) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelableCoordinates coordinates = new ParcelableCoordinates();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 2) {
                coordinates.latitude = SafeParcelReader.readDouble(parcel, header);
            } else if (id == 3) {
                coordinates.longitude = SafeParcelReader.readDouble(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return coordinates;
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 4) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new ParcelableCoordinates[size];
    }
}
