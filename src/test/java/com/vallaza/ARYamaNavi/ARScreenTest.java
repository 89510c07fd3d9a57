/*
 * Drives the main activity's AR fragment through its views and menus and checks what the engine
 * receives, read back as system properties named after each engine call. Each test starts from
 * launch, which finds the fragment tagged MAIN and its binding. The helpers build one- and
 * two-finger touch events, step the main looper's clock so posted work runs, drain the queue of
 * started activities for a matching intent, and answer permission requests. The pinch and rotate
 * tests trace finger positions through to the engine's zoom and rotate values. The time tests
 * check the engine's clock after the date and time dialogs, the menus and the hold-to-repeat
 * buttons.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.vallaza.ARYamaNaviU.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ARYamaNaviBinding;

/** The AR screen as the main activity adds it at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with StartTest: native-lib loads once a JVM
public class ARScreenTest {
    private ARYamaNaviFragment fragment;
    private ARYamaNaviBinding binding;

    @Before
    public void launch() {
        // The tag lookup fails every test at once if the activity has not added its AR fragment.
        ARYamaNaviActivity activity = Launcher.launch(ARYamaNaviActivity.class);
        fragment = (ARYamaNaviFragment) activity.getSupportFragmentManager().findFragmentByTag("MAIN");
        assertNotNull(fragment);
        binding = fragment.get_binding();
    }

    /** Moves the clock on; what a task posts runs only once the clock reaches it. */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String engine(String key) {
        // Null means no value has been recorded for the call named by key; tests parse the
        // comma-separated text, such as "300,400" for a tap.
        return System.getProperty("native-lib." + key);
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are the same uptime, so a DOWN followed at once by an UP reads
        // as a quick tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 let gesture detectors follow each finger from one event to the next;
        // the coords array keeps the same order.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // The long form of obtain takes pointer count 2, meta and button state 0, x and y
        // precision 1, and device id, edge flags, source and flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The next activity that the program has started and that matches, or null. */
    private Intent started(Predicate<Intent> matches) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here for not
        // matching are gone for any later call.
        for (Intent next; (next = shadowOf(fragment.requireActivity()).getNextStartedActivity()) != null; ) {
            if (matches.test(next)) return next;
        }
        return null;
    }

    private Intent permissionRequest() {
        return started(i -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
    }

    private void menuItem(View button, int... titles) {
        // The click builds the popup; the item ids are the titles' string resource ids, run in
        // order on the popup fetched afresh each time, for example TimeMenu and then PlusHour.
        button.performClick();
        for (int title : titles) fragment.getPopup().getMenu().performIdentifierAction(title, 0);
    }

    @Test
    public void theScreenShowsWithItsControlsAndTheEngineRuns() {
        assertTrue(fragment.isVisible());
        assertEquals(View.VISIBLE, binding.shutterButton.getVisibility());
        assertEquals(View.VISIBLE, binding.displayMenuButton.getVisibility());
        idle(100);
        assertNotNull("the frame loop updates the engine", engine("ARYama.updateCpp"));
    }

    @Test
    public void aTapAPinchAndARotationReachTheEngine() {
        View surface = binding.uiSurfaceView;
        touch(surface, MotionEvent.ACTION_DOWN, 300, 400);
        touch(surface, MotionEvent.ACTION_UP, 300, 400);
        // A DOWN and an UP at the same point count as a tap, recorded with its view coordinates.
        assertEquals("300,400", engine("ARYama.tapGestureCpp"));

        touch(surface, MotionEvent.ACTION_DOWN, 300, 400);
        // POINTER_DOWN with pointer index 1 in the action's index bits adds a second finger at
        // 500,400 beside the first at 300,400: a spread of 200 px on a horizontal line.
        touch2(surface, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400, 500, 400);
        idle(20);
        // The fingers spread to 250 and 550, 300 px apart; the 20 ms idles put time between the
        // events.
        touch2(surface, MotionEvent.ACTION_MOVE, 250, 400, 550, 400);
        idle(20);
        // From (200,350) to (600,450) the spread is about 412 px, over twice the starting 200, and
        // the line now tilts by atan(100/400), about 14 degrees, so both zoom and rotation change.
        touch2(surface, MotionEvent.ACTION_MOVE, 200, 350, 600, 450);
        String zoom = engine("ARYama.setZoomCpp");
        assertNotNull("a pinch zooms", zoom);
        // Only the first comma-separated field is compared: a factor above 1 for a spread that
        // grew.
        assertTrue(Float.parseFloat(zoom.split(",")[0]) > 1f);
        String rotate = engine("ARYama.setRotateCpp");
        assertNotNull("a turn rotates", rotate);
        // The rotation's first field must differ from 0 by more than 0.01.
        assertNotEquals(0f, Float.parseFloat(rotate.split(",")[0]), 0.01f);
    }

    @Test
    public void aTurnAcrossTheHalfTurnLineRotatesByItsOwnAngle() {
        View surface = binding.uiSurfaceView;
        // the line between the fingers at 175 degrees, then at -175: a 10 degree turn
        float dx = (float) (200 * Math.cos(Math.toRadians(175))), dy = (float) (200 * Math.sin(Math.toRadians(175)));
        // dx is about -199.24 and dy about 17.43, so the two fingers sit 400 px apart, mirrored
        // through the point (400,400).
        touch(surface, MotionEvent.ACTION_DOWN, 400 + dx, 400 + dy);
        touch2(surface, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400 + dx, 400 + dy, 400 - dx, 400 - dy);
        idle(20);
        // Flipping the sign of dy moves the line from 175 to -175 degrees; the plain difference of
        // the two angles is -350, and the expected 10 is that plus 360, the turn the fingers made.
        touch2(surface, MotionEvent.ACTION_MOVE, 400 + dx, 400 - dy, 400 - dx, 400 + dy);
        assertEquals(10f, Float.parseFloat(engine("ARYama.setRotateCpp").split(",")[0]), 0.01f);
    }

    @Test
    public void theDateAndTimeDialogsAndTheHoldButtonsChangeTheTime() {
        binding.dateButton.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only changes the picker; onClick with BUTTON_POSITIVE passes the date on as a
        // press on OK would.
        date.updateDate(2020, Calendar.JULY, 14);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        binding.timeButton.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(5, 30);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);

        Calendar shown = Calendar.getInstance();
        // getSec1970 is seconds since 1970 as a double; times 1000 gives the milliseconds Calendar
        // takes, read in the default time zone.
        shown.setTimeInMillis((long) (fragment.getArYama().getSec1970() * 1000));
        assertEquals(2020, shown.get(Calendar.YEAR));
        assertEquals(Calendar.JULY, shown.get(Calendar.MONTH));
        assertEquals(14, shown.get(Calendar.DATE));
        assertEquals(5, shown.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, shown.get(Calendar.MINUTE));
        assertEquals(View.VISIBLE, binding.nowButton.getVisibility());
        // An hour on while the time stands still; then it runs again from the moment shown.
        menuItem(binding.popupMenuButton, R.string.TimeMenu, R.string.PlusHour);
        menuItem(binding.popupMenuButton, R.string.SpeedMenu, R.string.RealTime);
        // The time shown while the clock runs is getSec1970 plus getOffset1970, so 5:30 with the
        // hour added reads 6:30.
        shown.setTimeInMillis((long) ((fragment.getArYama().getSec1970() + fragment.getArYama().getOffset1970()) * 1000));
        assertEquals(6, shown.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, shown.get(Calendar.MINUTE));

        touch(binding.fwdButton, MotionEvent.ACTION_DOWN, 5, 5);
        // A hundred steps of 20 ms hold the button down for 2 s, letting each repeat run as it
        // falls due.
        for (int ms = 0; ms < 2000; ms += 20) {
            idle(20);
        }
        touch(binding.fwdButton, MotionEvent.ACTION_UP, 5, 5);
        // The recorded value counts the taps sent while the button was held: at least 5 in those 2
        // s.
        int held = Integer.parseInt(engine("ARYamaNaviFragment.fwdButtonTappedCpp"));
        assertTrue("held, the button repeats faster and faster", held >= 5);
        idle(1000);
        // Another second after the UP adds no taps, so the repeat stops on release.
        assertEquals(held, Integer.parseInt(engine("ARYamaNaviFragment.fwdButtonTappedCpp")));
        touch(binding.revButton, MotionEvent.ACTION_DOWN, 5, 5);
        touch(binding.revButton, MotionEvent.ACTION_UP, 5, 5);
        assertNotNull(engine("ARYamaNaviFragment.revButtonTappedCpp"));

        // Now restarts the running clock: updateTimeF turns true and the offset goes back to 0.
        binding.nowButton.performClick();
        assertTrue(fragment.getArYama().getUpdateTimeF());
        assertEquals(0.0, fragment.getArYama().getOffset1970(), 0.0);
    }

    @Test
    public void eachMenuOpensAndItsItemsRun() {
        binding.displayMenuButton.performClick();
        PopupMenu display = fragment.getPopup();
        assertNotNull(display);
        display.getMenu().performIdentifierAction(R.string.TimeControls, 0);
        // The TimeControls item shows the time row.
        assertEquals(View.VISIBLE, binding.timeLayout.getVisibility());

        binding.settingsMenuButton.performClick();
        fragment.getPopup().getMenu().performIdentifierAction(R.string.PhotoQuality, 0);
        // The 10 ms idle lets the posted popup show before its slider is fetched.
        idle(10);
        android.widget.PopupWindow quality = fragment.getSeekBarPopup();
        // The slider is taken as child 2 of the popup's content view.
        android.widget.SeekBar slider = (android.widget.SeekBar) ((android.view.ViewGroup) quality.getContentView()).getChildAt(2);
        slider.setProgress(30); // the preference's range: 50 to 100
        // Progress 30 above the minimum of 50 gives 80, the value the engine receives.
        assertEquals("sliderPhotoQuality=80", engine("ARYamaNaviFragment.setFloatPreferenceCpp"));

        binding.popupMenuButton.performClick();
        fragment.getPopup().getMenu().performIdentifierAction(R.string.TimeMenu, 0);
        double before = fragment.getArYama().getOffset1970();
        fragment.getPopup().getMenu().performIdentifierAction(R.string.PlusHour, 0);
        // PlusHour adds 3600 s to the offset and also has the engine update its notification.
        assertEquals(before + 3600.0, fragment.getArYama().getOffset1970(), 1e-6);
        assertEquals("UpdateNotification", engine("ARYamaNaviActivity.setNotificationCpp"));

        binding.compassButton.performClick();
        fragment.getPopup().getMenu().performIdentifierAction(R.string.UseCompass, 0);
        assertEquals("compass=1", engine("ARYamaNaviFragment.setFloatPreferenceCpp"));

        // Search place opens the saved places on the current place, which their add button edits.
        binding.displayMenuButton.performClick();
        fragment.getPopup().getMenu().performIdentifierAction(R.string.SearchPlace, 0);
        idle(10);
        fragment.requireActivity().findViewById(R.id.fabAdd).performClick();
        // Polls in 100 ms steps, at most 30 times (3 s), until the edit screen's name field
        // exists.
        for (int i = 0; i < 30 && fragment.requireActivity().findViewById(R.id.editName) == null; i++) idle(100);
        assertNotNull(fragment.requireActivity().findViewById(R.id.editName));
    }

    /** The user answers a permission request with this result for each permission it names. */
    private void answer(Intent request, int result) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // One result per named permission, each with the same value.
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, result);
        // RESULT_OK with the name and result extras is the form in which the activity reads a
        // permission answer.
        shadowOf(fragment.requireActivity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void aDeniedLocationPermissionStopsFollowingAndFollowAsksAgain() {
        // the start has asked for the location permission (with the others): the user denies it
        answer(permissionRequest(), PackageManager.PERMISSION_DENIED);
        idle(10); // the Follow button's refresh is posted to it
        assertFalse(LocationManager.follow);
        assertFalse(binding.followButton.isSelected());

        // Follow turns following on and selects the button even while the permission is denied,
        // and asks for it again.
        menuItem(binding.popupMenuButton, R.string.LocationMenu, R.string.FollowLocation);
        idle(10);
        assertTrue(LocationManager.follow);
        assertTrue(binding.followButton.isSelected());
        Intent again = permissionRequest();
        assertNotNull("Follow asks again for the permission", again);
        // The shadow application grants fine location before the answer, so a later permission
        // check agrees with the GRANTED result.
        shadowOf(fragment.requireActivity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answer(again, PackageManager.PERMISSION_GRANTED);
        // following, Location… > Follow keeps following
        menuItem(binding.popupMenuButton, R.string.LocationMenu, R.string.FollowLocation);
        assertTrue(LocationManager.follow);
    }

    @Test
    public void theFollowButtonShowsWhetherTheViewFollows() {
        // Following is on at start, and the button's selected state mirrors it.
        assertTrue(LocationManager.follow);
        assertTrue(binding.followButton.isSelected());
        Location place = new Location("map");
        place.setLatitude(46.6);
        place.setLongitude(8.0);
        ((ARYamaNaviActivity) fragment.requireActivity()).onMapFragmentSetLocationEvent(place, false);
        // A location set from the map, with false as its second argument, turns following off; the
        // button's refresh runs once the 10 ms are idled.
        idle(10);
        assertFalse(LocationManager.follow);
        assertFalse(binding.followButton.isSelected());
    }

    @Test
    public void thePlanisphereItemOpensTheStorePageOfTheAbsentApp() {
        // The item starts an intent whose data is the store page URI of the app's package.
        menuItem(binding.popupMenuButton, R.string.Planisphere);
        assertNotNull(started(i -> Uri.parse("market://details?id=com.example.planisphere").equals(i.getData())));
    }

    @Test
    public void theAlbumItemAsksForAPhotoOfTheAlbum() {
        menuItem(binding.popupMenuButton, R.string.Album);
        Intent picker = started(i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        assertNotNull(picker);
        assertEquals("image/*", picker.getType());
    }

    @Test
    public void aToastShowsAndFades() {
        fragment.setToast("first");
        fragment.setToast("second");
        // After 400 ms the first text is showing; the second waits in the queue.
        idle(400);
        assertEquals(View.VISIBLE, binding.toastButton.getVisibility());
        assertEquals("first", binding.toastButton.getText().toString());
        idle(3000);
        // Three seconds later the first text has given way to the second.
        assertEquals("second", binding.toastButton.getText().toString());
        // Waits up to 10 s, 100 ms at a time, for the last toast to fade.
        for (int ms = 0; ms < 10_000 && binding.toastButton.getVisibility() == View.VISIBLE; ms += 100) {
            idle(100);
        }
        assertEquals(View.INVISIBLE, binding.toastButton.getVisibility());
        // The queue of texts is empty once the last toast has gone.
        assertTrue(fragment.getToastTexts().isEmpty());
    }
}
