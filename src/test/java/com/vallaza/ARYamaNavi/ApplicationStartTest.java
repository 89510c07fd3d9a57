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
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vallaza.ARYamaNaviU.R;
import java.util.Collections;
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
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((ApplicationMain) RuntimeEnvironment.getApplication());
    }

    /**
     * The process goes to the background and comes back: the events ProcessLifecycleOwner sends.
     * (Robolectric installs no manifest providers, so its initializer does not run here.)
     */
    private static void backgroundAndForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Launcher.idle();
    }

    @Test
    public void bannerIsPutInTheContainerWhenTheAppComesToTheForeground() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();

        backgroundAndForeground();

        FrameLayout adcontainer = main.findViewById(R.id.adcontainer);
        assertNotNull(app.bannerad);
        assertEquals(View.VISIBLE, adcontainer.getVisibility());
        assertEquals(1, adcontainer.getChildCount());
        View banner = adcontainer.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // A second return to the foreground finds the banner there and makes none.
        BannerAd first = app.bannerad;
        backgroundAndForeground();
        assertEquals(first, app.bannerad);
        assertEquals(banner, adcontainer.getChildAt(0));
        // A configuration change: once the main container is laid out again, a new banner is there.
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        main.findViewById(R.id.maincontainer).requestLayout();
        Launcher.idle();
        assertEquals(1, adcontainer.getChildCount());
        assertTrue(adcontainer.getChildAt(0) instanceof AdView);
        assertNotEquals(banner, adcontainer.getChildAt(0));
    }

    @Test
    public void positiveInterstitialIntervalHidesTheBannerContainer() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("interstitial_intervalA", 60));

        backgroundAndForeground();

        FrameLayout adcontainer = main.findViewById(R.id.adcontainer);
        assertNull(app.bannerad);
        assertEquals(View.INVISIBLE, adcontainer.getVisibility());
        assertEquals(0, adcontainer.getLayoutParams().height);
        assertEquals(0, adcontainer.getChildCount());
    }

    @Test
    public void remoteConfigDefaultsStandAfterTheFetch() {
        Launcher.launch(ARYamaNaviActivity.class);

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

    @Test
    public void consentFormIsAnsweredBeforeTheBannerAndShownAgainFromTheMenu() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ApplicationMain app = (ApplicationMain) main.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(main);
        app.ConsentMenu(); // no banner yet: nothing happens
        Launcher.idle();
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.getConsentStatus());

        backgroundAndForeground();

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        assertTrue(consent.canRequestAds());
        assertTrue(prefs.contains(BannerAd.CONSENT_TIME));

        prefs.edit().putLong(BannerAd.CONSENT_TIME, 1L).apply();
        app.ConsentMenu();
        Launcher.idle();
        assertTrue(prefs.getLong(BannerAd.CONSENT_TIME, 0L) > 1L);
    }
}
