/*
 * Holds a named coordinate with an id that can be serialized or passed between Android components
 * as a Parcel. writeToParcel and Creator must stay in step on field order.
 */
package com.vallaza.ARYamaNavi

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Location(val id : Int = 0,var name: String, var latitude: Double, val longitude: Double) : Parcelable {
    override  fun describeContents(): Int {
        return 0
    }
    /**
     * Writes id, name, latitude, longitude in that order; createFromParcel reads them back in the
     * same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
