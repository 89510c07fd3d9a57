// TEMPORARY placeholder, not a stand-in: the real LocationManager (src/main/java) comes into the
// build with the location part. Delete this file when that part's compile set is merged. It holds
// only the members ARYama and SettingsFragment call, with the real ones' signatures; it hands back the location it is
// given, with an empty place name, and reports the location service as on.
package com.vallaza.ARYamaNavi

import android.content.Context
import android.location.Location

class LocationManager(context: Context) {
    fun initLocation() {}
    fun drawDebug() {}
    fun checkLocationService(): Boolean = true
    fun timeoutLocation() {}
    fun onDestroy() {}
    fun startUpdateLocation() {}
    fun stopUpdateLocation() {}
    fun setIntentLocation(location: Location, locationFunc: (Location, String) -> Unit) = locationFunc(location, "")
    fun setPhotoLocation(location: Location, locationFunc: (String) -> Unit) = locationFunc("")
    fun setLocation(location: Location, locationFunc: (Location, String) -> Unit) = locationFunc(location, "")

    companion object {
        var follow = true
        var initLocationF = false
        @JvmField
        var currentLocation: Location = Location(null as String?)
        @JvmField
        var locality = "----"
    }
}
