/*
 * Launches the main activity and checks the application's start-up work: the remote config
 * defaults, the banner in the ad container, the consent form and the time it records, and an
 * interstitial in place of the banner when the remote interval is positive. ApplicationMain
 * observes the process lifecycle, so backgroundAndForeground replays a stop and a start to show
 * that a return to the foreground keeps the same banner, and the After method unregisters it. A
 * screen rotation is replayed through both the activity controller and the application's
 * onConfigurationChanged. The remote config defaults are set before launch so that start-up reads
 * them.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vallaza.ARYamaNaviU.R;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApplicationMain's start-up: Firebase, the remote config, the banner, the consent form. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // one sandbox: native-lib loads once a JVM
public class ApplicationStartTest {

    /** ProcessLifecycleOwner outlives a test's application here: this one's observer leaves with it. */
    @After
    public void removeApplicationObserver() {
        // ProcessLifecycleOwner.get() returns one process-wide owner, so without this each test's
        // ApplicationMain would also receive the events of later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((ApplicationMain) RuntimeEnvironment.getApplication());
    }

    /**
     * The process goes to the background and comes back: the events ProcessLifecycleOwner sends.
     * (Robolectric installs no manifest providers, so its initializer does not run here.)
     */
    private static void backgroundAndForeground() {
        // The cast to LifecycleRegistry lets the test send the events itself; STOP comes before
        // START, the order of a trip to the background and back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Launcher.idle();
    }

    @Test
    public void theFirstStartShowsTheBannerAndAsksForConsent() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);

        FrameLayout adcontainer = main.findViewById(R.id.adcontainer);
        assertEquals(View.VISIBLE, adcontainer.getVisibility());
        // Exactly one child, the banner.
        assertEquals(1, adcontainer.getChildCount());
        View banner = adcontainer.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // the consent form was shown and answered
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(main).getConsentStatus());
        assertTrue(prefs.contains(BannerAd.CONSENT_TIME));
        // A return to the foreground finds the banner there and makes none.
        BannerAd first = app.bannerad;
        backgroundAndForeground();
        // The same BannerAd object and the same child view: the return made no new banner.
        assertEquals(first, app.bannerad);
        assertEquals(banner, adcontainer.getChildAt(0));
        // The consent menu shows the form again.
        prefs.edit().putLong(BannerAd.CONSENT_TIME, 1L).apply();
        app.ConsentMenu();
        Launcher.idle();
        assertTrue(prefs.getLong(BannerAd.CONSENT_TIME, 0L) > 1L);
    }

    @Test
    public void aTurnedScreenKeepsTheActivityAndGivesItANewBanner() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();
        FrameLayout adcontainer = main.findViewById(R.id.adcontainer);
        View banner = adcontainer.getChildAt(0);

        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Width and height in dp are swapped to match a landscape turn.
        turned.screenWidthDp = main.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = main.getResources().getConfiguration().screenWidthDp;
        Launcher.controller.configurationChange(turned);
        // The application is told of the change as well as the activity.
        app.onConfigurationChanged(turned);
        main.findViewById(R.id.maincontainer).requestLayout();
        Launcher.idle();

        // The controller still holds the same activity, so the change was handled in place without
        // a recreation.
        assertEquals(main, Launcher.controller.get());
        assertEquals(1, adcontainer.getChildCount());
        assertTrue(adcontainer.getChildAt(0) instanceof AdView);
        // A different AdView: the banner was replaced.
        assertNotEquals(banner, adcontainer.getChildAt(0));
    }

    @Test
    public void positiveInterstitialIntervalHidesTheBannerAndShowsAnInterstitialWhenAScreenCloses() {
        Map<String, Object> config = new HashMap<>();
        // With a positive interval the banner stays off and an interstitial is loaded at start
        // instead.
        config.put("interstitial_intervalA", 60);
        config.put("interstitial_firsttimeA", 0);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // fillNextLoad gives the ad that the next load delivers, so the fragment holds an
        // interstitial after launch.
        InterstitialAd.fillNextLoad(new InterstitialAd() {});
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();
        ARYamaNaviFragment fragment = (ARYamaNaviFragment) main.getSupportFragmentManager().findFragmentByTag("MAIN");

        FrameLayout adcontainer = main.findViewById(R.id.adcontainer);
        assertNull(app.bannerad);
        assertEquals(View.INVISIBLE, adcontainer.getVisibility());
        // The container is hidden and collapsed to height 0, with no children.
        assertEquals(0, adcontainer.getLayoutParams().height);
        assertEquals(0, adcontainer.getChildCount());
        assertNotNull(fragment.getInterstitialAd());

        // A screen over the AR screen closes: the interstitial shows, and its dismissal sets the close time.
        fragment.openScreen("com.vallaza.ARYamaNavi.SettingsPopupFragment", "Settings");
        Launcher.idle();
        // Popping the back stack closes the settings screen, and the interstitial shows at that
        // close.
        main.getSupportFragmentManager().popBackStack();
        // A second of clock lets the show and its dismissal run.
        Launcher.idle(Duration.ofSeconds(1));
        assertNull(fragment.getInterstitialAd());
        // The static flag is false after this first show.
        assertFalse(ARYamaNaviFragment.fullscreenAdFirstF);
        long closed = fragment.getFullscreenAdCloseTime();
        assertTrue(closed > 0);

        // The next one waits for the interval after that close.
        InterstitialAd.fillNextLoad(new InterstitialAd() {});
        // A fresh ad is loaded, so only the interval and not a missing ad can hold back the second
        // show.
        fragment.loadInterstitialAd();
        Launcher.idle();
        fragment.openScreen("com.vallaza.ARYamaNavi.SettingsPopupFragment", "Settings");
        Launcher.idle();
        main.getSupportFragmentManager().popBackStack();
        Launcher.idle(Duration.ofSeconds(1));
        // The ad is still held and the close time is unchanged: within the interval nothing
        // showed.
        assertNotNull(fragment.getInterstitialAd());
        assertEquals(closed, fragment.getFullscreenAdCloseTime());
    }

    @Test
    public void remoteConfigDefaultsStandAfterTheFetch() {
        Launcher.launch(ARYamaNaviActivity.class);

        // The values are activated by the time launch returns.
        assertTrue(RemoteConfig.getActivated());
        assertTrue(RemoteConfig.getValue("eea_country_codes").startsWith("LI,IS,NO,"));
        assertEquals(15000L, RemoteConfig.Companion.getLongValue("admob_timeout"));
        assertTrue(RemoteConfig.Companion.getBoolValue("bannerScalingA"));
        assertFalse(RemoteConfig.Companion.getBoolValue("banner_software_render"));
        // A key with no value: "", 0 and false; a value that is no number reads as 0.
        assertEquals("", RemoteConfig.getValue("no_such_key"));
        assertEquals(0L, RemoteConfig.Companion.getLongValue("map3_root"));
        assertFalse(RemoteConfig.Companion.getBoolValue("no_such_key"));
    }
}
