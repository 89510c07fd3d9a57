/*
 * Holds one embedded picture: its type, MIME type, description, dimensions, colour depth, colour
 * count and raw bytes. Frames come from a ByteReader through fromReader or from a Parcel.
 * writeToParcel writes the fields in the same order the Parcel constructor reads them, so the two
 * must change together. setCallback hands the picture type and bytes to a media info builder, and
 * equals and hashCode cover every field, including the byte contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame implements ParcelableExtras {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new EntryCreator((byte) 21);
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int depth;
    public final int colors;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int i = Platform.sdkVersion;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.depth = parcel.readInt();
        this.colors = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }

    /**
     * Reads the fields in this order: the type, a length-prefixed MIME string normalized by
     * MimeUtil, a length-prefixed description, four ints, then the data length and the bytes.
     */
    public static PictureFrame fromReader(ByteReader reader) {
        int pictureType = reader.readInt();
        String mimeType = MimeUtil.normalize(reader.readString(reader.readInt(), TextCharsets.MIME));
        String description = reader.readString(reader.readInt(), TextCharsets.TEXT);
        int width = reader.readInt();
        int height = reader.readInt();
        int depth = reader.readInt();
        int colors = reader.readInt();
        int pictureDataLength = reader.readInt();
        byte[] pictureData = readPictureData(reader, pictureDataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }

    /**
     * Grows the buffer as data arrives instead of allocating length bytes at once: it starts at
     * min(length, 8192) and doubles, capped at length. Example: length 20000 reads 8192 bytes,
     * grows to 16384, reads 8192 more, grows to 20000 and reads the last 3616. Length 0 gives an
     * empty array.
     */
    private static byte[] readPictureData(ByteReader reader, int length) {
        byte[] data = new byte[Math.min(length, 8192)];
        int position = 0;
        while (position < length) {
            if (position == data.length) {
                // 2L keeps the doubling in long arithmetic, so it cannot overflow before the cap
                // is applied.
                data = Arrays.copyOf(data, (int) Math.min(length, 2L * data.length));
            }
            int count = data.length - position;
            reader.readBytes(position, count, data);
            position += count;
        }
        return data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void setCallback(MediaInfoBuilder callback) {
        byte[] data = this.pictureData;
        callback.setArtwork(this.pictureType, data);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class cls = o.getClass();
            if (PictureFrame.class == cls) {
                PictureFrame other = (PictureFrame) o;
                if (this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description) && this.width == other.width && this.height == other.height && this.depth == other.depth && this.colors == other.colors && Arrays.equals(this.pictureData, other.pictureData)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the same fields that equals compares, with multiplier 31, so equal frames give
        // equal hashes.
        int result = Registrar.combine((this.pictureType + 527) * 31, 31, this.mimeType);
        return Arrays.hashCode(this.pictureData) + (((((((Registrar.combine(result, 31, this.description) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colors) * 31;
    }

    @Override
    public final String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pictureType);
        dest.writeString(this.mimeType);
        dest.writeString(this.description);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.depth);
        dest.writeInt(this.colors);
        dest.writeByteArray(this.pictureData);
    }
}
