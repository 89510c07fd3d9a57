// Stand-in for the shrinker's merged parcel writer nfa (not in the first commit) that
// unnamed/ParcelableCoordinates and unnamed/ParcelableTargetingData write with: its object header (marker
// 20293) and numbered fields are Play services' safe-parcel layout, so o and p write the object header through
// SafeParcelWriter, n writes a field's header (its number and size) as SafeParcelReader reads it, i writes a
// string field and k a list field (its items as Parcel.writeList holds them).
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class nfa {
    public static int o(Parcel parcel, int marker) {
        // marker is ignored: SafeParcelWriter.beginObjectHeader always writes its own
        // object-header marker.
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void n(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void i(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void k(Parcel parcel, List list, int id) {
        SafeParcelWriter.writeList(parcel, id, list, false);
    }

    public static void p(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
