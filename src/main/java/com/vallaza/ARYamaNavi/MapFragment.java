/*
 * Shows a Google map inside a draggable popup panel whose snap stops and alignment depend on
 * screen orientation. When the map is ready it turns on location updates if permission is granted,
 * restores map type and zoom from default shared preferences, and centres on
 * LocationManager.currentLocation. It then lets native code place one marker through static
 * fields, optionally zooming to fit that marker. While follow is true, each location result
 * animates the camera, and a user drag clears follow. On destroy the camera target goes to the
 * host's MapFragmentListener and the camera zoom is saved for the next map.
 */
package com.vallaza.ARYamaNavi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WorkSource;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ClickHandler;
import unnamed.ClientProvider;
import unnamed.Event;
import unnamed.MapFragmentBinding;
import unnamed.MapListener;
import unnamed.TouchHandler;

public final class MapFragment extends PopupFragment implements OnMapReadyCallback {
    /**
     * Static marker fields are shared by every MapFragment instance; setlectMarker writes them and
     * onMapReady reads them only after setMapCpp returns.
     */
    private static String markerTitle = "";
    private static String markerSnippet = "";
    private static String markerIcon = "";
    /**
     * Sphere radius in metres, used by distance(), so all distances here come out in metres.
     */
    private static final double earthRadius = 6378137.0;
    private static LatLng markerLatLng = new LatLng(0.0, 0.0);
    /**
     * onMapReady clears markerF before setMapCpp and checks it afterwards, so only a marker
     * selected during that native call is drawn; zoomF then chooses whether to run the
     * fit-to-marker zoom.
     */
    private static boolean markerF = false;
    private static boolean zoomF = false;
    /**
     * Static, so the last snap position survives into the next instance; it serves as the default
     * height ratio in portrait and the default width ratio in landscape.
     */
    private static float defaultSnapRatio = 0.9f;
    public static final Companion Companion = new Companion(0);
    private GoogleMap mMap;
    private MapFragmentListener listener;
    /**
     * Starts at 12, is overwritten by the stored "zoom" preference in onMapReady and by the camera
     * zoom in setLocation(), and onDestroy persists it.
     */
    private static float zoom = 12.0f;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private MapFragmentBinding _binding;
    /**
     * Lazy, so the fused client is created on first use, when requireContext can succeed, and is
     * then cached for this instance.
     */
    private final Lazy fusedLocationProviderClientDelegate;
    private final LocationCallback locationCallback;
    /**
     * True means each incoming location result recentres the camera; it is seeded from
     * LocationManager.follow when the fragment is constructed.
     */
    private boolean follow;
    private final LocationRequest locationRequest;

    /**
     * Holds the static marker setter; all three constructors ignore their arguments.
     */
    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) { }

        public Companion(int flags) { }

        /**
         * Null title, snippet or icon throws before any field is written, so no partial marker
         * state is stored.
         */
        public final void setlectMarker(String title, String snippet, String icon, double lat, double lng, boolean zoomF_) {
            title.getClass();
            snippet.getClass();
            icon.getClass();
            MapFragment.markerTitle = title;
            MapFragment.markerSnippet = snippet;
            MapFragment.markerIcon = icon;
            // A fresh LatLng is stored each call, so markerLatLng always holds the latest
            // selection, and any earlier selection is replaced.
            MapFragment.markerLatLng = new LatLng(lat, lng);
            MapFragment.markerF = true;
            MapFragment.zoomF = zoomF_;
        }
    }

    /**
     * A view that paints a filled 60-degree pie wedge of radius 160 px at its centre, aimed along
     * the heading given at construction; the heading is fixed for the view's life.
     */
    private static final class Fan extends View {
        private final Paint paint = new Paint();
        private final float bearing;

        public Fan(Context context, float heading) {
            super(context);
            // drawArc measures angles clockwise from the positive x axis, and the wedge is centred
            // on heading - 90. For example, heading 0 gives an arc from -120 to -60 degrees.
            bearing = heading - 90;
        }
        public final float getBearing() {
            return this.bearing;
        }
        public final Paint getPaint() {
            return this.paint;
        }
        @Override
        public final void onDraw(Canvas canvas) {
            canvas.getClass();
            this.paint.setColor(1073767679);
            // The bounds form a 320 by 320 square centred in the view; for a 400 by 600 view that
            // is left 40, top 140, right 360, bottom 460. The arc starts 30 degrees before the
            // bearing and sweeps 60, and useCenter true closes it into a wedge.
            canvas.drawArc(((float) getWidth() / 2.0f) - 160.0f, ((float) getHeight() / 2.0f) - 160.0f, ((float) getWidth() / 2.0f) + 160.0f, ((float) getHeight() / 2.0f) + 160.0f, bearing - 30, 60.0f, true, this.paint);
        }
    }

    /**
     * Static forwarder so callers can set the marker without going through the Companion object.
     */
    public static final void setlectMarker(String title, String snippet, String icon, double lat, double lng, boolean zoomF_) {
        Companion.setlectMarker(title, snippet, icon, lat, lng, zoomF_);
    }

    @Override
    public final float[] getHeightRatios() {
        // In portrait the height snaps to one of four stops; in landscape only the full-height
        // stop is offered.
        return isPortrait() ? new float[]{0.0f, 0.4f, 0.9f, 1.0f} : new float[]{0.0f, 1.0f};
    }

    @Override
    public final float[] getWidthRatios() {
        // Mirrors getHeightRatios: portrait offers no width stops, landscape offers the same four
        // stops for width.
        if (isPortrait()) return null;
        else return new float[]{0.0f, 0.4f, 0.9f, 1.0f};
    }

    @Override
    public final float getDefaultHeightRatio() {
        // In portrait the remembered snap ratio sets the height and the width stays full;
        // getDefaultWidthRatio does the reverse for landscape.
        return isPortrait() ? MapFragment.defaultSnapRatio : 1.0f;
    }

    @Override
    public final float getDefaultWidthRatio() {
        return isPortrait() ? 1.0f : MapFragment.defaultSnapRatio;
    }

    @Override
    public final void popupViewSnapX(float snapRatio) {
        // Both axes write the one shared field, so a snap in either orientation becomes the
        // default for the other; snapping to 0.4 in portrait makes 0.4 the default width in
        // landscape.
        MapFragment.defaultSnapRatio = snapRatio;
    }

    @Override
    public final void popupViewSnapY(float snapRatio) {
        MapFragment.defaultSnapRatio = snapRatio;
    }

    @Override
    public final PopupFragment.PopupAlignH getPopupAlignmentX() {
        // In landscape the panel aligns left when getOrientation() returns 3 and right otherwise.
        if (isPortrait()) return PopupFragment.PopupAlignH.center;
        return getOrientation() == 3 ? PopupFragment.PopupAlignH.left : PopupFragment.PopupAlignH.right;
    }

    /**
     * Native bridge: setMapCpp may select a marker, getBearingCpp supplies the wedge heading, and
     * moveLocationCpp receives camera targets.
     */
    private final native void setMapCpp();
    private final native float getBearingCpp();
    private final native void moveLocationCpp(double lat, double lng);

    public MapFragment() {
        LocationManager.Companion.getClass();
        // A snapshot taken once at construction; later changes to LocationManager.follow do not
        // reach this instance.
        this.follow = LocationManager.follow;
        ClientProvider provider = new ClientProvider(this, (byte) 29);
        // LazyKt.lazy runs the provider once, on the first getFusedLocationProviderClient call,
        // and caches what it returns.
        this.fusedLocationProviderClientDelegate = LazyKt.lazy(provider);
        this.locationCallback = new LocationCallback() {
            @Override
            public final void onLocationResult(LocationResult locationResultObj) {
                locationResultObj.getClass();
                // With follow off, the whole batch is dropped and the camera stays where the user
                // left it.
                if (follow) {
                    // A batch can hold several fixes because updates may be delayed up to 10 s;
                    // each one starts an animation, so the last fix decides where the camera ends.
                    for (android.location.Location loc : (List<android.location.Location>) locationResultObj.getLocations()) {
                        Log logger = Log.INSTANCE;
                        loc.getLatitude();
                        loc.getLongitude();
                        logger.getClass();
                        // mMap is null until onMapReady, so a result that arrives earlier moves
                        // nothing.
                        GoogleMap map = mMap;
                        if (map != null) {
                            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(loc.getLatitude(), loc.getLongitude()));
                            map.animateCamera(update);
                        }
                    }
                }
            }
        };
        // Priority 100 is high accuracy, with a 10 s interval, at least 2 s between updates, at
        // most 10 s of batching delay, and a wait for an accurate first fix.
        this.locationRequest = new LocationRequest.Builder(100, 10000L).setMinUpdateIntervalMillis(2000L).setMaxUpdateDelayMillis(10000L).setWaitForAccurateLocation(true).build();
    }

    /**
     * The public static methods from here on forward to private helpers so code outside the class
     * can reach them; refreshLocationFromCamera and updateLocationFromCamera run identical bodies.
     */
    public static void startFollowing(MapFragment fragment) {
        fragment.follow = true;
    }

    public static void onMapViewTouch(MapFragment fragment, View view, MotionEvent event) {
        onCreateView$lambda$0(fragment, view, event);
    }

    public static void closePopup(MapFragment fragment) {
        onViewCreated$lambda$0$0(fragment);
    }

    public static FusedLocationProviderClient createFusedClient(MapFragment fragment) {
        return fusedLocationProviderClient_delegate$lambda$0(fragment);
    }

    public static void onCloseClick(MapFragment fragment, View view) {
        onViewCreated$lambda$0(fragment, view);
    }

    public static void refreshLocationFromCamera(MapFragment fragment) {
        onMapReady$lambda$3(fragment);
    }

    public static void handleBackPress(MapFragment fragment, OnBackPressedCallback callback) {
        onViewCreated$lambda$3(fragment, callback);
    }

    public static void onLocationListClick(MapFragment fragment, View view) {
        onViewCreated$lambda$2(fragment, view);
    }

    public static boolean onPopupTouch(MapFragment fragment, View view, MotionEvent event) {
        return onViewCreated$lambda$1(fragment, view, event);
    }

    public static void updateLocationFromCamera(MapFragment fragment) {
        onMapReady$lambda$2(fragment);
    }

    public static void openLocationList(MapFragment fragment, String label) {
        onViewCreated$lambda$2$0(fragment, label);
    }

    public static void onCameraMoveStarted(MapFragment fragment, int reason) {
        onMapReady$lambda$1(fragment, reason);
    }

    private static final FusedLocationProviderClient fusedLocationProviderClient_delegate$lambda$0(MapFragment fragment) {
        Context context = fragment.requireContext();
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, when _binding is
     * null.
     */
    private final MapFragmentBinding getBinding() {
        MapFragmentBinding binding = _binding;
        binding.getClass();
        return binding;
    }

    /**
     * The event is handed to the popup drag logic, but returning false leaves it unconsumed, so
     * the map view still handles it.
     */
    private static final boolean onCreateView$lambda$0(MapFragment fragment, View view, MotionEvent event) {
        view.getClass();
        event.getClass();
        fragment.popupTouchListener(view, event);
        return false;
    }

    /**
     * Sets follow so later location results recentre the camera, and returns false so the event is
     * not consumed.
     */
    private static final boolean onMapReady$lambda$0(MapFragment fragment) {
        fragment.follow = true;
        return false;
    }

    private static final void onMapReady$lambda$1(MapFragment fragment, int reason) {
        // Reason 1 is the gesture reason in GoogleMap's camera-move-started listener, so only a
        // user drag stops following; the camera animations that following itself starts do not.
        if (reason != 1) {
            return;
        }
        fragment.follow = false;
    }

    /**
     * Sends the camera centre to native code, and does nothing if the map, its position or its
     * target is missing.
     */
    private static final void onMapReady$lambda$2(MapFragment fragment) {
        GoogleMap map = fragment.mMap;
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            if (position != null) {
                LatLng target = position.target;
                if (target != null) {
                    fragment.moveLocationCpp(target.latitude, target.longitude);
                }
            }
        }
    }

    private static final void onMapReady$lambda$3(MapFragment fragment) {
        GoogleMap map = fragment.mMap;
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            if (position != null) {
                LatLng target = position.target;
                if (target != null) {
                    fragment.moveLocationCpp(target.latitude, target.longitude);
                }
            }
        }
    }

    private static final void onViewCreated$lambda$0(MapFragment fragment, View view) {
        // Posting to the main looper delays the back-stack pop until the current click dispatch
        // has finished.
        new Handler(Looper.getMainLooper()).post(() -> closePopup(fragment));
    }

    private static final void onViewCreated$lambda$0$0(MapFragment fragment) {
        // Pops this popup's back-stack entry, removing the map panel.
        fragment.getParentFragmentManager().popBackStack();
    }

    private static final boolean onViewCreated$lambda$1(MapFragment fragment, View view, MotionEvent event) {
        view.getClass();
        event.getClass();
        // Unlike the map-view handler, this returns popupTouchListener's own result, so the drag
        // handle can consume the gesture.
        return fragment.popupTouchListener(view, event);
    }

    private static final void onViewCreated$lambda$2(MapFragment fragment, View view) {
        List list = fragment.getParentFragmentManager().getFragments();
        list.getClass();
        // The first fragment in the parent's list, under the map, must be an ARYamaNaviFragment, or the cast
        // throws.
        Fragment mainFragment = (ARYamaNaviFragment) CollectionsKt.firstOrNull(list);
        View mainView;
        TextView labelView;
        CharSequence text;
        // requireView throws if the first fragment has no view. If the label button is missing,
        // text stays null and String.valueOf turns it into the four-character string "null".
        if (mainFragment != null && (mainView = mainFragment.requireView()) != null
                && (labelView = (Button) mainView.findViewById(R.id.locationLabel)) != null) {
            text = labelView.getText();
        } else {
            text = null;
        }
        String label = String.valueOf(text);
        // Opening the list is posted so the fragment transaction runs after the click has been
        // handled.
        new Handler(Looper.getMainLooper()).post(() -> openLocationList(fragment, label));
    }

    private static final void onViewCreated$lambda$2$0(MapFragment fragment, String label) {
        // The list fragment is built by class name through the parent's FragmentFactory, using the
        // context's class loader.
        Fragment listFragment = fragment.getParentFragmentManager().getFragmentFactory().instantiate(fragment.requireContext().getClassLoader(), "com.vallaza.ARYamaNavi.LocationListFragment");
        Bundle bundle = new Bundle();
        LocationManager.Companion.getClass();
        // The list receives a snapshot of LocationManager.currentLocation together with the home
        // screen's label, parcelled under "current".
        double latitude = LocationManager.currentLocation.getLatitude();
        double longitude = LocationManager.currentLocation.getLongitude();
        bundle.putParcelable("current", new Location(0, label, latitude, longitude));
        listFragment.setArguments(bundle);
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        parentFragmentManager.getClass();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        // The back-stack entry lets a back press or pop remove the list again and restore the map.
        transaction.addToBackStack("Settings");
        transaction.setTransition(4097);
        int slideInRight = R.anim.slide_in_right;
        int noAnime = R.anim.no_anime;
        // The arguments are enter, exit, popEnter, popExit: the list slides in from the right,
        // slides out to the right when popped, and the map does not animate.
        transaction.setCustomAnimations(slideInRight, noAnime, noAnime, R.anim.slide_out_right);
        // The list is added on top inside maincontainer rather than replacing it, and reuses this
        // fragment's tag.
        transaction.add(R.id.maincontainer, listFragment, fragment.getTag());
        // Allows the commit even after the activity state is saved, at the cost of losing the
        // transaction if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs when the back callback fires: it pops the back stack, and Unit.INSTANCE satisfies the
     * Kotlin function type.
     */
    private static final Unit onViewCreated$lambda$3(MapFragment fragment, OnBackPressedCallback callback) {
        callback.getClass();
        fragment.getParentFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Builds a Location from the camera target and falls back to a new Location's default
     * coordinates when the map or camera is unavailable. It reports the result with the current
     * follow flag, then records the camera zoom, which onDestroy persists.
     */
    private final void setLocation() {
        android.location.Location location = new android.location.Location("");
        GoogleMap map = this.mMap;
        CameraPosition position;
        LatLng target;
        double latitude;
        if (map != null && (position = map.getCameraPosition()) != null && (target = position.target) != null) {
            latitude = target.latitude;
        } else {
            latitude = location.getLatitude();
        }
        location.setLatitude(latitude);
        GoogleMap map2 = this.mMap;
        CameraPosition position2;
        LatLng target2;
        double longitude;
        if (map2 != null && (position2 = map2.getCameraPosition()) != null && (target2 = position2.target) != null) {
            longitude = target2.longitude;
        } else {
            longitude = location.getLongitude();
        }
        location.setLongitude(longitude);
        MapFragmentListener cb = this.listener;
        if (cb != null) {
            cb.onMapFragmentSetLocationEvent(location, follow);
        }
        GoogleMap map3 = this.mMap;
        CameraPosition position3;
        float cameraZoom;
        if (map3 != null && (position3 = map3.getCameraPosition()) != null) {
            cameraZoom = position3.zoom;
        } else {
            // The fallback matches zoom's initial value of 12.
            cameraZoom = 12.0F;
        }
        zoom = cameraZoom;
    }

    public final FusedLocationProviderClient getFusedLocationProviderClient() {
        return (FusedLocationProviderClient) this.fusedLocationProviderClientDelegate.getValue();
    }

    public final LocationCallback getLocationCallback() {
        return this.locationCallback;
    }

    public final LocationRequest getLocationRequest() {
        return this.locationRequest;
    }

    @Override
    public final void onAttach(Context ctxObj) {
        ctxObj.getClass();
        super.onAttach(ctxObj);
        // The host activity must implement MapFragmentListener, or this cast throws
        // ClassCastException on attach.
        this.listener = (MapFragmentListener) ctxObj;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public final View onCreateView(LayoutInflater inflaterObj, ViewGroup containerObj, Bundle savedInstance) {
        inflaterObj.getClass();
        Window window = this.requireActivity().getWindow();
        containerObj.getClass();
        new WindowInsetsControllerCompat(window, containerObj).hide(519);
        // Inflates into the container and keeps the binding; the same call yields the root view
        // this method returns.
        ConstraintLayout rootLayout = (this._binding = MapFragmentBinding.inflate(inflaterObj, containerObj)).root;
        rootLayout.getClass();
        List children = this.getChildFragmentManager().getFragments();
        children.getClass();
        for (Fragment child : (List<Fragment>) children) {
            Log logger = Log.INSTANCE;
            String message = String.valueOf(child.getId());
            logger.getClass();
            message.getClass();
        }
        // Throws if the layout has no fragment with id mapView, and the cast requires it to be a
        // SupportMapFragment.
        Fragment mapFragmentObj = this.getChildFragmentManager().findFragmentById(R.id.mapView);
        mapFragmentObj.getClass();
        SupportMapFragment supportMapFragment = (SupportMapFragment) mapFragmentObj;
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        // Deliver the callback now if the map delegate exists, otherwise queue it
        supportMapFragment.getMapAsync(this);
        // The heading is read once here, so the wedge does not turn while the view lives.
        float bearing = this.getBearingCpp();
        MapFragmentBinding binding = this._binding;
        if (binding != null) {
            binding.fanContainer.addView(new Fan(this.getActivity(), bearing));
        }
        View mapView = supportMapFragment.getView();
        if (mapView != null) {
            // Touches on the map view also reach the popup's drag handling.
            mapView.setOnTouchListener(new TouchHandler(this, (byte) 0));
        }
        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        // setLocation() must run first: it reports the camera target while mMap is still set and
        // refreshes zoom, so the value saved next is the camera zoom at teardown. apply() writes
        // asynchronously.
        this.setLocation();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        prefs.getClass();
        SharedPreferences.Editor ed = prefs.edit();
        ed.putFloat("zoom", MapFragment.zoom);
        ed.apply();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        FusedLocationProviderClient client = this.getFusedLocationProviderClient();
        LocationCallback callbackObj = this.locationCallback;
        // Updates were requested in onMapReady; removing them here stops the callback from
        // animating a map whose view is gone.
        client.removeLocationUpdates(callbackObj);
        super.onDestroyView();
        // The binding is cleared after super, so getBinding throws from here until the next
        // onCreateView.
        this._binding = null;
    }

    @Override
    public final void onMapReady(GoogleMap mapObj) {
        mapObj.getClass();
        Log.INSTANCE.getClass();
        this.mMap = mapObj;
        // Either fine or coarse permission is enough; updates arrive on the main looper so the
        // callback can touch the map on the UI thread.
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient client = this.getFusedLocationProviderClient();
            client.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper());
        }
        MapListener cameraListener = new MapListener(this);
        mapObj.setOnMyLocationButtonClickListener(cameraListener);
        MapListener moveStartedListener = new MapListener(this);
        mapObj.setOnCameraMoveStartedListener(moveStartedListener);
        MapListener moveListener = new MapListener(this);
        mapObj.setOnCameraMoveListener(moveListener);
        MapListener idleListener = new MapListener(this);
        mapObj.setOnCameraIdleListener(idleListener);
        // The my-location layer throws a SecurityException without location permission, so it is
        // enabled only when one is granted.
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapObj.setMyLocationEnabled(true);
        } else if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapObj.setMyLocationEnabled(true);
        }
        mapObj.getUiSettings().setZoomControlsEnabled(true);
        mapObj.getUiSettings().setCompassEnabled(true);
        mapObj.getUiSettings().setMyLocationButtonEnabled(true);
        mapObj.getUiSettings().setMapToolbarEnabled(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        // Preference values "0" to "3" map to GoogleMap types 1 to 4 (normal, satellite, terrain,
        // hybrid); a missing or unknown value falls back to normal.
        String k = prefs.getString("segmentMapType", "0");
        if (k != null) {
            switch (k) {
                case "0":
                    mapObj.setMapType(1);
                    break;
                case "1":
                    mapObj.setMapType(2);
                    break;
                case "2":
                    mapObj.setMapType(3);
                    break;
                case "3":
                    mapObj.setMapType(4);
                    break;
                default:
                    mapObj.setMapType(1);
                    break;
            }
        } else {
            mapObj.setMapType(1);
        }
        // The saved zoom wins when present; otherwise the current static value is kept.
        MapFragment.zoom = prefs.getFloat("zoom", MapFragment.zoom);
        mapObj.setTrafficEnabled(false);
        mapObj.getUiSettings().setAllGesturesEnabled(true);
        LocationManager.Companion.getClass();
        double latV = LocationManager.currentLocation.getLatitude();
        double lngV = LocationManager.currentLocation.getLongitude();
        LatLng camT = new LatLng(latV, lngV);
        // Zoom is set first, then the camera is centred on the last known location, as two
        // separate instant moves.
        mapObj.moveCamera(CameraUpdateFactory.zoomTo(MapFragment.zoom));
        mapObj.moveCamera(CameraUpdateFactory.newLatLng(camT));
        // Clearing the flag keeps a marker left over from an earlier selection from being drawn
        // again.
        MapFragment.markerF = false;
        // The native side may call setlectMarker and set markerF again
        this.setMapCpp();
        if (MapFragment.markerF) {
            // Logs the icon asset name to Crashlytics before fromAsset loads the bitmap of that
            // name.
            FirebaseCrashlytics.getInstance().log("markerIcon:" + MapFragment.markerIcon);
            MarkerOptions pinOpts = new MarkerOptions();
            LatLng ltlng = MapFragment.markerLatLng;
            if (ltlng != null) {
                pinOpts.position(ltlng);
                pinOpts.snippet(MapFragment.markerSnippet);
                pinOpts.title(MapFragment.markerTitle);
                String markerName = String.valueOf(MapFragment.markerIcon);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromAsset(markerName);
                pinOpts.icon(icon);
                Marker pin = mapObj.addMarker(pinOpts);
                if (pin != null) {
                    // Opens the title and snippet bubble at once, without waiting for a tap.
                    pin.showInfoWindow();
                }
                if (MapFragment.zoomF) {
                    // Pick a zoom level that keeps the marker inside the view
                    LatLng lastPos = mapObj.getCameraPosition().target;
                    lastPos.getClass();
                    double lastLat = lastPos.latitude;
                    double markerLng = MapFragment.markerLatLng.longitude;
                    // dx2 is east-west metres per dp: the distance from the camera target to the
                    // marker's longitude along the target's latitude, divided by width in pixels
                    // over density. v is the same measure north-south using the view height.
                    double dx2 = this.distance(lastPos, new LatLng(lastLat, markerLng)) / this.requireView().getWidth()
                            * this.getResources().getDisplayMetrics().density;
                    double markerLat = MapFragment.markerLatLng.latitude;
                    double lastLng = lastPos.longitude;
                    double v = this.distance(lastPos, new LatLng(markerLat, lastLng)) / this.requireView().getHeight()
                            * this.getResources().getDisplayMetrics().density;
                    // The larger of the two spreads decides the ratio. For example, at latitude 0
                    // with dx2 = 10 and v = 5, ratio = 38000 / 10 = 3800, and log2(3800) + 0.65
                    // gives about 12.54.
                    double ratio = Math.cos(lastLat * Math.PI / 180.0) * 38_000.0 / Math.max(dx2, v);
                    // At latitude ±90 the cosine is zero, so the ratio is zero; the zoom step is
                    // then skipped and the stored zoom stays.
                    if (ratio > 0.0) {
                        double zLvl = Math.log(ratio) / Math.log(2.0) + 0.65;
                        FirebaseCrashlytics crash2 = FirebaseCrashlytics.getInstance();
                        crash2.getClass();
                        crash2.setCustomKey("zoomx", ratio);
                        FirebaseCrashlytics crash3 = FirebaseCrashlytics.getInstance();
                        crash3.getClass();
                        crash3.setCustomKey("zoomlevel", zLvl);
                        mapObj.moveCamera(CameraUpdateFactory.zoomTo((float) zLvl));
                        return;
                    }
                }
            } else {
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
        }
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstance) {
        rootView.getClass();
        super.onViewCreated(rootView, savedInstance);
        MapFragmentBinding b1 = this.getBinding();
        View locButton = b1.locationButton;
        locButton.setOnClickListener(new ClickHandler(this, (byte) 0));
        MapFragmentBinding b2 = this.getBinding();
        View bottom = b2.dragHandle;
        bottom.setElevation(4.0f);
        MapFragmentBinding b3 = this.getBinding();
        View top = b3.dragHandle;
        top.setOnTouchListener(new TouchHandler(this, (byte) 1));
        MapFragmentBinding b4 = this.getBinding();
        View closeBtn = b4.closeButton;
        closeBtn.setOnClickListener(new ClickHandler(this, (byte) 1));
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(this.requireActivity().getOnBackPressedDispatcher(), this, true, new Event(this, (byte) 24));
        rootView.setBackgroundColor(this.requireContext().getColor(R.color.colorToolbar));
    }

    /**
     * Clears follow first, so later location results cannot pull the camera back and the listener
     * is told follow is false. moveCamera jumps without animation.
     */
    public final void setLocation(android.location.Location loc) {
        loc.getClass();
        this.follow = false;
        GoogleMap gmaps = this.mMap;
        if (gmaps != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(loc.getLatitude(), loc.getLongitude()));
            gmaps.moveCamera(cameraUpdate);
        }
        MapFragmentListener cb = this.listener;
        if (cb == null) {
            return;
        }
        cb.onMapFragmentSetLocationEvent(loc, this.follow);
    }

    // Great-circle distance on a sphere with radius earthRadius
    private final double distance(LatLng pointA, LatLng pointB) {
        // The factor converts degrees to radians (π/180), and the result uses the spherical law of
        // cosines. Two equator points 1 degree of longitude apart give term1 = 0, term2 = 1, term3
        // ≈ 0.99985, acos ≈ 0.017453 rad, so about 111,319 m.
        double radLonA = pointA.longitude * 0.017453292519943295;
        double radLatA = pointA.latitude * 0.017453292519943295;
        double radLonB = pointB.longitude * 0.017453292519943295;
        double radLatB = pointB.latitude * 0.017453292519943295;
        double term1 = Math.sin(radLatA) * Math.sin(radLatB);
        double term2 = Math.cos(radLatA) * Math.cos(radLatB);
        double term3 = Math.cos(radLonB - radLonA);
        double innerTerm = (term1 + (term2 * term3));
        return MapFragment.earthRadius * Math.acos(innerTerm);
    }

    /**
     * Implemented by the host activity; both setLocation overloads send it a location and the
     * follow flag in force at that moment.
     */
    public interface MapFragmentListener {
        void onMapFragmentSetLocationEvent(android.location.Location loc, boolean follow);
    }
}
