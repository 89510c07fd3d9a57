// Stand-in for the shrinker's merged parcel helper ParcelUtils (not in the first commit), with the member that
// unnamed/CallbackProxy calls: writeInterface puts the interface's binder in the parcel (null for none); and those
// that unnamed/AdLoaderStub calls: readParcelable reads a parcelable written as a presence int (0 for null) and then
// its creator's fields, enforceNoDataAvail rejects a parcel that still holds data, classLoader is this library's.
package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
