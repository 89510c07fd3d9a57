/*
 * Gives parcelable models a fixed describeContents result of 0.
 */
package unnamed;

public abstract class BaseParcelable implements ParcelableModel {
    @Override // unnamed.ParcelableModel
    public final int describeContents() {
        return 0;
    }
}
