/*
 * Robolectric tests of the app's location path. A simulated GPS fix is fed to the platform
 * location manager, and the result is read back from a system property that holds what the
 * engine's entry point was handed; it is polled while the main looper and background work run. A
 * local HTTP server answers the reverse lookup, so the place name resolves without the network. A
 * second test drives the dialog shown when location is off, through both of its buttons.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Location: a fix reaches the engine with its altitude and place name; the location-off dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with StartTest: native-lib loads once a JVM
public class LocationTest {
    /**
     * System property read by engineAfter; its value is latitude, longitude, altitude and place
     * name, comma-separated.
     */
    private static final String ENGINE = "native-lib.LocationManager.setGPSLocationCpp";

    private Application app;

    @Before
    public void setUp() {
        // Cleared before each test so a value from an earlier test cannot satisfy engineAfter.
        System.clearProperty(ENGINE);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Resets the manager's static flags and turns following on, so state left by another test
        // does not carry over.
        LocationManager.Companion.setInitLocationF(false);
        LocationManager.Companion.setGpsInitialized(false);
        LocationManager.follow = true;
    }

    @After
    public void tearDown() {
        System.clearProperty(ENGINE);
    }

    private android.location.LocationManager platform(Context context) {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A fix, on the location manager of the context the program asked (each context has its own here). */
    private void fix(Context context, double latitude, double longitude, double altitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(altitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(platform(context)).simulateLocation(fix);
    }

    /** Runs the main looper until what the engine was handed ends with the place name. */
    private String engineAfter(String place) throws InterruptedException {
        // Up to 100 rounds of a 50 ms real sleep plus 50 ms of looper time, about 5 s in all. The
        // sleep lets background work run, and the idle runs what it posts back to the main thread.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String kept = System.getProperty(ENGINE);
            // An earlier value with another place name, or none, is passed over; only one ending
            // in ",place" ends the wait.
            if (kept != null && kept.endsWith("," + place)) return kept;
        }
        throw new AssertionError("the engine got " + System.getProperty(ENGINE));
    }

    /** A stored value, once the thread that stores it after the engine is handed the place has run. */
    private static String stored(android.content.SharedPreferences prefs, String key) throws InterruptedException {
        // Polls every 20 ms for up to about 2 s; returns null if the key never appears, which the
        // caller's assertEquals then reports.
        for (int i = 0; i < 100 && prefs.getString(key, null) == null; i++) {
            Thread.sleep(20);
        }
        return prefs.getString(key, null);
    }

    /** The geocoder (Robolectric's) knows no address here, so the name comes from Nominatim, served locally. */
    @Test
    public void aFixReachesTheEngineWithItsAltitudeAndPlaceName() throws Exception {
        // Port 0 picks a free port; the preference below is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/reverse", exchange -> {
            // Of this answer, only the town and the country code are checked below.
            byte[] body = "{\"address\":{\"state\":\"Nagano\",\"town\":\"Hakuba\",\"country_code\":\"jp\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Committed before launch, so the activity finds this base address when it resolves
            // the place.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("NominatimURL", "http://localhost:" + server.getAddress().getPort()).commit();
            shadowOf(platform(app)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);

            fix(activity, 36.7, 137.85, 700.0);

            // The altitude 700.0 reaches the engine as 700, after the coordinates and before the
            // name.
            assertEquals("36.7,137.85,700,Hakuba", engineAfter("Hakuba"));
            assertEquals("Hakuba", stored(app.getSharedPreferences("Location", Context.MODE_PRIVATE), "Locality"));
            // The country code arrives as "jp" and is stored upper-cased as "JP".
            assertEquals("JP", stored(PreferenceManager.getDefaultSharedPreferences(app), "CountryCode"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void theLocationOffDialogOpensTheSettingsOrTheMap() {
        // With location off, launching the activity shows the dialog at once.
        shadowOf(platform(app)).setLocationEnabled(false);
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The positive button leads to the system location settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Asking to follow again while location is still off brings up the dialog, which is
        // fetched anew.
        ARYama.startFollowLocation();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button turns following off and opens the map, found under the tag "MAP".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(LocationManager.follow);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MAP"));
    }
}
