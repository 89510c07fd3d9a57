/*
 * Tests the peak detail fragment inside a Robolectric-run main activity, with Wikipedia answered
 * by an HttpServer on this machine. Each test registers canned answers with serve, commits a
 * DetailFragment into the main container through openDetail, then fills or drives it. The rows
 * helper flattens the detail's list into one semicolon-separated string: visible TextView texts,
 * plus the base URL of each WebView. The Wikipedia rows appear only once the HTTP answer has
 * arrived, so waitForWikiRow polls the row count before anything is read.
 */
package com.vallaza.ARYamaNavi;

import static com.vallaza.ARYamaNavi.ExListTest.chooseFromMenu;
import static com.vallaza.ARYamaNavi.ExListTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The detail of a peak, opened in the main activity's container as the list opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {
    private HttpServer wikipedia;

    /**
     * Wikipedia is this machine: the JVM's https handler sends the app's Wikipedia requests to the
     * local server (port in the system property wiki.port) and refuses every other host.
     */
    @Before
    public void startWikipedia() throws IOException {
        // Port 0 lets the system pick a free port, so each test gets its own server, and a backlog
        // of 0 leaves the queue length to the system default.
        wikipedia = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        wikipedia.start();
        // The handler looks the port up on each connection instead of keeping it, because it is
        // installed once per JVM while every test starts a new server on a new port.
        System.setProperty("wiki.port", String.valueOf(wikipedia.getAddress().getPort()));
        // URL.setURLStreamHandlerFactory throws an Error if it is called a second time in one JVM,
        // so this property records that the factory is in place.
        if (System.getProperty("wiki.handler") == null) {
            System.setProperty("wiki.handler", "set");
            // Returning null for any protocol other than https leaves the JVM's default handler
            // for it.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!url.getHost().endsWith(".wikipedia.org")) {
                        throw new IOException("no network: " + url);
                    }
                    return new URL("http", "localhost", Integer.getInteger("wiki.port"), url.getFile()).openConnection();
                }
            });
        }
    }

    @After
    public void stopWikipedia() {
        // The delay of 0 stops at once; the installed handler stays and follows the next test's
        // port through wiki.port.
        wikipedia.stop(0);
    }

    /**
     * HttpServer matches a context by path prefix, and the answer has a fixed length equal to the
     * UTF-8 byte count; a 404 status still sends its body.
     */
    private void serve(String path, int status, String body) {
        wikipedia.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * The back stack entry lets back pop the detail, and the tag DETAIL is what the tests look up;
     * the tests pass selected true to reach Hide, Show and Deselect, and false for Select and Move
     * to the peak.
     */
    private static DetailFragment openDetail(ARYamaNaviActivity main, boolean selected) {
        DetailFragment detail = new DetailFragment("Mount Fuji", 3776, 1, selected);
        main.getSupportFragmentManager().beginTransaction().addToBackStack("ListMenu")
                .add(R.id.maincontainer, detail, "DETAIL").commit();
        // The commit is asynchronous, so the looper must run before requireView can find the
        // detail's view.
        idle();
        return detail;
    }

    /** The rows' texts, and the base URL of the image rows. */
    private static String rows(DetailFragment detail) {
        ExpandableListView list = detail.requireView().findViewById(R.id.list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // A null convertView builds a fresh row each time, and idle lets work that the row
            // posts while being built run before its texts are read.
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            idle();
            appendTexts(row, text);
        }
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        // WebView is itself a ViewGroup, so it has to be tested before the ViewGroup branch;
        // otherwise its children would be walked instead of recording the base URL it last loaded.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(';');
        } else if (view instanceof WebView) {
            text.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().baseUrl).append(';');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                appendTexts(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The loop gives up silently after 100 tries of 50 ms plus idle time, so a missing row shows
     * up as a failure of the later rows assertion.
     */
    private static void waitForWikiRow(DetailFragment detail, int rows) throws InterruptedException {
        ExpandableListView list = detail.requireView().findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getExpandableListAdapter().getGroupCount() < rows; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void detailShowsItsRowsAndTheWikipediaSummary() throws Exception {
        // The summary JSON provides the mobile page URL that the Wikipedia button must open.
        serve("/api/rest_v1/page/summary/Mount_Fuji", 200, "{\"title\":\"Mount Fuji\","
                + "\"description\":\"Volcano in Japan\",\"coordinates\":{\"lat\":35.3606,\"lon\":138.7274},"
                + "\"content_urls\":{\"mobile\":{\"page\":\"https://en.m.wikipedia.org/wiki/Mount_Fuji\"}},"
                + "\"extract\":\"Short extract.\"}");
        // The parse answer's HTML paragraph becomes the summary row; the expected text drops the
        // [1] reference mark and ends in three newlines.
        serve("/w/api.php", 200, "{\"parse\":{\"text\":{\"*\":\"<div><p>Mount Fuji is the highest"
                + " mountain in Japan.[1]</p></div>\"}}}");
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        DetailFragment detail = openDetail(main, false);

        detail.addSingleTable("Elevation", "3776 m");
        detail.addSplitTable("Azimuth", "250°", "Distance", "95 km");
        detail.addImageTable("fuji.png");
        detail.setCoordinate(35.3606, 138.7274);
        detail.addWikiCell(new String[] {"Mount Fuji"});
        // Five rows are expected: the elevation row, the azimuth/distance row, the image row, the
        // summary and the Wikipedia button row.
        waitForWikiRow(detail, 5);

        // The image row contributes no text of its own, only its WebView's base URL, which must
        // equal the datahost string resource.
        assertEquals("Elevation;3776 m;Azimuth;250°;Distance;95 km;" + RuntimeEnvironment.getApplication()
                        .getString(R.string.datahost) + ";Mount Fuji is the highest mountain in Japan.\n\n\n;Wikipedia;",
                rows(detail));
        ExpandableListView list = detail.requireView().findViewById(R.id.list);
        // Group 4 is the last row; its button starts a VIEW of the mobile page URL from the
        // summary JSON.
        list.getExpandableListAdapter().getGroupView(4, false, null, list).findViewById(R.id.wiki_button).performClick();
        assertEquals("https://en.m.wikipedia.org/wiki/Mount_Fuji", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedWikipediaRequestShowsNoSummary() throws Exception {
        // The summary request fails with 404, and /w/api.php has no context here, so the server
        // answers it with 404 as well.
        serve("/api/rest_v1/page/summary/Mount_Fuji", 404, "{}");
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        DetailFragment detail = openDetail(main, false);

        detail.addWikiCell(new String[] {"Mount Fuji"});
        waitForWikiRow(detail, 2);

        assertEquals("No summary available.;", rows(detail));
        // After the failure the detail keeps no Wikipedia link.
        assertNull(detail.getLink());
    }

    @Test
    public void menuEntriesRunTheirActions() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        // A map app that accepts geo and https VIEW intents is registered so that the map menu
        // entries have an activity to start.
        IntentFilter maps = new IntentFilter(Intent.ACTION_VIEW);
        maps.addDataScheme("geo");
        maps.addDataScheme("https");
        maps.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mapApp = new ComponentName("maps.app", "maps.app.Map");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mapApp, maps);
        // The list of 3776 and 3193 sits behind the detail; Select and Move to the peak both leave
        // its selection at index 0.
        ExListFragment list = ExListTest.openList(main, 3776, 3193);

        DetailFragment detail = openDetail(main, false);
        detail.setCoordinate(35.36, 138.73);
        chooseFromMenu(detail, R.id.toolbar2, "Open in a map app");
        // The query repeats the coordinate with its comma encoded as %2C, followed by the peak
        // name in parentheses with its space as %20.
        assertEquals("geo:35.36,138.73?q=35.36%2C138.73(Mount%20Fuji)", shadowOf(main).getNextStartedActivity().getDataString());
        chooseFromMenu(detail, R.id.toolbar2, "Show in OpenStreetMap");
        // The OpenStreetMap link uses zoom 14, then latitude and longitude, separated by slashes.
        assertEquals("https://www.openstreetmap.org/#map=14/35.36/138.73/", shadowOf(main).getNextStartedActivity().getDataString());
        chooseFromMenu(detail, R.id.toolbar2, "Select");
        assertEquals(0, list.adapter.getSelectedItem());
        // Select also closes the detail, so the DETAIL tag no longer resolves.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DETAIL"));

        detail = openDetail(main, true);
        chooseFromMenu(detail, R.id.toolbar2, "Hide");
        detail = openDetail(main, true);
        chooseFromMenu(detail, R.id.toolbar2, "Show");
        detail = openDetail(main, true);
        chooseFromMenu(detail, R.id.toolbar2, "Deselect");
        // Deselect clears the list's selection, which reads -1.
        assertEquals(-1, list.adapter.getSelectedItem());

        detail = openDetail(main, false);
        chooseFromMenu(detail, R.id.toolbar2, "Move to the peak");
        assertEquals(0, list.adapter.getSelectedItem());
        // Move to the peak selects row 0 and closes the detail, as Select does.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DETAIL") == null);
    }
}
