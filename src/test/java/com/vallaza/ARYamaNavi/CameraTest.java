/*
 * Runs the camera paths of the AR fragment: the preview opening, a camera denied and then granted,
 * the shutter saving into a gallery, a shot with no camera, EXIF copying, an album photo opened in
 * photo mode, and QR codes read from frames. The camera's own threads run while the test waits, so
 * await alternates idling the main looper with real sleeps until a condition holds, for at most 10
 * s. The preview's GL surface is made by createSurface, which reaches the view's private renderer
 * field by reflection; the private onImageForQr method is reached the same way. CapturingSession
 * is installed as a shadow for every test.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.exifinterface.media.ExifInterface;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera on the AR screen: preview, shutter, album photo and QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = CapturingSession.class)
public class CameraTest {

    private static ARYamaNaviFragment arScreen(boolean cameraAllowed) {
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class, cameraAllowed);
        return (ARYamaNaviFragment) activity.getSupportFragmentManager().findFragmentByTag("MAIN");
    }

    /** Runs the main looper until the condition holds, while the camera's threads work. */
    private static void await(BooleanSupplier condition) {
        // Each pass idles 50 ms of looper clock and sleeps 50 ms of real time, so both posted
        // tasks and other threads move on; 200 passes make the 10 s limit.
        for (int ms = 0; ms < 10_000 && !condition.getAsBoolean(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that never came true fails here.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void thePreviewOpensTheCamera() {
        // True is passed to the launcher as cameraAllowed.
        GLCameraSurfaceView view = arScreen(true).getCameraView();
        assertNotNull(view);
        // the still reader is made once the camera service has opened the camera
        await(() -> view.getImageReader() != null);
    }

    /** The GL thread, which Robolectric does not run, makes the preview's surface. */
    private static void createSurface(GLCameraSurfaceView view) throws Exception {
        // The texture is handed to the renderer before its create listener is invoked; texture
        // name 0 is passed to SurfaceTexture.
        GLCameraRenderer gl = (GLCameraRenderer) field(view, "renderer");
        gl.setMSurfaceTexture(new SurfaceTexture(0));
        gl.getSurfaceCreateListener().invoke();
    }

    @Test
    public void aCameraDeniedAtTheStartOpensOnceItIsGranted() throws Exception {
        ARYamaNaviFragment fragment = arScreen(false);
        ARYamaNaviActivity activity = (ARYamaNaviActivity) fragment.requireActivity();
        // the start asks for the camera
        ShadowActivity.IntentForResult request;
        // Skips requests until one names CAMERA; if the queue runs out first, request is null and
        // the loop condition throws a NullPointerException.
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (!java.util.Arrays.asList(request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.CAMERA));
        String[] camera = {Manifest.permission.CAMERA};
        // The surface exists before the answer, so only the permission decides whether a session
        // opens.
        createSurface(fragment.getCameraView());

        activity.onRequestPermissionsResult(request.requestCode, camera, new int[] {PackageManager.PERMISSION_DENIED});
        Launcher.idle();
        // Denied: the view has no capture session.
        assertNull(fragment.getCameraView().getSession());

        // The grant is made in the shadow application before the GRANTED result, so the app's own
        // checks agree with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        Launcher.idle();
        // The view is fetched again after the grant and given its own surface.
        GLCameraSurfaceView view = fragment.getCameraView();
        createSurface(view);
        await(() -> view.getSession() != null);
    }

    @Test
    public void theShutterSavesAJpegIntoTheGalleryAndShowsItsThumbnail() throws Exception {
        Gallery gallery = Gallery.install();
        Application app = RuntimeEnvironment.getApplication();
        // The camera is allowed once the preview's GL surface exists: the test plays the GL thread,
        // which Robolectric does not run, and the user allowing the camera.
        ARYamaNaviFragment fragment = arScreen(false);
        GLCameraSurfaceView view = fragment.getCameraView();
        createSurface(view);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // initCamera is called once both the surface and the permission are in place.
        view.initCamera();
        await(() -> view.getSession() != null);

        fragment.get_binding().shutterButton.performClick();

        // The shutter's JPEG is expected at the gallery's first media URI.
        File photo = gallery.file(Uri.parse("content://media/external/images/media/1"));
        await(() -> fragment.get_binding().thumbnail.getDrawable() != null);
        // The saved file is decoded to check its height of 1280.
        assertEquals(1280, BitmapFactory.decodeFile(photo.getPath()).getHeight());
    }

    @Test
    public void aShotWithoutACameraShowsTheErrorAndTheShutterComesBack() {
        ARYamaNaviFragment fragment = arScreen(false);
        fragment.get_binding().shutterButton.performClick();
        // With no session, the shot reports through a toast that reads Error.
        await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper is idle again, the shutter is enabled for another shot.
        assertTrue(fragment.get_binding().shutterButton.isEnabled());
    }

    @Test
    public void savedExifTakesTheSourceTagsWithoutLocationAndTimeWhenAsked() throws Exception {
        File source = jpeg("source.jpg");
        File target = jpeg("target.jpg");
        ExifInterface exif = new ExifInterface(source);
        exif.setAttribute(ExifInterface.TAG_MAKE, "ARYamaNavi");
        // The source gets a make, a location and a date-time; the target starts with none.
        exif.setLatLong(35.3606, 138.7274);
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2024:08:11 05:00:00");

        // The two true flags drop the location and the time; saveExif returns true on success.
        assertTrue(new ExifUtility().saveExif(target, exif, true, true));

        ExifInterface saved = new ExifInterface(target);
        assertEquals("ARYamaNavi", saved.getAttribute(ExifInterface.TAG_MAKE));
        assertNull(saved.getLatLong());
        assertNull(saved.getAttribute(ExifInterface.TAG_DATETIME));
        // The two-argument form copies the location too: the latitude reads back within 1e-4.
        new ExifUtility().saveExif(target, exif);
        assertEquals(35.3606, new ExifInterface(target).getLatLong()[0], 1e-4);
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            // A blank 64 by 48 bitmap at JPEG quality 90 gives a file that ExifInterface can read
            // and write.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void anAlbumPhotoWithoutLocationOpensInPhotoModeWithTheDialog() throws Exception {
        Gallery.install();
        // Media location access is granted, but the photo itself carries no location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        ARYamaNaviFragment fragment = arScreen(true);
        Uri uri = fragment.requireContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        try (OutputStream out = fragment.requireContext().getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        fragment.openPhoto(uri);
        // Idling runs the posted work that puts the photo view in place and shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        GLCameraSurfaceView view = fragment.getCameraView();
        assertEquals(fragment.get_binding().cameraContainer.getChildAt(0), view);
        // cameraId holds "bitmap" in photo mode.
        assertEquals("bitmap", field(view, "cameraId"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(fragment.getString(R.string.NoLocationPhoto), message.getText().toString());
    }

    /** The camera sees a QR code of the link: the intent that the scan starts. */
    private static Intent scan(ARYamaNaviFragment fragment, String link) throws Exception {
        // A 240 by 240 QR matrix of the link, wrapped as a YUV frame on each call.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        // onImageForQr is private, so reflection makes it callable.
        Method onImageForQr = GLCameraSurfaceView.class.getDeclaredMethod("onImageForQr", Image.class);
        onImageForQr.setAccessible(true);
        // one frame in thirty is scanned
        for (int i = 0; i < 30; i++) {
            onImageForQr.invoke(fragment.getCameraView(), new YuvFrame(code));
        }
        // the screen's start has asked for other activities too (e.g. the location permission request)
        Intent[] opened = new Intent[1];
        await(() -> {
            // Drains the started activities until one names ARYamaNaviActivity; the others are
            // dropped.
            for (Intent next; opened[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null
                        && ARYamaNaviActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    @Test
    public void aFrameWithATrailQrCodeOpensTheLinkAndItsPlace() throws Exception {
        ARYamaNaviFragment fragment = arScreen(true);
        String link = "https://trail-guide.example/peak?id=42";
        Intent opened = scan(fragment, link);
        // The opened intent carries the scanned link as its data.
        assertEquals(Uri.parse(link), opened.getData());
        // a link without a place leaves the AR view's place alone
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(fragment.requireActivity(), opened);
        Launcher.idle();
        // No target location was recorded for the engine.
        assertNull(System.getProperty(TARGET));

        opened = scan(fragment, "https://trail-guide.example/y?lat=35.3606&lon=138.7274&name=Fuji");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(fragment.requireActivity(), opened);
        Launcher.idle();
        // Latitude, longitude and name from the query reach the engine; the longitude 138.7274
        // reads as 138.727.
        assertEquals("35.3606,138.727,0,Fuji", System.getProperty(TARGET));
    }

    private static final String TARGET = "native-lib.ARYama.setTargetLocationCpp";

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not in its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
