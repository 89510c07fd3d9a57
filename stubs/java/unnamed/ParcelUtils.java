// Stand-in for the shrinker's merged parcel helper ParcelUtils (not in the first commit), with the member that
// unnamed/CallbackProxy calls: writeInterface puts the interface's binder in the parcel (null for none).
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
