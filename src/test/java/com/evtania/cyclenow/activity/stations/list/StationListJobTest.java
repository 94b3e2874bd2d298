package com.evtania.cyclenow.activity.stations.list;

import static com.evtania.cyclenow.validator.NetworkSelectionJobTest.appConfig;
import static com.evtania.cyclenow.validator.NetworkSelectionJobTest.assertInOrder;
import static com.evtania.cyclenow.validator.NetworkSelectionJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.NetworkConfig;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import bikeshare.server.BikeShareStandInServer;

/** The station list of the active network, and the stations screen's two tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StationListJobTest {
    /**
     * Shared by two tests. Its id matches the stub file city-362.json that the periodic refresh
     * test reads and edits.
     */
    private static final NetworkConfig NEXTBIKE_BERLIN = new NetworkConfig("362", "Berlin", 52.52, 13.405, "Berlin", "DE", "nextbike", true, false,
            52.34, 13.09, 52.67, 13.76, IdSource.NEXTBIKE, "bn");

    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // With map-first off, the launched screen opens on the list tab whose rows the tests read.
        appConfig().updateMapFirst(false);
        AppHost.placeDevice(52.52, 13.405);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Twelve CityBikes stations northwards: the nearest ten, then "more" collapsed, with counts and colours. */
    @Test
    public void cityBikesListShowsNearestTenThenMoreWithCountsColoursAndExpandCollapse() {
        StringBuilder stations = new StringBuilder();
        // Builds twelve stations from i = 11 down to 0. Each is 0.001 degrees further north than
        // the last, with i % 4 free bikes and 20 + i empty slots; for example s3 is at 52.5235
        // with 3 bikes and 23 slots. Because the JSON lists them farthest first, the nearest-first
        // order on screen must come from sorting by distance from the device at 52.52.
        for (int i = 11; i >= 0; i--) {
            // The leading comma is skipped only for the first entry written, i = 11.
            stations.append(i == 11 ? "" : ",").append(String.format("{\"id\": \"s%d\", \"name\": \"S%d\", \"latitude\": %s, \"longitude\": 13.405,"
                    + " \"free_bikes\": %d, \"empty_slots\": %d, \"timestamp\": \"{{now.iso}}\"}", i, i, 52.5205 + i * 0.001, i % 4, 20 + i));
        }
        server.setContent("citybikes/network-callabike-berlin.json", "{\"network\": {\"id\": \"callabike-berlin\", \"stations\": [" + stations + "]}}");
        appConfig().setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE", "DB", true, false,
                52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);

        View list = activity.findViewById(R.id.stop_list);
        String text = AppHost.visibleText(list);
        // S0 is nearest, so the rows run S0 to S9; S9 has 9 % 4 = 1 bike and 29 docks. The "Show
        // more stations" row follows, and S10 and S11 stay hidden.
        assertInOrder(text, "S0\n0\n20\ndocks", "S1\n1\n21", "S2\n2\n22", "S3\n3\n23", "S9\n1\n29", "Show more stations");
        assertFalse(text.contains("S10"));
        // The colour levels are indexed by bike count, because stations S0 to S3 have exactly 0 to
        // 3 free bikes.
        int[] levels = {R.color.availability_level_none, R.color.availability_level_one, R.color.availability_level_few, R.color.availability_level_sufficient};
        for (int i = 0; i < 4; i++) {
            TextView bikes = row(list, "S" + i).findViewById(R.id.bikes_available);
            assertEquals(ContextCompat.getColor(activity, levels[i]), bikes.getCurrentTextColor());
        }

        // The first click expands the list to show S10 (2 bikes, 30 docks) and S11 (3 bikes, 31
        // docks); the second click collapses it again.
        click(list, "Show more stations");
        AppHost.settle(1);
        assertInOrder(AppHost.visibleText(list), "S9", "S10\n2\n30", "S11\n3\n31");
        click(list, "Show more stations");
        AppHost.settle(1);
        assertFalse(AppHost.visibleText(list).contains("S10"));
    }

    /** The periodic refresh brings the provider's new counts; a pull to refresh fetches again for the device's new place. */
    @Test
    public void periodicRefreshShowsNewCountsAndPullToRefreshFetchesForTheNewPlace() throws Exception {
        appConfig().setActiveNetworkConfig(NEXTBIKE_BERLIN);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);
        View list = activity.findViewById(R.id.stop_list);
        assertInOrder(AppHost.visibleText(list), "Spandauer Str./Marienkirche\n2\n2", "BIKE 10452", "Lustgarten\n1\n9", "S+U Alexanderplatz\n7\n5",
                "Neue Schönhauser Str.\n3\n0", "Jannowitzbrücke\n5\n1", "Rosenthaler Platz\n0\n8");

        // Reads the stub through a path relative to the working directory, so the test must run
        // from the project directory. One station changes from 2 bikes and 2 free racks to 4 bikes
        // and 0 free racks, which is the change asserted for Spandauer Str./Marienkirche.
        String city = new String(Files.readAllBytes(Paths.get("stubs/data/nextbike/city-362.json")), StandardCharsets.UTF_8);
        server.setContent("nextbike/city-362.json", city.replace("\"bikes\": 2, \"bike_racks\": 4, \"free_racks\": 2", "\"bikes\": 4, \"bike_racks\": 4, \"free_racks\": 0"));
        AppHost.settle(2); // refreshes are at least five seconds apart
        // Advances the main looper's clock by 36 seconds, so the scheduled periodic refresh runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        AppHost.settle(3);
        assertInOrder(AppHost.visibleText(list), "Spandauer Str./Marienkirche\n4\n0", "Rosenthaler Platz");

        // The new device position must reorder the list so that Rosenthaler Platz comes first
        // after the pull to refresh.
        AppHost.placeDevice(52.5296, 13.4013);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // setRefreshing does not call the refresh listener, so the private listener field is read
        // by reflection and called as a pull gesture would. This breaks if the library renames the
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppHost.settle(3);
        assertInOrder(AppHost.visibleText(list), "Rosenthaler Platz\n0\n8", "Neue Schönhauser Str.", "Spandauer Str./Marienkirche\n4\n0");
        // Once the fetch finishes, the refresh indicator must be turned off again.
        assertFalse(swipe.isRefreshing());
    }

    /** A network without free-rack counts turns ignore-dock on, and the rows show bikes only. */
    @Test
    public void ignoredDockCountsAreHidden() {
        // Same as NEXTBIKE_BERLIN except that the first boolean flag is false, and with that flag
        // the rows must not show dock counts.
        appConfig().setActiveNetworkConfig(new NetworkConfig("362", "Berlin", 52.52, 13.405, "Berlin", "DE", "nextbike", false, false,
                52.34, 13.09, 52.67, 13.76, IdSource.NEXTBIKE, "bn"));
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);
        String text = AppHost.visibleText(activity.findViewById(R.id.stop_list));
        // Each row's text is the name followed by the bike count, with no dock figure in between.
        assertInOrder(text, "Spandauer Str./Marienkirche\n2\nBIKE 10452\n1\nLustgarten\n1\n");
        assertFalse(text.contains("docks"));
    }

    /** Toronto rows show the electric icon where e-bikes are docked; after a switch to a CityBikes network no row keeps it. */
    @Test
    public void electricIconOnlyOnTorontoStationsWithEBikes() {
        // Adding the second network as visited lets it appear in the picker opened from the
        // toolbar later in the test.
        appConfig().addVisitedNetworkConfig(new NetworkConfig("stadtrad-hamburg", "StadtRAD", 53.5511, 9.9937, "Hamburg", "DE", "DB", true, false,
                53.4, 9.8, 53.7, 10.2, IdSource.CITYBIKES, null));
        appConfig().setActiveNetworkConfig(new NetworkConfig("bixi-toronto", "Bike Share Toronto", 43.65, -79.38, "Toronto, ON", "CA", "PBSC", true, false,
                43.5, -79.6, 43.8, -79.2, IdSource.CITYBIKES, null));
        AppHost.placeDevice(43.6453, -79.3806);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);
        View list = activity.findViewById(R.id.stop_list);
        assertEquals(View.VISIBLE, row(list, "Union Station").findViewById(R.id.electric_icon).getVisibility());
        // Stations without e-bikes keep the icon INVISIBLE rather than GONE, so it still takes up
        // its space in the row.
        assertEquals(View.INVISIBLE, row(list, "Front St W / Yonge St").findViewById(R.id.electric_icon).getVisibility());

        activity.findViewById(R.id.toolbar).performClick();
        AppHost.settle(1);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "StadtRAD");
        AppHost.settle(4);
        RecyclerView recycler = (RecyclerView) list;
        assertTrue(AppHost.visibleText(list).contains("Rathausmarkt"));
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View icon = recycler.getChildAt(i).findViewById(R.id.electric_icon);
            // A child with no icon view, such as a non-station row, is accepted as well as an
            // invisible icon.
            assertTrue(icon == null || icon.getVisibility() == View.INVISIBLE);
        }
    }

    /** StationsActivity from the manifest shows both tabs working. */
    @Test
    public void bothTabsWork() {
        appConfig().setActiveNetworkConfig(NEXTBIKE_BERLIN);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);
        assertTrue(AppHost.visibleText(activity.findViewById(R.id.stop_list)).contains("Spandauer Str./Marienkirche"));

        // The tab is clicked by its visible text.
        click(activity.findViewById(R.id.tabs), "Map");
        AppHost.settle(4);
        NearbyMapFragment mapTab = null;
        // If several map fragments were present, the last one in the manager's list would be used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearbyMapFragment) mapTab = (NearbyMapFragment) fragment;
        }
        assertNotNull(mapTab);
        assertTrue(mapTab.getView().isShown());
        SupportMapFragment mapFragment = (SupportMapFragment) mapTab.getChildFragmentManager().findFragmentById(R.id.map_container);
        GoogleMap[] map = new GoogleMap[1];
        // The callback stores the map in a one-element array because a lambda can only capture
        // effectively final locals; settling lets the callback run before the array is read.
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        AppHost.settle(1);
        // One marker per station, seven in all, matching the seven names asserted in the periodic
        // refresh test's list.
        assertEquals(7, map[0].getMarkers().size());
    }

    /** The list row (the recycler's child) holding a station's name. */
    private static View row(View list, String name) {
        // Searches only the laid-out children and fails with the missing name as the message, so a
        // row that has scrolled out of view counts as absent.
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView title = recycler.getChildAt(i).findViewById(R.id.station_title);
            if (title != null && name.contentEquals(title.getText())) return recycler.getChildAt(i);
        }
        throw new AssertionError(name);
    }
}
