/*
 * A Robolectric shadow replaces Play's AppUpdateManagerFactory so that create returns the
 * FakeAppUpdateManager held in a static field, and the activity's update check talks to that fake.
 * The field must be set before the launch, because create reads it then. The fake is then stepped
 * through accept, download and completion, and idle delivers the state change, after which the app
 * shows a snackbar whose action installs the update.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Play's in-app update (its own fake manager): a downloaded update shows the restart snackbar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.ShadowAppUpdateManagerFactory.class,
        instrumentedPackages = "com.google.android.play.core.appupdate")
public class UpdateTest {

    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        static FakeAppUpdateManager fake;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return fake;
        }
    }

    @Test
    public void downloadedUpdateShowsSnackbarWhoseActionInstallsIt() {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        ShadowAppUpdateManagerFactory.fake = fake;
        // 2 is the available version code the fake offers.
        fake.setUpdateAvailable(2);

        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        // Launching alone starts the flow: the fake's confirmation dialog is already showing.
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        Launcher.idle();

        assertTrue(Launcher.describe(main).contains("text: An update has just been downloaded."));
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }
}
