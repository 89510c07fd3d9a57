/*
 * Robolectric tests for the map screens the AR screen can open: OSM, Google and, on a device whose
 * manufacturer is Amazon, the Amazon map. Each test launches the activity and opens a map. It then
 * moves the map by setting its centre or by a synthetic drag. Afterwards it checks what the AR
 * view was handed, read back from a system property as comma-separated latitude and longitude, and
 * that following is off. The segmentMapType preference is written before launch, and each test
 * checks the map type that results.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.vallaza.ARYamaNaviU.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;

/** Each map opens from the AR screen, follows, changes type, and the place chosen on it goes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with StartTest: native-lib loads once a JVM
public class MapsTest {
    /**
     * Read by arView; cleared in setUp so each test sees only the place its own map sent.
     */
    private static final String AR_VIEW = "native-lib.ARYama.setLocationCpp";

    @Before
    public void setUp() {
        System.clearProperty(AR_VIEW);
        // Following starts on, so each test can see the map turn it off.
        LocationManager.follow = true;
        // No network: the OSM map loads no tiles.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper through the next frames (a layout pass holds the queue until its frame). */
    private static void idle() {
        // Gives 500 ms of looper time per call; tests call it after each step that posts work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Fragment openMap(ARYamaNaviActivity activity) {
        // Opens whichever map the preferences and device select; each caller casts the result to
        // the class it expects.
        ARYamaNaviFragment.getInstance().onMapButtonTapped(null);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("MAP");
    }

    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre and ends dx, dy pixels away, with 50 ms between
        // events.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /**
     * Splits the stored value at commas, so index 0 is latitude and 1 is longitude; fails if no
     * map sent a place.
     */
    private static String[] arView() {
        String kept = System.getProperty(AR_VIEW);
        if (kept == null) throw new AssertionError("no place reached the AR view");
        return kept.split(",");
    }

    @Test
    public void theOsmMapFollowsAndSendsTheChosenPlaceBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);
        MapoFragment map = (MapoFragment) openMap(activity);
        ShadowLocationManager locations = shadowOf((android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // With fine location granted, the OSM map is expected among the location manager's update
        // listeners.
        assertTrue(locations.getLocationUpdateListeners().contains(map));
        MapView mapView = map.requireView().findViewById(R.id.mapaView);
        View follow = map.requireView().findViewById(R.id.myLocationButton2);
        // While following, the follow button is visible.
        assertEquals(View.VISIBLE, follow.getVisibility());

        // Moving the centre away hides the follow button; the go button then sends that centre,
        // 36.4, 138.2, to the AR view.
        mapView.getController().setCenter(new GeoPoint(36.4, 138.2));
        idle();
        assertEquals(View.INVISIBLE, follow.getVisibility());
        map.requireView().findViewById(R.id.goButton).performClick();
        idle();

        String[] place = arView();
        assertEquals(36.4, Double.parseDouble(place[0]), 1e-6);
        assertEquals(138.2, Double.parseDouble(place[1]), 1e-6);
        assertFalse(LocationManager.follow);
        // Up to 40 rounds of 500 ms, 20 s of looper time, until the map's view is gone.
        for (int i = 0; i < 40 && map.getView() != null; i++) idle();
        // The map screen has closed: its location updates end with it.
        assertFalse(locations.getLocationUpdateListeners().contains(map));
    }

    @Test
    public void theGoogleMapTakesItsTypeFollowsTheDragAndSendsAPlaceBack() {
        // The value "2" is expected to give map type 3 once the Google map is ready.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("segmentMapType", "2").commit();
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);
        ARYamaNaviFragment.getInstance().openScreen("com.vallaza.ARYamaNavi.MapFragment", "MAP");
        idle();
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag("MAP");
        com.google.android.gms.maps.SupportMapFragment google =
                (com.google.android.gms.maps.SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.mapView);
        com.google.android.gms.maps.GoogleMap[] ready = new com.google.android.gms.maps.GoogleMap[1];
        // The callback fills the one-slot array; idle runs it, so ready[0] is set before it is
        // read.
        google.getMapAsync(m -> ready[0] = m);
        idle();
        assertEquals(3, ready[0].getMapType());
        double startLongitude = ready[0].getCameraPosition().target.longitude;

        // A 200 px drag to the left moves the camera east, so longitude grows. The map also hands
        // the new centre to the move-location entry point, whose second field must match the
        // camera within 1e-3.
        drag(google.requireView(), -200f, 0f);
        double longitude = ready[0].getCameraPosition().target.longitude;
        assertTrue(longitude > startLongitude);
        assertEquals(longitude, Double.parseDouble(System.getProperty("native-lib.MapFragment.moveLocationCpp").split(",")[1]), 1e-3);

        // The place picked for the map (as the location list does) goes to the AR view, following off.
        android.location.Location picked = new android.location.Location("");
        picked.setLatitude(36.1);
        picked.setLongitude(longitude);
        map.setLocation(picked);
        idle();
        String[] place = arView();
        assertEquals(36.1, Double.parseDouble(place[0]), 1e-6);
        assertFalse(LocationManager.follow);
    }

    @Test
    public void onAnAmazonDeviceTheAmazonMapOpensAndSendsTheDraggedPlaceBack() {
        // With the manufacturer set to Amazon, openMap gets the Amazon map; the value "1" is
        // expected to give its map type 2.
        ShadowBuild.setManufacturer("Amazon");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("segmentMapType", "1").commit();
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);
        MapaFragment map = (MapaFragment) openMap(activity);
        com.amazon.geo.mapsv2.SupportMapFragment amazon =
                (com.amazon.geo.mapsv2.SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.mapaView);
        com.amazon.geo.mapsv2.AmazonMap[] ready = new com.amazon.geo.mapsv2.AmazonMap[1];
        amazon.getMapAsync(m -> ready[0] = m);
        idle();
        assertEquals(2, ready[0].getMapType());
        double startLatitude = ready[0].getCameraPosition().target.latitude;

        // Dragging 200 px down moves the camera north, so the latitude the go button sends must
        // exceed the starting one.
        drag(amazon.requireView(), 0f, 200f);
        map.requireView().findViewById(R.id.goButton).performClick();
        idle();

        String[] place = arView();
        assertTrue(Double.parseDouble(place[0]) > startLatitude);
        assertFalse(LocationManager.follow);
    }
}
