// Stand-in type that the merged class unnamed/BaseParcelable implements (not in the first commit): a Parcelable,
// whose describeContents BaseParcelable answers.
package unnamed;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
