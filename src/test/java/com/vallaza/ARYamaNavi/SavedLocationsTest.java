/*
 * Robolectric tests of the saved-locations screens, reached from the Google map's location button.
 * Tests either write locations.json into the app's files directory before launch or start with
 * none. They act through taps, typed text and synthetic drags, and wait on the main looper until
 * the list adapter shows the expected names, because the view model reads and writes off the main
 * thread. Persistence is checked by reading the file back and by launching a fresh activity. A
 * shadow geocoder answers name searches with addresses a test sets, and one test drives the view
 * model alone to check the history limit.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.vallaza.ARYamaNaviU.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Saved locations: the list, its search and history, the edit screen, and locations.json. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SavedLocationsTest.NamedGeocoder.class)
public class SavedLocationsTest {

    /**
     * The platform geocoder, answering a name with the addresses a test sets: Robolectric's
     * ShadowGeocoder answers only the listener form and only on the instance the test holds.
     */
    @Implements(Geocoder.class)
    public static class NamedGeocoder {
        /**
         * Static, so a test sets it before searching and it keeps that value for later searches
         * until reassigned; the empty default makes a search find nothing.
         */
        static List<Address> results = java.util.Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // At most maxResults entries: with one result and a maxResults of 5, the list holds
            // that one.
            return results.subList(0, Math.min(maxResults, results.size()));
        }
    }

    /**
     * Two saved places, ids 1 and 2, with an empty history; written as locations.json before
     * launch.
     */
    private static final String SAVED = "{\"locations\":[{\"id\":1,\"name\":\"Fuji\",\"latitude\":35.36,\"longitude\":138.73},"
            + "{\"id\":2,\"name\":\"Kita\",\"latitude\":35.67,\"longitude\":138.24}],\"history\":[]}";

    @Test
    public void theListOpensWithTheSavedPlaces() throws Exception {
        save(SAVED);
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        openList(main);

        waitFor(() -> shownNames(main).equals(Arrays.asList("Fuji", "Kita")));
    }

    @Test
    public void addEditDeleteAndReorderAreKeptAcrossARestart() throws Exception {
        save(SAVED);
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        openList(main);
        waitFor(() -> shownNames(main).size() == 2);

        // Hotaka is appended after the two places already in the file; the later check on the file
        // shows it got id 3.
        main.findViewById(R.id.fabAdd).performClick();
        waitFor(() -> main.findViewById(R.id.editName) != null);
        ((EditText) main.findViewById(R.id.editName)).setText("Hotaka");
        main.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> shownNames(main).equals(Arrays.asList("Fuji", "Kita", "Hotaka")));

        // Item 0, entry 0: edit Fuji; the renamed place keeps its position in the list.
        chooseFromItemMenu(main, 0, 0);
        waitFor(() -> main.findViewById(R.id.editName) != null);
        ((EditText) main.findViewById(R.id.editName)).setText("Fuji-san");
        main.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> shownNames(main).equals(Arrays.asList("Fuji-san", "Kita", "Hotaka")));

        // Item 1, entry 1: delete Kita.
        chooseFromItemMenu(main, 1, 1);
        waitFor(() -> shownNames(main).equals(Arrays.asList("Fuji-san", "Hotaka")));

        // Dragging row 0 onto row 1 puts Hotaka ahead of Fuji-san.
        drag(list(main), 0, 1);
        waitFor(() -> shownNames(main).equals(Arrays.asList("Hotaka", "Fuji-san")));
        // After the list is left by popping the back stack, the test waits for the file to list
        // Hotaka, id 3, first.
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> saved().startsWith("{\"locations\":[{\"id\":3,\"name\":\"Hotaka\""));

        // A new activity reads the file back; Fuji-san keeps id 1 and its coordinates through the
        // rename and the reorder.
        ARYamaNaviActivity restarted = Launcher.launch(ARYamaNaviActivity.class);
        openList(restarted);
        waitFor(() -> shownNames(restarted).equals(Arrays.asList("Hotaka", "Fuji-san")));
        assertEquals(new Location(1, "Fuji-san", 35.36, 138.73),
                ((LocationListAdapter) list(restarted).getAdapter()).getCurrentList().get(1));
    }

    @Test
    public void aSearchedPlaceIsSelectedKeptInTheHistoryAndShownOnTheMapAndTheARView() throws Exception {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        openList(main);
        Address address = new Address(Locale.JAPAN);
        address.setFeatureName("Yari");
        address.setLatitude(36.34);
        address.setLongitude(137.65);
        // Set before the search, because the shadow reads it only when the search runs.
        NamedGeocoder.results = Arrays.asList(address);

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((EditText) main.findViewById(R.id.editSearch)).setText("Yari");
        // The wait also needs row 0's view holder, since the next line taps it.
        main.findViewById(R.id.buttonSearch).performClick();
        waitFor(() -> shownNames(main).equals(Arrays.asList("Yari")) && list(main).findViewHolderForAdapterPosition(0) != null);
        list(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // The searched place enters the history with id 0.
        List<Location> history = new ViewModelProvider(main).get(LocationViewModel.class).getHistory().getValue();
        assertEquals(Arrays.asList(new Location(0, "Yari", 36.34, 137.65)), history);
        // The AR view gets latitude, longitude and name; the pattern allows extra digits after
        // 36.34 and 137.65.
        assertTrue(System.getProperty("native-lib.ARYama.setPhotoLocationCpp").matches("36\\.34.*,137\\.65.*,Yari"));
        MapFragment map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("MAP");
        SupportMapFragment google = (SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.mapView);
        GoogleMap[] ready = new GoogleMap[1];
        google.getMapAsync(m -> ready[0] = m);
        idle();
        // The Google map camera is centred on the chosen place's longitude.
        assertEquals(137.65, ready[0].getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void anInvalidLatitudeIsSavedAsZero() throws Exception {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        openList(main);
        main.findViewById(R.id.fabAdd).performClick();
        waitFor(() -> main.findViewById(R.id.editName) != null);

        ((EditText) main.findViewById(R.id.editName)).setText("Peak");
        ((EditText) main.findViewById(R.id.editLatitude)).setText("north");
        ((EditText) main.findViewById(R.id.editLongitude)).setText("138.5");
        // A latitude that does not parse, here "north", is saved as 0.0; the first place in an
        // empty list gets id 1.
        main.findViewById(R.id.buttonSave).performClick();
        idle();

        List<Location> saved = new ViewModelProvider(main).get(LocationViewModel.class).getLocations().getValue();
        assertEquals(1, saved.size());
        assertEquals(new Location(1, "Peak", 0.0, 138.5), saved.get(0));
    }

    @Test
    public void theHistoryKeepsTheLatestFifty() {
        LocationViewModel model = new LocationViewModel();
        // 51 entries, p0 to p50: the oldest, p0, is dropped and the newest comes first, so p50 is
        // at index 0 and p1 at index 49.
        for (int i = 0; i <= 50; i++) {
            model.addToHistory(new Location(i, "p" + i, i, i));
        }
        List<Location> history = model.getHistory().getValue();
        assertEquals(50, history.size());
        assertEquals("p50", history.get(0).getName());
        assertEquals("p1", history.get(49).getName());
    }

    /** Opens the Google map over the AR screen, then the list from the map's location button. */
    private static void openList(FragmentActivity main) throws Exception {
        ARYamaNaviFragment.getInstance().openScreen("com.vallaza.ARYamaNavi.MapFragment", "MAP");
        // Each wait lets the next screen's views attach before they are tapped.
        waitFor(() -> main.findViewById(R.id.locationButton) != null);
        main.findViewById(R.id.locationButton).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
    }

    /** Opens the item's menu and picks an entry, as a tap on it does: 0 edit, 1 delete. */
    private static void chooseFromItemMenu(Activity main, int item, int entry) throws Exception {
        list(main).findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.buttonMore).performClick();
        idle();
        // The item menu is a popup; its list is found in the content of the latest popup window.
        ListView menu = ExListTest.findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The entry index is passed as both position and id.
        menu.performItemClick(menu.getChildAt(entry), entry, entry);
        idle();
    }

    /** A long press on one row, a move onto another and a release, as a finger drags a row. */
    private static void drag(RecyclerView list, int from, int to) {
        // Both rows must be laid out, because findViewHolderForAdapterPosition returns null for a
        // row that is not.
        View source = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        float x = source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // One pixel past the target's centre, so the moved row crosses it: with a source at top 0
        // and a target at top 100, both 100 high, y is 50 and toY is 151.
        float toY = target.getTop() + target.getHeight() / 2f + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of looper time with the finger down turns the touch into a long press, which
        // starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 4; step++) {
            // Four steps, each a quarter of the way; with the numbers above, the moves land at
            // 75.25, 100.5, 125.75 and 151.
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 4, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recyclerView);
    }

    private static List<String> shownNames(Activity main) {
        RecyclerView list = list(main);
        // Names come from the adapter's current list, not from the views, so rows that are not
        // laid out count too.
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((LocationListAdapter) list.getAdapter()).getCurrentList().get(i).getName();
        }
        return Arrays.asList(names);
    }

    private static String saved() {
        try {
            return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "locations.json").toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            // A missing or unreadable file reads as empty, so waitFor keeps polling until the file
            // is written.
            return "";
        }
    }

    private static void save(String json) throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "locations.json").toPath(), json.getBytes("UTF-8"));
    }

    /** Runs the main looper a frame on: the AR screen under the list keeps asking for frames. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds; the view model reads and writes off it. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 500 rounds of 20 ms looper time and a 10 ms real sleep, several seconds in all;
        // the sleep gives the view model's thread a turn.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // Checks once more after the last round and fails with "not reached".
        assertTrue("not reached", condition.getAsBoolean());
    }
}
