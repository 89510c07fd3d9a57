// Stand-in for the shrinker's merged parcel creators that the merged class unnamed/GeoPoint names for its
// CREATOR (not in the first commit), chosen by kind: kind 23 makes a GeoPoint from the latitude, longitude
// and altitude in the order its writeToParcel writes them. No built class names another kind.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoParcelCreators implements Parcelable.Creator {
    public final byte kind;

    public GeoParcelCreators(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 23) {
            throw new UnsupportedOperationException("parcel creator kind " + kind);
        }
        GeoPoint point = new GeoPoint(parcel.readDouble(), parcel.readDouble());
        point.altitude = parcel.readDouble();
        return point;
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 23) {
            throw new UnsupportedOperationException("parcel creator kind " + kind);
        }
        return new GeoPoint[size];
    }
}
