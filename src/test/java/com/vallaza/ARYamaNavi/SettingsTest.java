/*
 * Robolectric tests that open the settings popup from the AR screen's menu before each test, then
 * drive its preferences: nested screens, segment and slider values, reset dialogs, web pages,
 * intents fired by action items, the album pick, the review flow, the consent form and a terrain
 * download from a local server. Three helpers do the navigation: top() finds the preference screen
 * of the newest popup, click() taps a preference by key and returns the newest fragment, and
 * back() pops the back stack. Steps that post work are followed by idle(), so posted tasks run
 * before the assertions.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The settings, opened from the AR screen's settings menu, and their screens and actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox: native-lib loads once a JVM
public class SettingsTest {
    /** Where the engine's stand-in keeps the last preference the AR screen handed it. */
    private static final String ENGINE_PREFERENCE = "native-lib.ARYamaNaviFragment.setFloatPreferenceCpp";
    /**
     * Set by openSettings before each test.
     */
    private ARYamaNaviActivity main;
    /**
     * The store the preference screens write, so tests can seed values and read back what a tap
     * saved.
     */
    private SharedPreferences prefs;

    @Before
    public void openSettings() {
        main = Launcher.launch(ARYamaNaviActivity.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
        ARYamaNaviFragment ar = (ARYamaNaviFragment) main.getSupportFragmentManager().findFragmentByTag("MAIN");
        // The menu button is clicked first so the Settings item is picked from the popup it shows;
        // the item's id is the R.string.Settings resource id.
        ar.get_binding().settingsMenuButton.performClick();
        ar.getPopup().getMenu().performIdentifierAction(R.string.Settings, 0);
        // Lets the popup attach before any test calls top().
        idle();
    }

    /** The AR screen asks for every frame: the clock moves in frame steps. */
    private static void idle() {
        // Each call advances the clock by 200 ms, so frame callbacks and delayed tasks due in that
        // span run before the next assertion.
        Launcher.idle(java.time.Duration.ofMillis(200));
    }

    /** The SettingsFragment of the settings popup shown on top. */
    private SettingsFragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Walks from the newest fragment back, so once a nested screen's popup is open it wins
        // over the first; the loop stops only on a match, so a popup must be showing.
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i) instanceof SettingsPopupFragment) {
                // The preference screen lives in the popup's own child fragment manager, in
                // settingsContainer, not in the activity's list.
                return (SettingsFragment) fragments.get(i).getChildFragmentManager().findFragmentById(R.id.settingsContainer);
            }
        }
    }

    private void back() {
        // Closes the newest nested screen or web page and leaves the one below on top.
        main.getSupportFragmentManager().popBackStack();
        idle();
    }

    private Fragment click(String key) {
        Preference preference = top().findPreference(key);
        preference.performClick();
        idle();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The fragment added last after the click settles: the screen the preference opened, or
        // the current settings popup when the click opened none.
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void settingsAndNestedScreenOpen() {
        assertNotNull(top().findPreference("btnResetSettings"));
        click("screenDisplay");
        assertTrue(top().findPreference("segmentMapType") instanceof SegmentPreference);
    }

    @Test
    public void segmentAndSliderChangesReachTheActivity() {
        click("screenDisplay");
        MaterialButtonToggleGroup segment = ((SegmentPreference) top().findPreference("segmentMapType")).getSegment();
        // Child 2 is the third choice; its index is stored as the string "2", and the same
        // key=value text reaches the engine.
        segment.getChildAt(2).performClick();
        assertEquals("2", prefs.getString("segmentMapType", null));
        assertEquals("segmentMapType=2", System.getProperty(ENGINE_PREFERENCE));

        back();
        click("screenPhoto");
        SeekBar slider = top().getListView().findViewById(R.id.slider);
        // Progress 30 is stored and sent as 80, so the slider's progress is mapped onto another
        // range first.
        slider.setProgress(30);
        assertEquals(80f, prefs.getFloat("sliderPhotoQuality", 0f), 0f);
        assertEquals("sliderPhotoQuality=80", System.getProperty(ENGINE_PREFERENCE));
    }

    @Test
    public void resetRestoresDefaultsAfterConfirmation() {
        // apply() updates the in-memory map at once, so the screen sees these values immediately.
        prefs.edit().putString("segmentMapType", "3").putFloat("sliderPhotoQuality", 60f).apply();
        click("btnResetSettings");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling the confirmation leaves the seeded map type as it was.
        assertEquals("3", prefs.getString("segmentMapType", null));

        click("btnResetSettings");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog alone changes nothing; the seeded 60 stays until the positive button.
        assertEquals(60f, prefs.getFloat("sliderPhotoQuality", 95f), 0f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the nested screens' segment and slider defaults reach the engine, as a change does
        assertEquals("segmentMapType=0", System.getProperty(ENGINE_PREFERENCE + ".segmentMapType"));
        // The plain property holds only the latest call, so each key's suffixed property is
        // checked: 0 for the map type, 95 for photo quality.
        assertEquals("sliderPhotoQuality=95", System.getProperty(ENGINE_PREFERENCE + ".sliderPhotoQuality"));
    }

    @Test
    public void segmentAndSliderResetToTheirDefaults() {
        click("screenLocation");
        SegmentPreference segment = top().findPreference("segmentLocationProvider");
        // Choosing child 1 stores "1"; a long press on the segment's parent row then opens a reset
        // dialog for this preference alone.
        segment.getSegment().getChildAt(1).performClick();
        assertEquals("1", prefs.getString("segmentLocationProvider", null));
        ((android.view.View) segment.getSegment().getParent()).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", prefs.getString("segmentLocationProvider", null));
        // Confirming moves the visible segment back as well, so view and store agree.
        assertEquals(0, segment.getValueIndex());

        back();
        click("screenPhoto");
        ((SeekBar) top().getListView().findViewById(R.id.slider)).setProgress(10);
        // Tapping the value label beside the slider opens the same kind of reset dialog;
        // confirming turns progress 10 back into the default 95.
        top().getListView().findViewById(R.id.sliderValue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(95f, prefs.getFloat("sliderPhotoQuality", 0f), 0f);
    }

    @Test
    public void webPagesOpen() {
        WebViewFragment privacy = (WebViewFragment) click("PrivacyPolicy");
        WebView web = privacy.requireView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(web).getLastLoadedUrl());

        back();
        WebViewFragment acknowledgements = (WebViewFragment) click("Acknowledgements");
        // The acknowledgements page reuses the fragment type with another asset and title, checked
        // through getUrl and getTitle.
        assertEquals("file:///android_asset/License.html", acknowledgements.getUrl());
        assertEquals(main.getString(R.string.Acknowledgements), acknowledgements.getTitle());
    }

    @Test
    public void licencesOpen() {
        click("License");
        // The licence list is a separate activity, recorded by Robolectric rather than started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity.class.getName(), intent.getComponent().getClassName());
    }

    private Intent startedBy(String key) {
        click(key);
        // getNextStartedActivity removes the oldest recorded intent from the queue, so each call
        // sees only what its own click fired; it gives null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void actionItemsFireTheirIntents() {
        Intent notification = startedBy("btnNotificationSetting");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notification.getAction());
        assertEquals(main.getPackageName(), notification.getStringExtra("android.provider.extra.APP_PACKAGE"));

        assertEquals(main.getString(R.string.MANUAL_URL), startedBy("btnManual").getDataString());
        assertEquals("https://www.site.example/guide/compassadjust/", startedBy("btnCompassAdjust").getDataString());
        assertEquals("market://details?id=" + main.getPackageName(), startedBy("btnStoreThisApp").getDataString());
        assertEquals("market://dev?id=DEVELOPER_ID", startedBy("btnStoreThisDev").getDataString());
        // With the star chart app not installed, its item opens the store page;
        // planisphereAppOpensAtTheCurrentPlace covers the installed case.
        assertEquals("market://details?id=com.example.planisphere", startedBy("btnARStarNaviApp").getDataString());

        Intent bug = startedBy("btnBugReport");
        assertEquals(Intent.ACTION_SENDTO, bug.getAction());
        assertEquals(main.getString(R.string.BUG_REPORT_FORMAT), bug.getStringExtra(Intent.EXTRA_SUBJECT));
        // The report body holds the version label and the build's version name, 1.0 here, followed
        // by a line break.
        assertTrue(bug.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.APP_VERSION) + ":1.0\n"));
        Intent correction = startedBy("btnDataCorrect");
        assertEquals(main.getString(R.string.CORRECTION_REQUEST), correction.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(correction.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.Language)));
    }

    @Test
    public void anAlbumPhotoOpensOnTheArScreen() throws Exception {
        ARYamaNaviFragment ar = ARYamaNaviFragment.getInstance();
        GLCameraSurfaceView camera = ar.getCameraView();
        Intent pick = startedBy("btnAlbum");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File jpeg = new java.io.File(main.getCacheDir(), "album.jpg");
        // A real 64×48 JPEG, so the app decodes an actual image rather than an empty file.
        try (java.io.OutputStream out = new java.io.FileOutputStream(jpeg)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the pick back as if the chooser returned this file's Uri with RESULT_OK.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(jpeg)));
        idle();
        assertNotNull(ar.getCameraView());
        // The photo replaces the camera view with a new one, placed first in the camera container.
        assertTrue(camera != ar.getCameraView());
        assertEquals(ar.get_binding().cameraContainer.getChildAt(0), ar.getCameraView());
    }

    @Test
    public void planisphereAppOpensAtTheCurrentPlace() {
        android.content.ComponentName app = new android.content.ComponentName("com.example.planisphere", "com.example.planisphere.Main");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // A MAIN/LAUNCHER filter makes the package manager report the star chart app as installed
        // and launchable.
        packages.addActivityIfNotPresent(app);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);
        // With 35.5, 138.75 and Fuji, the intent's data becomes geo:35.5,138.75?pn=Fuji.
        LocationManager.currentLocation.setLatitude(35.5);
        LocationManager.currentLocation.setLongitude(138.75);
        LocationManager.locality = "Fuji";

        Intent intent = startedBy("btnARStarNaviApp");
        assertEquals("geo:35.5,138.75?pn=Fuji", intent.getDataString());
        assertEquals("com.example.planisphere", intent.getPackage());
        // The locality is static and outlives this test, so it is set back for the tests that
        // follow.
        LocationManager.locality = "----";
    }

    @Test
    public void rateThisAppLaunchesTheReviewFlow() {
        // One-element array: the anonymous class may only capture effectively final locals, but
        // can change an element.
        boolean[] launched = {false};
        // Swaps the rating singleton's review manager for Play's fake, subclassed to note that the
        // flow was launched.
        unnamed.RatingManager.getInstance(main).reviewManager = new com.google.android.play.core.review.testing.FakeReviewManager(main) {
            @Override
            public com.google.android.gms.tasks.Task<Void> launchReviewFlow(android.app.Activity activity, com.google.android.play.core.review.ReviewInfo info) {
                launched[0] = true;
                return super.launchReviewFlow(activity, info);
            }
        };
        click("btnRateThisApp");
        assertTrue(launched[0]);
    }

    @Test
    public void consentMenuShowsTheConsentFormAgain() {
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        // A stop and start of the process lifecycle takes the app through a return to the
        // foreground before the menu is used.
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        idle();
        // A consent time of 1, so any later time written by the menu item shows up as larger.
        prefs.edit().putLong(BannerAd.CONSENT_TIME, 1L).apply();
        click("screenConsentMenu");
        assertTrue(prefs.getLong(BannerAd.CONSENT_TIME, 0L) > 1L);
    }

    @Test
    public void aTerrainAreaDownloadsWithProgressAndShowsAsLoaded() throws Exception {
        try (LocalServer server = new LocalServer(true)
                .serve("/map3/list.tsv", 200, "mapfuji\t300000\t-10\t-10\t10\t10\t0\n".getBytes())
                .serve("/map3/mapfuji", 200, new byte[300000])) {
            // Copies every current remote config value and overrides only the two map roots, since
            // setDefaultsAsync replaces the whole defaults map.
            java.util.Map<String, Object> config = new java.util.HashMap<>();
            FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> config.put(key, value.asString()));
            config.put("map3_root", server.url("/map3"));
            config.put("map3_root_cdn", server.url("/map3"));
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            // A stray mapjpc file that opening the terrain screen must delete, checked below.
            java.io.File oldMap = new java.io.File(main.getCacheDir(), "mapjpc");
            assertTrue(oldMap.createNewFile());

            // Play services are not on this host: the settings' check opens no map, so the test
            // runs what the check posts when they are.
            assertTrue(click("btnTerrainData") instanceof SettingsPopupFragment);
            // Runs by hand, on the settings screen on top, the task that opens the terrain map.
            new unnamed.FragmentRunnable(top(), (byte) 0).run();
            idle();
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            TerrainDataMapFragment terrain = (TerrainDataMapFragment) fragments.get(fragments.size() - 1);
            TextView status = terrain.requireView().findViewById(R.id.terrainStatus);
            List<String> shown = new java.util.ArrayList<>();
            // Records every status text so the 100% step can be found after the final text
            // replaces it.
            status.addTextChangedListener(new android.text.TextWatcher() {
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
                public void onTextChanged(CharSequence text, int start, int before, int count) {}
                public void afterTextChanged(android.text.Editable text) { shown.add(text.toString()); }
            });
            // Waits up to 200 rounds of a 20 ms sleep plus a clock step for the list fetched off
            // the main thread, stopping once an area is listed.
            for (int i = 0; i < 200 && terrain.getTerrains().isEmpty(); i++) { Thread.sleep(20); idle(); }
            idle();
            assertFalse(oldMap.exists());
            TerrainData area = terrain.getTerrains().get(0);
            // The single row gives one area, not yet downloaded, filled with the not-loaded
            // colour.
            assertEquals(main.getColor(R.color.terrainNotLoaded), area.getPoly().getFillColor());

            View map = terrain.getChildFragmentManager().findFragmentById(R.id.terrainMap).requireView();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down and up at the centre of the map view form a tap that opens the area's
                // download dialog.
                map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After confirming, polls the same way until the area reports it is loaded.
            for (int i = 0; i < 200 && area.getLoaded() == 0; i++) { Thread.sleep(20); idle(); }
            idle();
            assertTrue(shown.contains("mapfuji: 100%"));
            assertEquals("mapfuji: loaded", status.getText().toString());
            assertEquals(main.getColor(R.color.terrainLoaded), area.getPoly().getFillColor());
            // The whole 300000-byte body lands under map3 in the cache, named after the area.
            assertEquals(300000, new java.io.File(main.getCacheDir(), "map3/mapfuji").length());
        }
    }
}
