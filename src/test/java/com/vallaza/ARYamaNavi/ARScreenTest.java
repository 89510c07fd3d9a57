package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The AR screen as the main activity adds it at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with StartTest: native-lib loads once a JVM
public class ARScreenTest {

    @Test
    public void theScreenShowsWithItsControls() {
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);
        ARYamaNaviFragment fragment =
                (ARYamaNaviFragment) activity.getSupportFragmentManager().findFragmentByTag("MAIN");
        assertNotNull(fragment);
        assertTrue(fragment.isVisible());
        assertEquals(View.VISIBLE, fragment.get_binding().shutterButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.get_binding().displayMenuButton.getVisibility());
    }
}
