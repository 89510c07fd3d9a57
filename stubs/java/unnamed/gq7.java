// Stand-in for the shrinker's merged parcel creator gq7 (not in the first commit), with the kind that
// unnamed/ParcelableTargetingData uses (5): it reads back what that class writes through nfa, one safe-parcel
// object header with the title (2), subtitle (3), enabled (4), visible (5), items (6), locked (7), muted (8)
// and extras (9).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds a ParcelableTargetingData by walking the fields up to the end the object header gives
 * and skipping any unknown field number, so a field that is absent leaves its string null, its
 * boolean false or its list empty.
 */
public final class gq7 implements Parcelable.Creator {
    public final byte kind;

    public gq7(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 5) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String subtitle = null;
        boolean enabled = false;
        boolean visible = false;
        boolean locked = false;
        boolean muted = false;
        List items = new ArrayList();
        List extras = new ArrayList();
        ClassLoader loader = gq7.class.getClassLoader();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: title = SafeParcelReader.createString(parcel, header); break;
                case 3: subtitle = SafeParcelReader.createString(parcel, header); break;
                case 4: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 5: visible = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: SafeParcelReader.readList(parcel, header, items, loader); break;
                case 7: locked = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: muted = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: SafeParcelReader.readList(parcel, header, extras, loader); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTargetingData(title, subtitle, enabled, visible, items, locked, muted, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind != 5) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return new ParcelableTargetingData[size];
    }
}
