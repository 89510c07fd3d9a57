/*
 * Immutable point whose constructor rejects latitudes outside -90..90 and longitudes outside
 * -180..180, bounds included. Equality compares both floats with == and matches only objects of
 * exactly this class.
 */
package unnamed;

public final class LatLng2 implements GeoValue {
   public final float latitude;
   public final float longitude;

   public LatLng2(float latitude, float longitude) {
      // NaN fails every comparison, so it is rejected as well.
      Assertions.checkArgument("Invalid latitude or longitude", latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && LatLng2.class == other.getClass()) {
         LatLng2 point = (LatLng2)other;
         if (this.latitude == point.latitude && this.longitude == point.longitude) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      float component = this.latitude;
      int hash = Float.valueOf(component).hashCode();
      // 527 is 17 * 31, so the hash works out to (527 + hash(lat)) * 31 + hash(lng).
      int result = (hash + 527) * 31;
      component = this.longitude;
      hash = Float.valueOf(component).hashCode();
      return result + hash;
   }

   @Override
   public final String toString() {
      float lat = this.latitude;
      int latLength = String.valueOf(lat).length();
      float lng = this.longitude;
      int lngLength = String.valueOf(lng).length();
      // The extra 26 covers the fixed text: "xyz: latitude=" is 14 characters and ", longitude="
      // is 12. Example: 45.5 and -3.25 give a capacity of 4 + 26 + 5 = 35.
      return (new StringBuilder(latLength + 26 + lngLength)).append("xyz: latitude=").append(lat).append(", longitude=").append(lng).toString();
   }
}
