/*
 * Tests the peak list fragment, and provides the helpers that DetailTest also uses. openList
 * commits an ExListFragment holding the given numbers into the main container and clears its
 * search text, running the looper between steps because commits and query changes only take effect
 * then. idle runs half a second of frames through Launcher. rows reads back each group's title,
 * and chooseFromMenu opens a toolbar's menu, finds the ListView in the latest popup window, and
 * clicks the entry with the given title. tap sends a real down/up pair, so the list's own touch
 * handling is exercised rather than performItemClick.
 */
package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The peak list, opened in the main activity's container as the program adds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExListTest {

    /** Opens the list of the given objects, as ExListFragment adds its lists, with no search text. */
    static ExListFragment openList(ARYamaNaviActivity main, long... objects) {
        ExListFragment list = new ExListFragment();
        // The rows show these numbers as their titles, in the given order: 3776, 3193, 3190 reads
        // back as "3776;3193;3190;".
        list.setCoords(objects);
        // The back stack entry lets back remove the list; LIST is the tag that the tests check.
        main.getSupportFragmentManager().beginTransaction().addToBackStack("List")
                .add(R.id.maincontainer, list, "LIST").commit();
        // The commit must run before requireView finds the search view.
        idle();
        ((SearchView) list.requireView().findViewById(R.id.searchView)).setQuery("", false);
        // The looper has to run again so that the filter for the empty query is applied before
        // rows are read.
        idle();
        return list;
    }

    static void idle() {
        // Half a second, five times Launcher's own default of 100 ms.
        Launcher.idle(Duration.ofMillis(500));
    }

    static String rows(ExListFragment list) {
        ExpandableListView exList = list.requireView().findViewById(R.id.exlist);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < exList.getExpandableListAdapter().getGroupCount(); i++) {
            View row = exList.getExpandableListAdapter().getGroupView(i, false, null, exList);
            // Only each group row's title view is read; a row without listitem_title would fail
            // here with a NullPointerException.
            text.append(((TextView) row.findViewById(R.id.listitem_title)).getText()).append(';');
        }
        return text.toString();
    }

    /** Taps the toolbar's overflow button, then the entry of the popup menu with this title. */
    static void chooseFromMenu(Fragment fragment, int toolbarId, String title) {
        Toolbar toolbar = fragment.requireView().findViewById(toolbarId);
        toolbar.getMenu().performIdentifierAction(1, 0);
        idle();
        // The application shadow keeps only the most recent popup window, so this must come right
        // after the menu has opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The adapter's items are MenuItems; String.valueOf compares a title held as any
            // CharSequence by its text.
            MenuItem item = (MenuItem) items.getAdapter().getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                items.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // A missing entry fails with its title, for example "no menu entry Hide".
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * A depth-first search that returns the first ListView in child order, or null when there is
     * none; for a view that is not a ViewGroup the loop does not run.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void listOpensWithTheEngineRows() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = openList(main, 3776, 3193, 3190);

        assertEquals("LIST", list.getTag());
        assertEquals("3776;3193;3190;", rows(list));
    }

    @Test
    public void sortPopupChangesTheSortAndTitle() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = new ExListFragment();
        // This list gets no coordinates, query or back stack entry, since only its toolbar and
        // title are checked.
        main.getSupportFragmentManager().beginTransaction().add(R.id.maincontainer, list, "LIST").commit();
        idle();

        chooseFromMenu(list, R.id.toolbar, "Alphabetical");

        // After the choice, the screen texts show the title Peak list directly followed by the
        // sort name.
        assertTrue(Launcher.describe(main).contains("Peak list\nAlphabetical"));
    }

    @Test
    public void searchTextFiltersTheRows() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = openList(main, 3776, 3193, 3190);
        SearchView search = list.requireView().findViewById(R.id.searchView);

        // "319" matches 3193 and 3190 but not 3776, so the filter keeps two rows.
        search.setQuery("319", false);
        idle();
        assertEquals("3193;3190;", rows(list));

        search.setQuery("9999", false);
        idle();
        // With no match there are no groups, and rows gives the empty string.
        assertEquals("", rows(list));
    }

    @Test
    public void topEntryOpensItsSubList() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = openList(main, 3776);

        // Choosing the top entry Volcanoes opens a second list, tagged SUBLIST, that carries this
        // title.
        list.selectTop("Volcanoes", 0);
        idle();

        ExListFragment sub = (ExListFragment) main.getSupportFragmentManager().findFragmentByTag("SUBLIST");
        assertEquals("Volcanoes", sub.getTitle());
        assertTrue(Launcher.describe(main).contains("text: Volcanoes"));
    }

    @Test
    public void rowTapOpensTheDetail() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = openList(main, 3776, 3193);
        ExpandableListView exList = list.requireView().findViewById(R.id.exlist);

        // Position 1 is the second row, 3193, so the detail must carry that title and coordinate.
        exList.performItemClick(exList.getChildAt(1), 1, 0);
        idle();

        DetailFragment detail = (DetailFragment) main.getSupportFragmentManager().findFragmentByTag("DETAIL");
        assertNotNull(detail);
        assertEquals("3193", detail.getTitle());
        assertEquals(3193L, detail.getCoord());
    }

    /** A finger's tap in the middle of the row. */
    static void tap(View list, View row) {
        // Both events share the down time t, and the up comes 50 ms later; y uses row.getTop()
        // because the coordinates are relative to the list.
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aSecondRowTapAfterADetailOpensThatDetail() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        ExListFragment list = openList(main, 3776, 3193);
        ExpandableListView exList = list.requireView().findViewById(R.id.exlist);
        // The first tap opens the 3193 detail and back closes it; the second tap must then still
        // open row 0's detail, 3776.
        tap(exList, exList.getChildAt(1));
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();

        tap(exList, exList.getChildAt(0));

        DetailFragment detail = (DetailFragment) main.getSupportFragmentManager().findFragmentByTag("DETAIL");
        assertEquals("3776", detail.getTitle());
    }

}
