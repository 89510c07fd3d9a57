/*
 * Parcelable metadata entry holding a key, raw value bytes, a locale number and a type indicator.
 * Parceling keeps a fixed field order, equality and hashing cover all four fields, and toString
 * renders the value according to the type indicator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RawMetadataEntry implements MetadataEntry {
    /**
     * Parcels turn back into entries through the shared EntryCreator, selected with kind 2.
     */
    public static final Parcelable.Creator<RawMetadataEntry> CREATOR = new EntryCreator((byte) 2);
    public final String key;
    public final byte[] value;
    public final int locale;
    public final int typeIndicator;

    /**
     * Reads in the order writeToParcel writes: key, value, locale, type indicator; changing one
     * side alone misreads every later field.
     */
    public RawMetadataEntry(Parcel parcel) {
        String key = parcel.readString();
        int level = Util.sdkLevel;
        this.key = key;
        this.value = parcel.createByteArray();
        this.locale = parcel.readInt();
        this.typeIndicator = parcel.readInt();
    }

    @Override 
    public final int describeContents() {
        return 0;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Requires the exact class; the byte values are then compared by content, not by array
            // identity.
            if (RawMetadataEntry.class != obj.getClass()) {
                return false;
            }
            RawMetadataEntry rawMetadataEntry = (RawMetadataEntry) obj;
            if (this.key.equals(rawMetadataEntry.key) && Arrays.equals(this.value, rawMetadataEntry.value) && this.locale == rawMetadataEntry.locale && this.typeIndicator == rawMetadataEntry.typeIndicator) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        // Hashes the same four fields equals compares, with the array hashed by content, so equal
        // entries give equal hashes.
        return ((((Arrays.hashCode(this.value) + Registrar.combineHash(527, 31, this.key)) * 31) + this.locale) * 31) + this.typeIndicator;
    }

    @Override
    public final String toString() {
        String str;
        byte[] bytes = this.value;
        int type = this.typeIndicator;
        // Type 1 decodes the bytes as a string, 23 reads them as a float's bit pattern, 67 as an
        // int, and any other type falls back to a hex dump.
        if (type != 1) {
            if (type != 23) {
                if (type != 67) {
                    int level = Util.sdkLevel;
                    // Hex dump of the raw value
                    StringBuilder sb = new StringBuilder(bytes.length << 1);
                    int index = 0;
                    while (true) {
                        int current = index;
                        if (current >= bytes.length) {
                            break;
                        }
                        // Each byte gives two lowercase hex digits, high nibble first; the mask
                        // after the shift drops sign extension, e.g. byte -81 shifts to -6, masks
                        // to 10 ('a'), and its low nibble 15 gives 'f', so "af".
                        sb.append(Character.forDigit((bytes[current] >> 4) & 15, 16));
                        sb.append(Character.forDigit(bytes[current] & 15, 16));
                        index = current + 1;
                    }
                    str = sb.toString();
                } else {
                    str = String.valueOf(IntBytes.toInt(bytes));
                }
            } else {
                str = String.valueOf(Float.intBitsToFloat(IntBytes.toInt(bytes)));
            }
        } else {
            str = Util.bytesToString(bytes);
        }
        String entryKey = this.key;
        return ExceptionFactory.appendAll(new StringBuilder(""), entryKey, ", value=", str);
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.locale);
        parcel.writeInt(this.typeIndicator);
    }

    public RawMetadataEntry(String key, byte[] value, int locale, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.locale = locale;
        this.typeIndicator = typeIndicator;
    }
}
