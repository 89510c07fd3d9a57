/*
 * A mutable point with latitude, longitude and altitude that can be parcelled, serialized and
 * cloned. writeToParcel writes the three doubles in that order, so the creator must read them back
 * in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class GeoPoint implements GeoLocation, Parcelable, Serializable, Cloneable {

    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoParcelCreators((byte) 23);
    public double latitude;
    public double longitude;
    public double altitude;

    /**
     * Altitude stays 0.0 with this constructor.
     */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object clone() {
        // clone builds a fresh point through the no-argument constructor instead of super.clone
        // and copies all three fields.
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.latitude = this.latitude;
        geoPoint.longitude = this.longitude;
        geoPoint.altitude = this.altitude;
        return geoPoint;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o.getClass() != GeoPoint.class) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) o;
        // Uses == on doubles, so 0.0 equals -0.0, and a point holding NaN equals only itself
        // through the identity check above.
        return geoPoint.latitude == this.latitude && geoPoint.longitude == this.longitude && geoPoint.altitude == this.altitude;
    }

    @Override
    public final int hashCode() {
        // Each coordinate is multiplied by 1e-6 and then truncated, so a latitude of 35.6 adds 0;
        // for ordinary coordinates the result reduces to (int) altitude.
        return ((int) (this.latitude * 1e-06) * 17 + (int) (this.longitude * 1e-06)) * 37 + (int) this.altitude;
    }

    @Override
    public final String toString() {
        // Comma-separated with no spaces, for example 35.6,139.7,0.0.
        return this.latitude + "," + longitude + "," + altitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.altitude);
    }

    public GeoPoint() {
    }
}
