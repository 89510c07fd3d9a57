/*
 * Holds an immutable latitude/longitude pair. The static create factory, reachable on the class or
 * its Companion, checks ranges and returns null when a value is out of bounds, while the public
 * constructors store any values without checking.
 */
package jp.obnotia.sscore.adrequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SSCoreLocation {
    public static final Companion Companion = new Companion(null);
    public final double latitude;
    public final double longitude;

    public static final class Companion {
        public Companion() {
        }

        // Returns null when the coordinates are out of range
        public final SSCoreLocation create(double d, double d2) {
            // The bounds are inclusive, so (90, -180) is accepted and (90.5, 0) gives null; a NaN
            // coordinate passes because every comparison with NaN is false.
            if (!(d < -90.0d) && !(d > 90.0d) && !(d2 < -180.0d) && !(d2 > 180.0d)) {
                return new SSCoreLocation(d, d2, null);
            }
            return null;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        // For example, (35.0, 139.0) prints as { latitude: 35.0, longitude: 139.0 }.
        return "{ latitude: " + this.latitude + ", longitude: " + this.longitude + " }";
    }

    public SSCoreLocation(double d, double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    public static final SSCoreLocation create(double d, double d2) {
        return Companion.create(d, d2);
    }

    public SSCoreLocation(double d, double d2, DefaultConstructorMarker defaultConstructorMarker) {
        this(d, d2);
    }
}
