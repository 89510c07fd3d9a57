/*
 * Writes a latitude and longitude pair into a Parcel as one framed record, tagged as fields 2 and
 * 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCoordinates extends i6 {
  public static final Parcelable.Creator<ParcelableCoordinates> CREATOR = new qd6((byte) 4);
  public double latitude;
  public double longitude;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int startPos = nfa.o(dest, 20293);
    double latitude = this.latitude;
    // Each double is preceded by a header that gives its field id and a size of 8 bytes. nfa.p
    // closes the frame opened at startPos.
    nfa.n(dest, 2, 8);
    dest.writeDouble(latitude);
    double longitude = this.longitude;
    nfa.n(dest, 3, 8);
    dest.writeDouble(longitude);
    nfa.p(dest, startPos);
  }
}
