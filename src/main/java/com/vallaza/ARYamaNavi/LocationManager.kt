/*
 * Turns raw position fixes into the app's shared current position, altitude, magnetic declination
 * and place name. It gets fixes either from Google Play's fused location client or from the
 * platform LocationManager, depending on Play services and a preference. Each fix passes through
 * onLocationResultSub, which drops poor fixes, smooths altitude over a small queue and holds the
 * position steady within the accuracy radius. setGPSLocation then stores the fix and hands it on
 * to native code. updateLocation reverse-geocodes a locality now and then and saves it for
 * initLocation to read on the next launch. Most state lives in the companion object, so every
 * instance and the native side share one current position.
 */
package com.vallaza.ARYamaNavi

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.GeomagneticField
import android.location.Geocoder
import android.location.Location
import android.location.altitude.AltitudeConverter
import android.os.Build
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.URL
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

/**
 * Serves as both a fused-provider callback and a platform LocationListener, so the same object is
 * registered and removed whichever source init chose.
 */
class LocationManager(context: Context) : LocationCallback(), android.location.LocationListener {
    /**
     * Must be the ARYamaNaviActivity; it also serves for preferences, system services, dialogs and
     * geocoding.
     */
    var context: Context
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var altitudeConverter: AltitudeConverter? = null
    private var provider: String? = null
    /**
     * Used only to ask for location permission when startUpdateLocation finds neither permission
     * granted.
     */
    private var activity: ARYamaNaviActivity? = null
    private var stime: Long = 0
    /**
     * The most recent fix as delivered, kept even when later checks reject it, so drawDebug can
     * show it beside the accepted position.
     */
    private var lastLocation: Location? = null
    /**
     * Recent MSL altitudes used for median smoothing; after each accepted fix it is trimmed back
     * to at most altqueuesize entries.
     */
    private val altqueue: Queue<Double> = LinkedList()
    private val altqueuesize = 4
    /**
     * The minimum update distance last passed to requestLocationUpdates; 0 means the fast startup
     * request is still active.
     */
    private var distanceFilter = 0f
    /**
     * Counts consecutive fixes that landed inside the accuracy radius; it is reset when a fix
     * jumps outside it or when updates restart.
     */
    private var locationCount = 0
    /**
     * Accuracy in meters used to reject noisier fixes near the current position; after each fix
     * with positive accuracy it is set to max(25, accuracy + 2).
     */
    private var limitaccuracy = Float.MAX_VALUE
    /**
     * Number of fixes that came without altitude; only the first ten are logged.
     */
    private var noAltitudeCount = 0
    /**
     * Non-null while the location-settings dialog is showing, so a second call to
     * showLocationSettingDialog does nothing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays true until a fix reports a positive horizontal accuracy; until then, fixes with
     * accuracy exactly 0 are still accepted.
     */
    private var accuracy0F = true
    private var vaccuracy0F = true
    /**
     * Set for the platform provider so that the first onLocationChanged narrows updates to the
     * preferred provider at 1000 ms.
     */
    private var firstLocation = false

    init {
        this.context = context
        // A result of 0 is ConnectionResult.SUCCESS; without Play services, both the fused client
        // and the altitude converter stay null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            // A value other than "0" forces the platform LocationManager path even when Play
            // services is present.
            val segmentLocationProvider = sharedPreferences.getString("segmentLocationProvider", "0")
            if (segmentLocationProvider == "0") {
                this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            }
            // AltitudeConverter exists from API 34 on; below that, altitude is corrected with the
            // native geoid height instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                altitudeConverter = AltitudeConverter()
            }
        }
        // Throws ClassCastException if the manager is built from any other context.
        this.activity = context as ARYamaNaviActivity
        this.stime = System.currentTimeMillis()
        this.accuracy0F = true
        this.vaccuracy0F = true
    }

    /**
     * Computes declination for the given fix at the current time, and converts it from degrees to
     * radians.
     */
    private fun getMagneticDeclination(location: Location): Float {
        val geomagneticField = GeomagneticField(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.altitude.toFloat(),
            Date().time,
        )
        return Math.toRadians(geomagneticField.declination.toDouble()).toFloat()
    }

    /**
     * Serializable shapes for a reverse-geocoding reply that has a results object with muniCd and
     * lv01Nm.
     */
    @Serializable
    data class GSIAddress(val results: Results)

    @Serializable
    data class Results(val muniCd: Int, val lv01Nm: String)

    fun setAccuracy0F(value: Boolean) {
        accuracy0F = value
    }

    fun getAccuracy0F(): Boolean {
        return accuracy0F
    }

    fun setVaccuracy0F(value: Boolean) {
        vaccuracy0F = value
    }

    fun getVaccuracy0F(): Boolean {
        return vaccuracy0F
    }

    fun setNoAltitudeCount(num: Int) {
        noAltitudeCount = num
    }

    fun getNoAltitudeCount(): Int {
        return noAltitudeCount
    }

    /**
     * Restores the position and locality saved by updateLocation, falling back to 35.0, 137.0 and
     * an altitude of 0. Must run before updateLocation, because it initializes the lateinit
     * localityLocation.
     */
    fun initLocation() {
        val pref = context.getSharedPreferences("Location", Context.MODE_PRIVATE)
        // Replaces the shared object rather than mutating it, so references held from before no
        // longer change.
        currentLocation = Location(null as String?)
        currentLocation.latitude = 35.0
        currentLocation.longitude = 137.0
        currentLocation.latitude =
            pref.getFloat("Latitude", currentLocation.latitude.toFloat()).toDouble()
        currentLocation.longitude =
            pref.getFloat("Longitude", currentLocation.longitude.toFloat()).toDouble()
        currentLocation.altitude =
            pref.getFloat("Altitude", currentLocation.altitude.toFloat()).toDouble()
        // Keeps the "----" default when nothing is stored.
        locality = pref.getString("Locality", locality)!!
        localityLocation = Location(currentLocation)
        // oldLocation is the restored position moved to 0, 0.
        oldLocation = Location(currentLocation)
        oldLocation.latitude = 0.0
        oldLocation.longitude = 0.0
        // Seeds declination so the compass has a value before any live fix arrives.
        declination = getMagneticDeclination(currentLocation)
    }

    /**
     * Reports source, provider, distance filter, accepted-fix count and the accuracy of both the
     * current and the last raw fix; lastLocation may be null, and then its fields print as null.
     */
    fun drawDebug() {
        if (fusedLocationProviderClient != null) {
            Console.log(
                "LocationService " + provider + " " + currentLocation.provider + " " + distanceFilter + "m " + locationCount
            )
        } else {
            Console.log(
                "LocationManager " + provider + " " + currentLocation.provider + " " + distanceFilter + "m " + locationCount
            )
        }
        Console.log(
            currentLocation.latitude.toString() + " " + currentLocation.longitude + String.format(
                " %.1f %.1f %.1f", currentLocation.altitude, currentLocation.accuracy,
                currentLocation.verticalAccuracyMeters
            )
        )
        Console.log(
            String.format(
                "locaAcc:H:%.1f V:%.1f(%.1fm)", currentLocation.accuracy,
                currentLocation.verticalAccuracyMeters, currentLocation.altitude
            )
        )
        Console.log(
            String.format(
                "lastAcc:H:%.1f V:%.1f(%.1fm) " + lastLocation?.provider,
                lastLocation?.accuracy,
                lastLocation?.verticalAccuracyMeters,
                lastLocation?.altitude,
            )
        )
    }

    /**
     * Returns true at once after the first accepted fix. Otherwise it checks whether GPS or
     * network location is enabled, and if neither is, it shows the settings dialog and returns
     * false.
     */
    fun checkLocationService(): Boolean {
        if (initLocationF) {
            return true
        }
        if (isLocationServiceEnabled()) {
            return true
        } else {
            showLocationSettingDialog()
        }
        return false
    }

    /**
     * True when either the GPS or the network provider is enabled; fused-provider status is not
     * checked.
     */
    private fun isLocationServiceEnabled(): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val available = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        if (available) {
            return true
        }
        return locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Shows a non-cancelable dialog. Settings opens the system location settings, and Map turns
     * following off and switches to the map. Both buttons clear dialog so the prompt can appear
     * again.
     */
    private fun showLocationSettingDialog() {
        if (dialog != null) {
            return
        }
        val builder =
            AlertDialog.Builder(context, R.style.RoundedAlertDialog)
        builder.setMessage(context.getString(R.string.ASLocationPermission))
        builder.setPositiveButton(context.getString(R.string.Settings)) { _: DialogInterface?, _: Int ->
            dialog = null
            val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
        }
        builder.setCancelable(false)
        builder.setNegativeButton(context.getString(R.string.Map)) { _: DialogInterface?, _: Int ->
            dialog = null
            follow = false
            ARYamaNaviFragment.getInstance().onMapButtonTapped(null)
        }
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * When no fix has arrived yet but location services are on, it gives up waiting and switches
     * to the map screen; with services off it leaves the settings dialog path in charge.
     */
    fun timeoutLocation() {
        if (!initLocationF) {
            if (!isLocationServiceEnabled()) {
                return
            }
            ARYamaNaviFragment.getInstance().onMapButtonTapped(null)
        }
    }

    /**
     * Dismisses any pending settings dialog so it does not outlive the activity.
     */
    fun onDestroy() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Permission is checked at run time below, so lint's missing-permission warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun startUpdateLocation() {
        // Resets the accuracy gate and the GPS-initialized flag, so the first fix after a restart
        // is accepted freely and updates the declination again.
        limitaccuracy = Float.MAX_VALUE
        gpsInitialized = false
        // Requests permission and stops only when neither coarse nor fine location is granted;
        // coarse alone is enough to continue.
        if (android.Manifest.permission.ACCESS_COARSE_LOCATION.let {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                )
            } != PackageManager.PERMISSION_GRANTED && android.Manifest.permission.ACCESS_FINE_LOCATION.let {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                )
            } != PackageManager.PERMISSION_GRANTED
        ) {
            activity!!.checkLocationPermission()
            locationCount = 0
            return
        }
        if (fusedLocationProviderClient != null) {
            // read the last known location from the fused provider
            fusedLocationProviderClient!!.lastLocation
                .addOnSuccessListener { taskResult: Location? ->
                    if (taskResult != null) {
                        // Marks the cached fix as very coarse. Passed through onLocationResultSub,
                        // that sets limitaccuracy to 10002, so the next live fix is not held back
                        // by this stale one.
                        taskResult.accuracy = 10000f
                        onLocationResultSub(taskResult)
                    }
                }
            // Set before any fix is delivered, because onLocationResultSub drops fixes while this
            // is false.
            locationEnabled = true
            requestLocationUpdates(0, 0f)
        } else {
            var other: String? = null
            var network: String? = null
            var fused: String? = null
            var gps: String? = null
            var location: Location? = null
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            // Picks the cached fix with the smallest accuracy value among the enabled providers as
            // a quick first position.
            for (s in locationManager.getProviders(true)) {
                val loc = locationManager.getLastKnownLocation(s)
                if (loc != null) {
                    if (location == null || loc.accuracy < location.accuracy) {
                        location = loc
                    }
                }
            }
            if (location != null) {
                location.accuracy = 10000f
                onLocationResultSub(location)
            }
            // Registers every enabled provider at 0 ms and 0 m so the first fix comes from
            // whichever answers first.
            for (s in locationManager.getProviders(true)) {
                if (s == null) {
                    continue
                }
                when (s) {
                    android.location.LocationManager.GPS_PROVIDER -> {
                        gps = s
                    }

                    android.location.LocationManager.NETWORK_PROVIDER -> {
                        network = s
                    }

                    android.location.LocationManager.FUSED_PROVIDER -> {
                        fused = s
                    }

                    else -> {
                        other = s
                    }
                }
                // Fused and GPS need fine permission, so they are skipped when only coarse is
                // granted; they are still recorded as candidates for provider.
                if ((s == android.location.LocationManager.FUSED_PROVIDER || s == android.location.LocationManager.GPS_PROVIDER) && ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    continue
                }
                locationEnabled = true
                locationManager.requestLocationUpdates(
                    s,
                    0,
                    0f,
                    this,
                )
            }
            // Preference order is GPS, then fused, then network, then any other, because each
            // later assignment overrides the earlier ones.
            provider = other
            if (network != null) {
                provider = network
            }
            if (fused != null) {
                provider = fused
            }
            if (gps != null) {
                provider = gps
            }
            // The first onLocationChanged then calls requestLocationUpdates, whose removeUpdates
            // drops all of these registrations and keeps only the preferred provider.
            firstLocation = true
        }
        locationCount = 0
    }

    /**
     * locationEnabled is cleared first, so callbacks already queued are dropped in
     * onLocationResultSub.
     */
    fun stopUpdateLocation() {
        locationEnabled = false
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient!!.removeLocationUpdates(this)
        } else {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            locationManager.removeUpdates(this)
        }
    }

    /**
     * Re-registers this listener with new limits, always removing the old registration first so
     * only one request is active.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(minTime: Long, minDistance: Float) {
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient!!.removeLocationUpdates(this)
            // High accuracy at a 1000 ms interval. The minimum interval is capped at 1000, so
            // minTime 0 gives 0 and minTime 1000 gives 1000.
            val locationRequest: LocationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY, 1000
            ).setMinUpdateIntervalMillis(minTime.coerceAtMost(1000L)).setMaxUpdateDelayMillis(1000)
                .setMinUpdateDistanceMeters(minDistance).build()
            fusedLocationProviderClient
                ?.requestLocationUpdates(locationRequest, this, Looper.getMainLooper())
        } else {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            // The platform path uses only the preferred provider chosen in startUpdateLocation.
            locationManager.removeUpdates(this)
            locationManager.requestLocationUpdates(
                provider!!,
                minTime,
                minDistance,
                this,
            )
        }
        // Recorded so onLocationResultSub can tell whether it has already moved to the 5 m filter.
        distanceFilter = minDistance
    }

    override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
    override fun onProviderEnabled(s: String) {}
    override fun onProviderDisabled(s: String) {}
    /**
     * Platform path: on the first fix it narrows registrations to the preferred provider at 1000
     * ms before processing the fix.
     */
    override fun onLocationChanged(location: Location) {
        if (firstLocation) {
            firstLocation = false
            requestLocationUpdates(1000, 0f)
        }
        onLocationResultSub(location)
        return
    }

    @SuppressLint("MissingPermission")
    override fun onLocationResult(locationResult: LocationResult) {
        // Fused results may arrive batched; only the newest is used and an empty batch is ignored.
        val location = locationResult.locations.lastOrNull() ?: return
        onLocationResultSub(location)
        return
    }

    /**
     * Filters a raw fix, corrects and smooths its altitude, holds noisy positions in place,
     * adjusts the update rate and passes the result to setGPSLocation.
     */
    private fun onLocationResultSub(location: Location) {
        lastLocation = location
        if (!locationEnabled) {
            return
        }
        // Skips fixes while the main fragment has no view, since the downstream callbacks update
        // the screen.
        if (ARYamaNaviFragment.getInstance().view == null) {
            return
        }
        // Negative accuracy is rejected. Accuracy 0 is accepted only until a positive accuracy has
        // been seen, so some sources reporting 0 still work while mixed sources drop the zero
        // ones.
        if (location.accuracy < 0) {
            return
        } else if (location.accuracy > 0) {
            accuracy0F = false
        } else if (!accuracy0F) {
            return
        }
        var useAlt = true
        // Vertical accuracy is only checked once the altitude queue is full, so early fixes always
        // add altitude.
        if (altqueue.size >= altqueuesize && location.hasVerticalAccuracy()) {
            if (location.verticalAccuracyMeters < 0) {
                useAlt = false
            } else if (location.verticalAccuracyMeters > 0) {
                vaccuracy0F = false
            } else if (!accuracy0F) {
                useAlt = false
            }
        }
        // Fixes without altitude get 0.0 and never enter the altitude queue. The tenth such fix
        // also records a non-fatal error in Crashlytics.
        if (!location.hasAltitude()) {
            noAltitudeCount++
            if (noAltitudeCount <= 10) {
                FirebaseCrashlytics.getInstance().log("Altitude " + location.altitude + " => 0.0")
            }
            if (noAltitudeCount == 10) FirebaseCrashlytics.getInstance()
                .recordException(Exception("No Altitude"))
            location.altitude = 0.0
            useAlt = false
        }
        if (useAlt)
            try {
                // On API 34 and up, the converter attaches an MSL altitude when it can; the first
                // 100 conversions are logged with before and after values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val oalt = location.altitude
                    altitudeConverter?.addMslAltitudeToLocation(context, location)
                    if (altcount < 100) {
                        altcount++
                        FirebaseCrashlytics.getInstance().log("altitude: $oalt -> ${location.altitude}")
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && location.hasMslAltitude()) {
                    location.altitude = location.mslAltitudeMeters
                } else {
                    // Without MSL data, fused and GPS altitudes have the native geoid height
                    // subtracted, while other providers get a fixed 2.0 added.
                    if (location.provider == android.location.LocationManager.FUSED_PROVIDER || location.provider == android.location.LocationManager.GPS_PROVIDER) {
                        location.altitude -= getGeoidH(location.latitude, location.longitude).toDouble()
                    } else {
                        location.altitude += 2.0
                    }
                    // Once any GPS fix has been seen, non-GPS fixes reuse the last stored altitude
                    // instead of their own.
                    if (location.provider == android.location.LocationManager.GPS_PROVIDER) {
                        existGPSData = true
                    } else if (existGPSData) {
                        // GPSの高さがある場合、GPS以外はGPSを採用
                        location.altitude = gpsAltitude
                    }
                    // Stored in the shared companion field, so the value lasts across instances.
                    gpsAltitude = location.altitude
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        // 精度の（概ね）良いデータを基準とし、2倍の精度以内に変化がある場合として判定
        val distance = currentLocation.distanceTo(location).toDouble()
        // Example: with accuracy 20 m, a fix 30 m away is inside the 40 m radius and handled here,
        // while one 50 m away clears the queue.
        if (distance < location.accuracy * 2.0) {
            // A fix more than 2 m off that is noisier than limitaccuracy is pinned to the current
            // position and given limitaccuracy, so jitter does not move the marker.
            if (2.0 < distance && limitaccuracy < location.accuracy) {
                location.accuracy = limitaccuracy
                location.latitude = currentLocation.latitude
                location.longitude = currentLocation.longitude
            } else {
                // After 30 steady fixes, or one fix better than 10 m both horizontally and
                // vertically, it moves from the 0 m filter to 1000 ms and 5 m.
                locationCount++
                if (locationCount >= 30 || location.accuracy < 10 && location.verticalAccuracyMeters <= 10) {
                    if (distanceFilter == 0f) {
                        requestLocationUpdates(1000, 5.0f)
                    }
                }
            }
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val segmentLocationProvider = preferences.getString("segmentLocationProvider", "0")
            var s = this.provider + "[" + segmentLocationProvider + "] "
            // collect altitude
            if (useAlt) {
                // Only altitudes judged usable enter the median window; otherwise the altitude
                // carried over from currentLocation is kept.
                altqueue.add(location.altitude)
            }
            // 高度を初期化
            location.altitude = currentLocation.altitude
            // Number of queued altitudes within 0.5 m of the median; the average replaces the
            // altitude only when they are a strict majority.
            var okcount = 0
            if (altqueue.size > 0) {
                val sa = altqueue
                // The median is taken from a sorted copy, and the queue keeps its arrival order
                // for removal.
                val sa2 = sa.sorted()
                val m = sa2.size
                // For an even count this picks the upper middle value. Example: 100.0, 100.3,
                // 101.5, 100.2 sorts with 100.3 as median; 101.5 is dropped, 3 of 4 pass, and the
                // altitude becomes 300.5/3 ≈ 100.17.
                val medlo = m / 2
                val medalt = sa2[medlo]
                var altsum = 0.0
                for (f in altqueue) {
                    s += String.format("%.1f ", f)
                    // 測位中央値から５０センチ以上離れた数値は無視
                    if (f - medalt < -0.5 || 0.5 < f - medalt) {
                        continue
                    }
                    altsum += f
                    okcount++
                }
                s += " $okcount/${altqueue.size}"
                if (okcount > altqueue.size / 2) {
                    location.altitude = altsum / okcount
                    s += "!!"
                }
            }
            // Removes the oldest entry after adding, so the queue goes back to altqueuesize.
            if (altqueue.size > altqueuesize) {
                altqueue.remove()
            }
        } else {
            // A jump beyond twice the accuracy means the smoothing history no longer applies, so
            // both the queue and the steady count start over.
            altqueue.clear()
            locationCount = 0
        }
        // Fixes with accuracy 0 leave the limit as it was.
        if (location.accuracy > 0) {
            limitaccuracy = max(25.0f, location.accuracy + 2.0f)
        }
        // setGPSLocationCpp runs and initLocationF is set only when setGPSLocation passes the fix
        // on, which it does only while following.
        setGPSLocation(location) { loc: Location, s: String ->
            setGPSLocationCpp(loc.latitude, loc.longitude, loc.altitude, s)
            initLocationF = true
        }
        return
    }

    /**
     * Replaces the shared position as given, altitude included, and notifies through
     * updateLocation.
     */
    fun setIntentLocation(location: Location, locationFunc: (Location, String) -> Unit) {
        currentLocation = location
        updateLocation(locationFunc)
    }

    /**
     * Same as setIntentLocation, but the callback receives only the locality string.
     */
    fun setPhotoLocation(location: Location, locationFunc: (String) -> Unit) {
        currentLocation = location
        updateLocation { _, s -> locationFunc.invoke(s) }
    }

    /**
     * Used for a position chosen by hand: it keeps the current altitude and updates declination
     * only while no GPS fix has been accepted.
     */
    fun setLocation(location: Location, locationFunc: (Location, String) -> Unit) {
        location.altitude = currentLocation.altitude
        currentLocation = location
        if (!gpsInitialized) {
            declination = getMagneticDeclination(location)
        }
        updateLocation { loc, s ->
            locationFunc.invoke(loc, s)
            initLocationF = true
        }
    }

    /**
     * Applies an accepted fix: on the first one after a restart it looks up the country code in
     * the background, then refreshes declination and, while following, makes the fix current.
     */
    fun setGPSLocation(location: Location, locationFunc: (Location, String) -> Unit) {
        // The country code lookup runs once per startUpdateLocation; later fixes skip it until
        // gpsInitialized is reset.
        if (!gpsInitialized) {
            ARYama.instance.launch {
                var countrycode = ""
                if (Geocoder.isPresent()) {
                    try {
                        val geocoder = Geocoder(context)
                        val address = geocoder.getFromLocation(
                            currentLocation.latitude,
                            currentLocation.longitude, 1,
                        )
                        if (address != null && address.isNotEmpty()) {
                            countrycode = address[0].countryCode
                        }
                    } catch (t: Throwable) {
                        if (t !is IOException) {
                            FirebaseCrashlytics.getInstance().recordException(t)
                        }
                    }
                }
                // Falls back to the Nominatim reverse endpoint when no Geocoder exists or it gave
                // no country; IOExceptions in either path are ignored silently.
                if (countrycode.isEmpty()) {
                    try {
                        val url =
                            "${nominatimURL()}/reverse?format=json&lat=${currentLocation.latitude}&lon=${currentLocation.longitude}"
                        val jsonstr = URL(url).readText()
                        val jsonelement = Json.parseToJsonElement(jsonstr)
                        val osmbase = jsonelement.jsonObject
                        val address = osmbase["address"] as JsonElement
                        countrycode =
                            (address.jsonObject["country_code"] as? JsonPrimitive)?.content?.uppercase(
                                Locale.ROOT
                            ) ?: ""
                    } catch (t: Throwable) {
                        if (t !is IOException) {
                            FirebaseCrashlytics.getInstance().recordException(t)
                        }
                    }
                }
                // Saved only when one of the two lookups gave a result, so an earlier stored code
                // is kept otherwise.
                if (countrycode.isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CountryCode", countrycode.uppercase(Locale.ROOT))
                        .apply()
                }
            }
        }
        // Recomputed on every accepted fix, whether or not following is on.
        declination = getMagneticDeclination(location)
        gpsInitialized = true
        // When not following, the fix is recorded but the shared position, locality and native
        // side stay where the user put them.
        if (follow) {
            currentLocation = location
            updateLocation(locationFunc)
        }
    }

    /**
     * Calls the callback at once with the current locality, then reverse-geocodes again only if
     * the position has moved far enough; the callback may run a second time later.
     */
    fun updateLocation(locationFunc: (Location, String) -> Unit) {
        locationFunc.invoke(currentLocation, locality)
        val distance = currentLocation.distanceTo(localityLocation)
        val curtime = System.currentTimeMillis()
        // Refreshes after a move of 10 km, or of 200 m once 60 s have passed or when not
        // following. Example: 500 m after 30 s while following does not refresh, and the same move
        // after 60 s does.
        val issendingHttp = distance >= 10000.0 || 200.0 <= distance && (curtime - localityTime >= 60000.0 || !follow)
        if (!issendingHttp) {
            return
        }
        // Anchor and time are updated before the lookup starts, so further fixes do not start a
        // second request while it runs.
        localityLocation = Location(currentLocation)
        localityTime = curtime
        ARYama.instance.launch {
            var localityTemp = ""
            if (Geocoder.isPresent()) {
                try {
                    val geocoder = Geocoder(context)
                    val address = geocoder.getFromLocation(
                        currentLocation.latitude,
                        currentLocation.longitude, 1,
                    )
                    if (address != null && address.isNotEmpty()) {
                        // Each later field that is present overrides the one before, so the most
                        // specific of country, admin area, sub-admin area, sub-locality and
                        // locality wins.
                        if (address[0].countryName != null && address[0].countryName.isNotEmpty()) localityTemp =
                            address[0].countryName
                        if (address[0].adminArea != null && address[0].adminArea.isNotEmpty()) localityTemp =
                            address[0].adminArea
                        if (address[0].subAdminArea != null && address[0].subAdminArea.isNotEmpty()) localityTemp =
                            address[0].subAdminArea
                        if (address[0].subLocality != null && address[0].subLocality.isNotEmpty()) localityTemp =
                            address[0].subLocality
                        if (address[0].locality != null && address[0].locality.isNotEmpty()) localityTemp =
                            address[0].locality
                    }
                } catch (t: Throwable) {
                    if (t !is IOException) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                }
            }
            if (localityTemp.isEmpty()) {
                try {
                    val lat = currentLocation.latitude
                    val lon = currentLocation.longitude
                    val url =
                        "${nominatimURL()}/reverse?format=json&lat=$lat&lon=$lon"
                    val jsonstr = URL(url).readText()
                    val jsonelement = Json.parseToJsonElement(jsonstr)
                    val osmbase = jsonelement.jsonObject
                    val address = osmbase["address"]
                    if (address != null) {
                        var area = address.jsonObject["state"]
                        // later keys take precedence over earlier ones
                        for (unit in listOf(
                            "province",
                            "subdivision",
                            "suburb",
                            "borough",
                            "district",
                            "city_district",
                            "village",
                            "city",
                            "county",
                            "municipality",
                            "town"
                        )
                        ) {
                            val element = address.jsonObject[unit]
                            if (element != null) {
                                area = element
                            }
                        }
                        // A non-primitive value, or no state or later key at all, gives an empty
                        // string and the coordinate fallback.
                        localityTemp = (area as? JsonPrimitive)?.content ?: ""
                    }
                } catch (t: Throwable) {
                    if (t !is IOException) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                }
            }
            // Last resort: coordinates with two decimals, such as "35.00, 137.00".
            if (localityTemp.isEmpty()) {
                localityTemp = String.format(
                    "%.2f, %.2f",
                    currentLocation.latitude,
                    currentLocation.longitude
                )
            }
            // The callback runs again with the new name, and position and locality are saved for
            // initLocation.
            locality = localityTemp
            locationFunc.invoke(currentLocation, locality)
            val pref: SharedPreferences =
                context.getSharedPreferences("Location", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putFloat("Latitude", currentLocation.latitude.toFloat())
            editor.putFloat("Longitude", currentLocation.longitude.toFloat())
            editor.putFloat("Altitude", currentLocation.altitude.toFloat())
            editor.putString("Locality", locality)
            editor.apply()
        }
    }

    // The reverse geocoding server; the "NominatimURL" setting can point it elsewhere.
    private fun nominatimURL() =
        PreferenceManager.getDefaultSharedPreferences(context).getString("NominatimURL", "https://nominatim.openstreetmap.org")

    /**
     * Native side that receives each accepted fix with its provider name or locality string.
     */
    private external fun setGPSLocationCpp(
        latitude: Double, longitude: Double, altitude: Double, provider: String
    )

    /**
     * Native geoid height in meters at the given point, subtracted from GPS and fused altitudes
     * when no MSL value is present.
     */
    private external fun getGeoidH(latitude: Double, longitude: Double): Float

    /**
     * Shared across instances and exposed to Java; currentLocation is the single position that the
     * other code reads and mutates.
     */
    companion object {
        private lateinit var oldLocation: Location
        var locationEnabled = false
        @JvmField
        var currentLocation: Location = Location(null as String?)
        @JvmField
        var locality = "----"
        /**
         * Where the last locality lookup was made; used by updateLocation to measure distance
         * moved.
         */
        private lateinit var localityLocation: Location
        private var localityTime: Long = 0
        /**
         * False until setGPSLocation accepts a fix; reset by startUpdateLocation.
         */
        var gpsInitialized = false
        @JvmField
        var follow = true
        var declination = 0f
        /**
         * True after the first fix reaches the native side or setLocation's callback;
         * checkLocationService and timeoutLocation stop prompting after that.
         */
        var initLocationF = false
        /**
         * Once true, non-GPS fixes reuse gpsAltitude instead of their own altitude.
         */
        var existGPSData = false
        var gpsAltitude = 0.0
        /**
         * Caps the altitude-conversion log at 100 lines for the whole process.
         */
        var altcount = 0

        // The follow flag a new map screen starts with.
        @JvmStatic
        fun isFollowDefault() = follow

        // While location updates run, the position is the device's own.
        @JvmStatic
        fun isLocationLocked() = locationEnabled

        /**
         * Returns the live shared object, not a copy, so callers see later in-place changes.
         */
        @JvmStatic
        fun currentLocation() = currentLocation

        /** The map screen this device shows: Google's with Play services, Amazon's on Amazon devices, else OSM. */
        @JvmStatic
        fun mapScreen(context: Context): String = when {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0 -> "com.vallaza.ARYamaNavi.MapFragment"
            Build.MANUFACTURER == "Amazon" -> "com.vallaza.ARYamaNavi.MapaFragment"
            else -> "com.vallaza.ARYamaNavi.MapoFragment"
        }

        /**
         * Mutates the shared position in place, so every holder of currentLocation sees the new
         * bearing.
         */
        @JvmStatic
        fun setBearing(bearing: Float) {
            currentLocation.bearing = bearing
            return
        }

        /**
         * Overwrites the shared position in place without geocoding, declination or native
         * updates.
         */
        @JvmStatic
        fun setLocation(latitude: Double, longitude: Double, altitude: Double) {
            currentLocation.latitude = latitude
            currentLocation.longitude = longitude
            currentLocation.altitude = altitude
            return
        }
    }
}
