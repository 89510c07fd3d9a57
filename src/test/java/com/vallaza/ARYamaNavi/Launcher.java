package com.vallaza.ARYamaNavi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Starts the program as a launcher would: Robolectric has made the manifest's application, this
 * starts the launcher activity and runs the main looper, following each activity that one starts,
 * until an activity of the wanted class shows.
 */
final class Launcher {
    private Launcher() {}

    /** The controller of the activity that the last launch reached (a configuration change goes through it). */
    static ActivityController<? extends Activity> controller;

    static <T extends Activity> T launch(Class<T> wanted) {
        return launch(wanted, true);
    }

    /** cameraAllowed: whether the user has allowed the app the camera before this start. */
    static <T extends Activity> T launch(Class<T> wanted, boolean cameraAllowed) {
        // The AR screen's frame loop asks for every frame: frames come only as the test's clock
        // moves (see idle), not endlessly inside one ShadowLooper.idle().
        ShadowChoreographer.setPaused(true);
        android.content.Context app = RuntimeEnvironment.getApplication();
        registerCamera(app);
        if (cameraAllowed) {
            // Granted before the start, so the app finds the camera already allowed.
            shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA);
        }
        // An activity's context shows on a display, as on a device (the camera view reads its rotation).
        System.setProperty("robolectric.createActivityContexts", "true");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows at most 10 activities (the launcher, then each one started) before giving up.
        for (int step = 0; step < 10 && intent != null; step++) {
            ActivityController<Activity> controller =
                    Robolectric.buildActivity(activityClass(intent), intent).setup();
            Activity activity = controller.get();
            // An activity of the wanted class is kept as the controller and returned; any other is
            // followed to the activity it starts.
            if (wanted.isInstance(activity)) {
                Launcher.controller = controller;
                idle();
                return wanted.cast(activity);
            }
            // Each started activity is waited for for up to 10 s of the test clock, 100 ms per
            // idle, not of real time.
            intent = null;
            for (int ms = 0; ms < 10_000 && intent == null; ms += 100) {
                idle();
                intent = shadowOf(activity).getNextStartedActivity();
                // a permission request (the system's dialog) is no activity of the app
                if (intent != null && intent.getComponent() == null) intent = null;
            }
        }
        throw new AssertionError(wanted.getSimpleName() + " was not reached");
    }

    /**
     * Runs the main looper as a device does, frame after frame, for this long. With the choreographer
     * paused, a frame comes only as the clock passes it, and a pending layout holds back the
     * messages posted after it until then; ShadowLooper.idleFor jumps to its end in one step.
     */
    static void idle(Duration time) {
        // Runs whole frames: with a 10 ms frame delay, 100 ms is ten steps; a time that is not a
        // multiple of the delay runs one frame past it.
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (Duration run = Duration.ZERO; run.compareTo(time) < 0; run = run.plus(frame)) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** A tenth of a second of frames. */
    static void idle() {
        idle(Duration.ofMillis(100));
    }

    /** The device's back camera, listed by the camera service. */
    private static void registerCamera(android.content.Context app) {
        // The sizes and ranges the camera code reads to pick its streams: a 1280×960 sensor with
        // 1280×960 output both as YUV_420_888 and in the builder's default format.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics set = Shadow.extract(camera);
        set.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        set.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        set.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1280, 960));
        set.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
        set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 960)).addOutputSize(new Size(1280, 960)).build());
        // preview, QR frames and stills: three streams at once
        set.set(new CameraCharacteristics.Key<>("android.request.maxNumOutputStreams", int[].class), new int[] {1, 3, 1});
        CameraManager manager = app.getSystemService(CameraManager.class);
        try {
            // a test that starts the program twice finds the camera listed already
            if (java.util.Arrays.asList(manager.getCameraIdList()).contains("0")) return;
        } catch (android.hardware.camera2.CameraAccessException e) {
            throw new AssertionError(e);
        }
        shadowOf(manager).addCamera("0", camera);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by that name.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the screen shows: the activity, its fragments and the texts shown. */
    static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("activity: " + activity.getClass().getSimpleName() + "\n");
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                text.append("fragment: ").append(fragment.getClass().getSimpleName())
                        .append(" tag=").append(fragment.getTag()).append('\n');
            }
        }
        appendTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        // A hidden view and everything under it are left out, as are empty texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), text);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not laid out yet has size 0, which createBitmap refuses, so it gets a 1×1 image
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent folder if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
