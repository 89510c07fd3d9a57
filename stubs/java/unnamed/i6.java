// Stand-in for the shrinker's merged safe-parcelable base i6 (not in the first commit) that
// unnamed/ParcelableCoordinates extends: a Parcelable whose parcels hold no file descriptors.
package unnamed;

import android.os.Parcelable;

public abstract class i6 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
