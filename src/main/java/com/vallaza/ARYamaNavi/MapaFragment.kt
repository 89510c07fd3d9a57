/*
 * Shows a map screen where the user picks a location by moving the camera, and reports that
 * location back to the host Activity. onViewCreated attaches the child SupportMapFragment, or
 * reuses one that already exists, and asks it for the map. onMapReady then wires the listeners,
 * applies the preference settings and centres the camera. The follow flag starts from
 * LocationManager.isFollowDefault(). The my-location button sets it to true, and moving the camera
 * away from a recorded non-zero target sets it to false. Leaving through the go button, the
 * toolbar or back calls setLocation, which reports the camera centre and follow to the Listener,
 * and then pops the back stack.
 */
package com.vallaza.ARYamaNavi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.amazon.geo.mapsv2.AmazonMap
import com.amazon.geo.mapsv2.CameraUpdateFactory
import com.amazon.geo.mapsv2.OnMapReadyCallback
import com.amazon.geo.mapsv2.SupportMapFragment
import com.amazon.geo.mapsv2.model.LatLng
import com.vallaza.ARYamaNaviU.R
import com.vallaza.ARYamaNaviU.databinding.MapaBinding

class MapaFragment : Fragment(), OnMapReadyCallback {

    private var follow = LocationManager.isFollowDefault()
    private var mMap: AmazonMap? = null
    /**
     * Holds the last camera centre seen by the camera-change listener. A target with a zero
     * latitude or longitude counts as unset, so the next camera move does not clear follow.
     */
    private var targetLocation = LatLng(0.0, 0.0)
    private var _binding: MapaBinding? = null
    private var listener: Listener? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Lives in the companion, so the last zoom is shared by every instance of this fragment.
         * setLocation writes it and uses 12 when no map is ready.
         */
        private var zoom = 12f
    }

    /**
     * The host Activity must implement this interface, because onAttach casts the context to it.
     */
    interface Listener {
        fun onMapFragmentSetLocationEvent(location: Location, follow: Boolean)
    }

    /**
     * If the map is not ready yet, the latitude and longitude fall back to the new Location's own
     * values, which are 0.0.
     */
    private fun setLocation() {
        val location = Location("")
        location.setLatitude(mMap?.cameraPosition?.target?.latitude ?: location.latitude)
        location.setLongitude(mMap?.cameraPosition?.target?.longitude ?: location.longitude)
        listener?.onMapFragmentSetLocationEvent(location, follow)
        zoom = mMap?.cameraPosition?.zoom ?: 12.0f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Listener.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The insets controller is built on the container view, so container must be non-null
        // here.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        // システムバーコントローラーを取得してナビゲーションバーを表示
        val windowInsetsController = WindowInsetsControllerCompat(requireActivity().window, container!!)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = MapaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onMapReady(googleMap: AmazonMap) {
        AppLog.log("LifeCycle ==== FragmentOnMapReady ====")
        mMap = googleMap

        // Resetting targetLocation to zero makes the next camera move count as unset, so follow
        // stays true. Returning false lets the map run its default button behaviour.
        googleMap.setOnMyLocationButtonClickListener {
            targetLocation = LatLng(0.0, 0.0)
            follow = true
            false
        }
        // The go button always reports the location. The work is posted to the main looper, so it
        // runs after the click handling has finished.
        view?.findViewById<Button>(R.id.goButton)?.setOnClickListener {
            Handler(Looper.getMainLooper()).post {
                setLocation()
                parentFragmentManager.popBackStack()
            }
        }
        // Unlike the go button, toolbar navigation reports the location only while LocationManager
        // is not locked.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            Handler(Looper.getMainLooper()).post {
                if (!LocationManager.isLocationLocked()) {
                    setLocation()
                }
                parentFragmentManager.popBackStack()
            }
        }
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!LocationManager.isLocationLocked()) {
                setLocation()
            }
            parentFragmentManager.popBackStack()
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

            // Among the enabled providers, this keeps the last known fix with the smallest
            // accuracy radius. For example, a 5 m GPS fix wins over a 30 m network fix.
            val providers = locationManager.getProviders(true)
            var finalLocation: Location? = null
            for (provider: String in providers) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    if (finalLocation == null || location.accuracy < finalLocation.accuracy) {
                        finalLocation = location
                    }
                }
            }
            if (finalLocation != null) {
                val zoomLevel = 10f // ズームレベル
                val defaultLocation = LatLng(finalLocation.latitude, finalLocation.longitude)
                val update = CameraUpdateFactory.newLatLngZoom(defaultLocation, zoomLevel)
                mMap!!.moveCamera(update)
            }
        }
        // Example: with targetLocation at (0,0), a move to (35.6, 139.7) keeps follow and records
        // that point. A later move to (35.7, 139.7) differs from the non-zero target, so follow
        // becomes false.
        googleMap.setOnCameraChangeListener {
            val latitude = it.target?.latitude!!
            val longitude = it.target?.longitude!!
            val zoom = it.zoom
            AppLog.log("change before:${targetLocation.latitude}, ${targetLocation.longitude}")
            AppLog.log("change after :$latitude, $longitude, $zoom")
            if (latitude != targetLocation.latitude ||
                longitude != targetLocation.longitude
            ) {
                if (targetLocation.latitude != 0.0 && targetLocation.longitude != 0.0) {
                    AppLog.log("change !!")
                    follow = false
                }
            }
            targetLocation = LatLng(it.target.latitude, it.target.longitude)
        }
        // The my-location layer is enabled when either the fine or the coarse location permission
        // is held.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true)
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true)
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(true)
        googleMap.getUiSettings().setZoomControlsEnabled(true)
        googleMap.getUiSettings().setMapToolbarEnabled(true)
        googleMap.getUiSettings().setAllGesturesEnabled(true)

        // 地図の表示設定を変更
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The preference strings "0" to "3" map to map types 1 to 4. A missing or unknown value
        // falls back to type 1.
        val mapModePref = sharedPreferences.getString("segmentMapType", "0")
        when (mapModePref) {
            "0" -> googleMap.setMapType(1)
            "1" -> googleMap.setMapType(2)
            "2" -> googleMap.setMapType(3)
            "3" -> googleMap.setMapType(4)
            else -> googleMap.setMapType(1) // デフォルト値
        }
        // The single "swMapBuilding" switch controls both the buildings layer and the indoor
        // layer.
        googleMap.setBuildingsEnabled(sharedPreferences.getBoolean("swMapBuilding", false))
        googleMap.setIndoorEnabled(sharedPreferences.getBoolean("swMapBuilding", false))
        googleMap.setTrafficEnabled(false)

        googleMap.getUiSettings().setRotateGesturesEnabled(false)//地図が回転しない
        //AmazonMapを初期化。開始位置を指定する
        val currentLatLng = LatLng(
            LocationManager.currentLocation().latitude,
            LocationManager.currentLocation().longitude
        )
        AppLog.log("cuurent Location : ${currentLatLng.latitude}, ${currentLatLng.longitude}")
        // This move runs after the best-last-known-fix move above, so the camera finishes on
        // LocationManager.currentLocation() at the current zoom.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragmentの背景色を白に設定
        view.setBackgroundColor(Color.WHITE)

        // Looking up an existing child first means recreation reuses the map fragment instead of
        // stacking a second one.
        var mapFragment: Fragment? = childFragmentManager.findFragmentById(R.id.mapaView)
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.mapaView, mapFragment)
                .commit()
        }
        mapFragment as SupportMapFragment
        // getMapAsync calls onMapReady on this fragment once the map is available.
        mapFragment.getMapAsync(this)
    }
}
