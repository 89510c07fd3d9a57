/*
 * Parcels a type code and a byte array as tagged fields 1 and 2 inside one header. It uses the
 * same begin, write and finish sequence as the other parcel classes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcel extends BaseParcelable
{
	public final int type;
	public final byte[] data;
	
	public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayParcelCreator((byte)26);
	
	public ByteArrayParcel(int type, byte[] data)
	{
		this.type = type;
		this.data = data;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		int i = ParcelWriter.beginHeader(dest, 20293);
		ParcelWriter.writeHeader(dest, 1, 4);
		dest.writeInt(type);
		ParcelWriter.writeByteArray(dest, 2, data);
		ParcelWriter.finishHeader(dest, i);
	}
}
