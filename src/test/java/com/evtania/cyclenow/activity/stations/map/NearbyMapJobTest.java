/*
 * Job tests of the map tab, plus public static helpers that other tests reuse. network writes a
 * CityBikes network answer, and launch starts the stations screen with the map or list tab first.
 * map reaches the GoogleMap through the tab's SupportMapFragment callback, marker picks out a
 * station marker and text flattens a view tree into text. pass advances the main looper's clock
 * and then settles background work. The tests cover markers and the info window, the zoom and
 * location buttons, refetch after a long pan, zoom-dependent icon detail with favourites, the list
 * row's "Show on map" action, and flex zones on the dark map.
 */
package com.evtania.cyclenow.activity.stations.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.favourites.FavouriteSerializer;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.validator.NetworkSelectionJobTest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bikeshare.server.BikeShareStandInServer;

/** The map tab: markers from the stand-in server, info window, buttons, refetch, redraw, list link, flex zones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearbyMapJobTest {
    /**
     * Server content key that network answers are written to for the Berlin network.
     */
    public static final String BERLIN = "citybikes/network-callabike-berlin.json";
    private final Application app = RuntimeEnvironment.getApplication();
    private BikeShareStandInServer server;

    /** A CityBikes network answer with the given stations (id, name, lat, lng, bikes, docks). */
    public static String network(Object[]... stations) {
        // Each station array is passed to String.format as its arguments. %1$s reuses the id as
        // the extra uid, and Locale.ROOT keeps decimal points in the coordinates whatever the
        // default locale is.
        StringBuilder out = new StringBuilder("{\"network\": {\"id\": \"callabike-berlin\", \"name\": \"Call a Bike\", "
                + "\"company\": [\"DB\"], \"location\": {\"city\": \"Berlin\", \"country\": \"DE\", \"latitude\": 52.52, "
                + "\"longitude\": 13.405}, \"stations\": [");
        for (Object[] s : stations) {
            // A comma goes before every station except the first, detected by the builder still
            // ending in the opening bracket.
            out.append(out.charAt(out.length() - 1) == '[' ? "" : ",").append(String.format(java.util.Locale.ROOT,
                    "{\"id\": \"%s\", \"name\": \"%s\", \"latitude\": %s, \"longitude\": %s, \"free_bikes\": %s, "
                            + "\"empty_slots\": %s, \"timestamp\": \"{{now.iso}}\", \"extra\": {\"uid\": \"%1$s\"}}", s));
        }
        return out.append("]}}").toString();
    }

    /** Two stations by the device (one empty), two by the museum 2.4 km south-west (one full). */
    public static final Object[][] TRIP = {
            {"s1", "Start Empty", 52.5202, 13.4052, 0, 10}, {"s2", "Start Bikes", 52.5210, 13.4062, 5, 5},
            {"d1", "End Full", 52.5002, 13.3902, 8, 0}, {"d2", "End Docks", 52.5012, 13.3912, 1, 6}};

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.placeDevice(52.52, 13.405);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new AppConfig on the application context; the tests rely on settings made
     * through one instance being seen by the launched screen.
     */
    public static AppConfig appConfig() {
        Application app = RuntimeEnvironment.getApplication();
        return new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));
    }

    /** Starts the stations screen on Call a Bike Berlin, on the map tab or the list tab. */
    public static StationsActivity launch(boolean mapFirst) {
        // The network is set before launch, so the screen starts on it and fetches its stations
        // from the server.
        AppConfig appConfig = appConfig();
        appConfig.setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE",
                "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        appConfig.updateMapFirst(mapFirst);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(3);
        return activity;
    }

    /**
     * Settling with zero seconds lets the getMapAsync callback run before the array is read. Fails
     * if no NearbyMapFragment is attached.
     */
    public static GoogleMap map(StationsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyMapFragment) {
                final GoogleMap[] out = new GoogleMap[1];
                ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> out[0] = m);
                AppHost.settle(0);
                return out[0];
            }
        }
        throw new AssertionError("no map tab");
    }

    /** Lets delayed main-thread work (debounce, camera-idle fetch) run, then background work finish. */
    public static void pass(long millis, double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.settle(seconds);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        pass(10, 1);
    }

    public static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers()) {
            // Keeps only markers tagged with a StationListItem and with a z-index below 6, so that
            // other markers with the same title are skipped.
            if (title.equals(m.getTitle()) && m.getTag() instanceof StationListItem && m.getZIndex() < 6) {
                return m;
            }
        }
        return null;
    }

    public static String text(View v) {
        // Depth-first walk in which each TextView adds its text followed by "|", so a marker's
        // info window reads like "Start Bikes|5 bikes - 5 docks".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static List<String> stationMarkers(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof StationListItem) {
                // Pairs each title with the first line of its info window text. Clicking each
                // marker to build its window also changes the selection as a side effect.
                out.add(m.getTitle() + " " + text(infoWindow(map, m)).split("\n")[0]);
            }
        }
        // Sorted, so the result does not depend on the order in which the map returns its markers.
        Collections.sort(out);
        return out;
    }

    private static View infoWindow(GoogleMap map, Marker m) {
        map.clickMarker(m);
        return map.getInfoWindowView();
    }

    @Test
    public void mapShowsStationCountsAndFollowsTheUser() {
        server.setContent(BERLIN, network(TRIP));
        StationsActivity activity = launch(true);
        GoogleMap map = map(activity);
        // Every station in TRIP gets a marker, including the empty and the full one, with its
        // bikes and docks shown in the info window.
        assertEquals("[End Docks End Docks|1 bikes - 6 docks, End Full End Full|8 bikes - 0 docks, "
                + "Start Bikes Start Bikes|5 bikes - 5 docks, Start Empty Start Empty|0 bikes - 10 docks]", stationMarkers(map).toString());
        assertTrue(map.isMyLocationEnabled());
        assertEquals(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style_light).getJson(), map.getMapStyle().getJson());
        // The selected station offers the tracker button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_tracker).getVisibility());
        // A tap on the map clears the selection; a marker's info window opens the station's menu.
        map.clickMap(new LatLng(52.51, 13.39));
        // After the tap on open map, the tracker button is hidden again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab_tracker).getVisibility());
        map.clickMarker(marker(map, "Start Bikes"));
        map.clickInfoWindow();
        AppHost.settle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Start Bikes\n"));
        ShadowDialog.getLatestDialog().dismiss();

        // Zooming out gives 15 and zooming back in gives 16, which shows that each button moves
        // the camera by one level from a starting zoom of 16.
        click(activity.getWindow().getDecorView(), R.id.button_zoom_out);
        assertEquals(15f, map.getCameraPosition().zoom, 0.01);
        click(activity.getWindow().getDecorView(), R.id.button_zoom_in);
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);

        // A short pan keeps the markers; a pan of 2.4 km fetches and redraws them.
        Marker before = marker(map, "End Docks");
        // A pan of about 0.0005 degrees north and 0.0013 east; 400 ms of looper time lets the
        // debounced camera-idle handling run.
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5205, 13.4065), 16));
        pass(400, 1);
        // The same Marker object remains, so the short pan neither refetched nor redrew.
        assertSame(before, marker(map, "End Docks"));
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5012, 13.3912), 16));
        pass(400, 2);
        // After the long pan a new Marker object exists and the old one is removed from the map.
        assertNotSame(before, marker(map, "End Docks"));
        assertFalse(map.getMarkers().contains(before));

        click(activity.getWindow().getDecorView(), R.id.button_my_location);
        // The my-location button recenters the camera on the device position placed in setUp.
        assertEquals(new LatLng(52.52, 13.405), map.getCameraPosition().target);

        // The periodic refresh redraws the markers with the server's new counts.
        server.setContent(BERLIN, network(TRIP[0], new Object[]{"s2", "Start Bikes", 52.5210, 13.4062, 3, 5}, TRIP[2], TRIP[3]));
        AppHost.settle(5); // refreshes come at least 5 s (real time) after the last fetch
        // 36 seconds of looper time lets the scheduled periodic refresh fire.
        pass(36_000, 2);
        assertTrue(text(infoWindow(map, marker(map, "Start Bikes"))).contains("3 bikes - 5 docks"));
    }

    @Test
    public void detailByZoomAndFavouritesMarked() {
        // 25 stations: below 200 stations the detailed markers start at zoom 12.5.
        Object[][] many = new Object[25][];
        for (int i = 0; i < many.length; i++) {
            many[i] = new Object[]{"m" + i, "Station " + i, 52.52 + i * 0.0004, 13.405, i % 4, 4};
        }
        server.setContent(BERLIN, network(many));
        // Marks station m1 as a favourite before launch, using the same id as in the server
        // answer, so the map can tell it apart.
        new FavouritesManager(app, appConfig(), new FavouriteSerializer(), null)
                .toggleFavourite(new WorldBikeStation("m1", "Station 1", 1, 4, 52.5204, 13.405, null, false));
        StationsActivity activity = launch(true);
        GoogleMap map = map(activity);
        // Icon widths are 32 at the starting zoom, 10 at zoom 12.4 and 32 again at 12.6, on either
        // side of the 12.5 threshold named above.
        assertEquals(32, iconWidth(map, "Station 2"));
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.52, 13.405), 12.4f));
        pass(400, 1);
        assertEquals(10, iconWidth(map, "Station 2"));
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.52, 13.405), 12.6f));
        pass(400, 1);
        assertEquals(32, iconWidth(map, "Station 2"));
        // The favourite's ring is yellow, the others' green.
        assertTrue(hasColour(marker(map, "Station 1").getIcon().getBitmap(), 0xFFFFC107));
        // The colour is compared as an exact ARGB pixel value.
        assertFalse(hasColour(marker(map, "Station 2").getIcon().getBitmap(), 0xFFFFC107));
    }

    private static int iconWidth(GoogleMap map, String title) {
        return marker(map, title).getIcon().getBitmap().getWidth();
    }

    /**
     * Scans column by column and returns on the first pixel that exactly matches the colour.
     */
    private static boolean hasColour(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showOnMapFromListRowOpensTheStation() {
        server.setContent(BERLIN, network(TRIP));
        // Opens on the list tab, so the map is only reached through the row's action.
        StationsActivity activity = launch(false);
        RecyclerView list = activity.findViewById(R.id.stop_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every laid-out row whose text contains the name is clicked; TRIP has only one such
            // station.
            if (AppHost.visibleText(list.getChildAt(i)).contains("Start Empty")) {
                list.getChildAt(i).performClick();
            }
        }
        // The row click shows a sheet whose menu items sit in a GridView inside the latest dialog.
        GridView sheet = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            // The item is matched by its menu title, so the test does not depend on where it sits
            // in the grid.
            if ("Show on map".contentEquals(((MenuItem) sheet.getAdapter().getItem(i)).getTitle())) {
                sheet.performItemClick(sheet, i, sheet.getAdapter().getItemId(i));
            }
        }
        // 2100 ms of looper time and two seconds of settling let the tab switch and camera move
        // finish before the map is read.
        pass(2100, 2);
        GoogleMap map = map(activity);
        // The camera is centred on Start Empty's coordinates and its info window is open.
        assertEquals(new LatLng(52.5202, 13.4052), map.getCameraPosition().target);
        assertEquals("Start Empty", map.getInfoWindowMarker().getTitle());
    }

    private static GridView grid(View v) {
        // Depth-first search that returns the view itself when it is a GridView, and null when the
        // subtree has none.
        for (int i = 0; !(v instanceof GridView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return v instanceof GridView ? (GridView) v : null;
    }

    /** Flex zones on the dark map, drawn again on a restarted screen's new map, gone after a switch to a network without any. */
    @Test
    public void nextbikeFlexZoneDrawnOnDarkMap() {
        // The other network is added as visited, so the picker lists it for the switch at the end
        // of the test.
        AppConfig appConfig = appConfig();
        appConfig.addVisitedNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE",
                "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        appConfig.setActiveNetworkConfig(new NetworkConfig("362", "Berlin", 52.52, 13.405, "Berlin", "DE", "nextbike", true, false,
                52.4, 13.2, 52.6, 13.6, IdSource.NEXTBIKE, "bn"));
        appConfig.updateMapFirst(true);
        // The dark theme is stored directly in the preferences before launch, so the map is styled
        // dark from the start.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_dark_theme", true).commit();
        ActivityController<StationsActivity> screen = AppHost.launch();
        AppHost.settle(3);
        GoogleMap map = map(screen.get());
        assertEquals(MapStyleOptions.loadRawResourceStyle(screen.get(), R.raw.map_style_dark_black).getJson(), map.getMapStyle().getJson());
        // A single flex-zone polygon whose five points close the ring by repeating the first
        // corner.
        assertEquals(1, map.getPolygons().size());
        assertEquals("[lat/lng: (52.51,13.385), lat/lng: (52.51,13.425), lat/lng: (52.532,13.425), lat/lng: (52.532,13.385), "
                + "lat/lng: (52.51,13.385)]", map.getPolygons().get(0).getPoints().toString());

        screen.recreate(); // as a theme switch restarts the screen
        AppHost.settle(3);
        // The map is fetched again because the recreated activity has a new map, and the polygon
        // must be drawn on it.
        map = map(screen.get());
        assertEquals(1, map.getPolygons().size());

        screen.get().findViewById(R.id.toolbar).performClick();
        AppHost.settle(1);
        NetworkSelectionJobTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call a Bike");
        AppHost.settle(4);
        assertEquals("callabike-berlin", appConfig.getNetworkId());
        // Checks the map from the recreated screen: after the switch to the CityBikes network its
        // polygon is removed.
        assertEquals(0, map.getPolygons().size());
    }
}
