/*
 * Launches the main activity as a launcher would, checks that its main container exists, then
 * prints Launcher.describe's text of the screen and saves a screenshot.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The program's start, as a launcher runs it; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startReachesTheMainActivity() throws Exception {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);

        assertNotNull(main.findViewById(com.vallaza.ARYamaNaviU.R.id.maincontainer));
        System.out.print(Launcher.describe(main));
        // Resolved against the working directory the tests run in.
        File png = new File("target/screen.png");
        Launcher.screenshot(main, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
