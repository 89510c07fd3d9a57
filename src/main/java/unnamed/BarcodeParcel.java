/*
 * Holds one barcode result as immutable fields: type, raw and formatted text, bytes, corner
 * points, rotation, and optional typed payloads such as contact, email, phone, SMS, URL, Wi-Fi,
 * geo, calendar and extra data. writeToParcel writes every field under its own numbered tag inside
 * a single header that beginHeader opens and finishHeader closes. The CREATOR constant is the
 * factory Android uses to rebuild instances from a Parcel.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeParcel extends BaseParcelable
{
	public final int type;
	public final String rawValue;
	public final String format;
	public final byte[] data;
	public final Point[] corners;
	public final int rotation;
	public final ContactInfo contact;
	public final EmailInfo email;
	public final PhoneInfo phone;
	public final KeyValueParcelable sms;
	public final UrlInfo url;
	public final WifiInfo wifi;
	public final GeoInfo geo;
	public final CalendarInfo calendar;
	public final ExtraInfo extra;
	
	/**
	 * Android looks up a public static field with this exact name when unparcelling, so it must
	 * keep the name CREATOR.
	 */
	public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreator((byte)21);
	
	public BarcodeParcel(int type, String rawValue, String format, byte[] data, Point[] corners, int rotation, ContactInfo contact, EmailInfo email, PhoneInfo phone, KeyValueParcelable sms, UrlInfo url, WifiInfo wifi, GeoInfo geo, CalendarInfo calendar, ExtraInfo extra)
	{
		this.type = type;
		this.rawValue = rawValue;
		this.format = format;
		this.data = data;
		this.corners = corners;
		this.rotation = rotation;
		this.contact = contact;
		this.email = email;
		this.phone = phone;
		this.sms = sms;
		this.url = url;
		this.wifi = wifi;
		this.geo = geo;
		this.calendar = calendar;
		this.extra = extra;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// The value returned by beginHeader must be kept until every field is written, because
		// finishHeader needs it to close the header.
		int i = ParcelWriter.beginHeader(dest, 20293);
		// Int fields are written as an explicit header of size 4 followed by the raw int, while
		// strings, arrays and parcelables go through tag-taking helpers. Tags 1 to 15 follow field
		// order, and a reader matching by tag depends on them staying fixed.
		ParcelWriter.writeHeader(dest, 1, 4);
		dest.writeInt(type);
		ParcelWriter.writeString(dest, 2, rawValue);
		ParcelWriter.writeString(dest, 3, format);
		ParcelWriter.writeByteArray(dest, 4, data);
		ParcelWriter.writeTypedArray(dest, 5, corners, flags);
		ParcelWriter.writeHeader(dest, 6, 4);
		dest.writeInt(rotation);
		ParcelWriter.writeParcelable(dest, 7, contact, flags);
		ParcelWriter.writeParcelable(dest, 8, email, flags);
		ParcelWriter.writeParcelable(dest, 9, phone, flags);
		ParcelWriter.writeParcelable(dest, 10, sms, flags);
		ParcelWriter.writeParcelable(dest, 11, url, flags);
		ParcelWriter.writeParcelable(dest, 12, wifi, flags);
		ParcelWriter.writeParcelable(dest, 13, geo, flags);
		ParcelWriter.writeParcelable(dest, 14, calendar, flags);
		ParcelWriter.writeParcelable(dest, 15, extra, flags);
		ParcelWriter.finishHeader(dest, i);
	}
}
