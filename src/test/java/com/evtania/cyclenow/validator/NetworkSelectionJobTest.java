/*
 * Drives network selection through the launched stations screen, and through
 * NetworkSelectionRequester built directly. Each test may replace the local server's content for
 * one path before launch. setUp turns map-first off so each launch shows the station list, and
 * tearDown stops the server. The helpers read the picker's adapter rows, click views by their
 * visible text, wait past the picker's delay and check that texts appear in order.
 */
package com.evtania.cyclenow.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.api.citybikes.CityBikesServiceProvider;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.api.nextbike.NextbikeServiceProvider;
import com.evtania.cyclenow.api.worldbikes.WorldBikesServiceProvider;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.location.GoogleApiClientLocationFactory;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter;
import com.evtania.cyclenow.uicommon.genericpicker.PickeableItem;
import com.evtania.cyclenow.util.SystemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import bikeshare.server.BikeShareStandInServer;

/** First-run network choice, the picker by hand, the toolbar switch, provider-down and stale-data prompts. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSelectionJobTest {
    /** CityBikes' list plus a network CityBikes relays from Nextbike (unofficial), without Föli. */
    private static final String CITYBIKES_LIST = "{\"networks\": ["
            + "{\"id\": \"callabike-berlin\", \"name\": \"Call a Bike\", \"company\": [\"DB\"], \"location\": {\"city\": \"Berlin\", \"country\": \"DE\", \"latitude\": 52.52, \"longitude\": 13.405}},"
            + "{\"id\": \"nextbike-leipzig\", \"name\": \"Leipzig relay\", \"company\": [\"nextbike GmbH\"], \"location\": {\"city\": \"Leipzig\", \"country\": \"DE\", \"latitude\": 51.3, \"longitude\": 12.4}},"
            + "{\"id\": \"dublinbikes\", \"name\": \"Dublin CB\", \"company\": [\"JCDecaux\"], \"location\": {\"city\": \"Dublin\", \"country\": \"IE\", \"latitude\": 53.35, \"longitude\": -6.26}},"
            + "{\"id\": \"bixi-toronto\", \"name\": \"Bike Share Toronto\", \"company\": [\"PBSC\"], \"location\": {\"city\": \"Toronto, ON\", \"country\": \"CA\", \"latitude\": 43.65, \"longitude\": -79.38}}]}";

    /**
     * Started fresh for each test; some tests stop it early to simulate an unreachable provider.
     */
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        appConfig().updateMapFirst(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunPickerListsNetworksByDistanceAndPickingOneLoadsItsStations() {
        // The device is in Berlin with no network chosen, so the launch opens the picker with
        // networks sorted by distance from here.
        AppHost.placeDevice(52.52, 13.405);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);

        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[All networks by distance, Call a Bike, Berlin, Leipzig, StadtRAD, Föli-fillari, dublinbikes, Valencia Valenbisi, Bike Share Toronto]",
                titles(picker).toString());

        pick(picker, "Leipzig");
        // Picking the Leipzig row stores that network's id, "1", which the toast also shows.
        assertEquals("1", appConfig().getNetworkId());
        assertTrue(ShadowToast.showedToast("Changed network to Leipzig (1)"));
        // The list shows each station's name followed by its two counts, in list order.
        assertInOrder(AppHost.visibleText(activity.findViewById(R.id.stop_list)), "Augustusplatz", "8", "7", "Markt");
    }

    @Test
    @Config(shadows = TorontoGeocoder.class)
    public void geocodedCityChoosesItsNetworkWithoutThePicker() {
        // A central Toronto fix; the geocoder shadow names the city, so the network is chosen
        // without any picker.
        AppHost.placeDevice(43.6453, -79.3806);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(5);

        assertEquals("bixi-toronto", appConfig().getNetworkId());
        assertTrue(ShadowToast.showedToast("Network selected: Bike Share Toronto"));
        String list = AppHost.visibleText(activity.findViewById(R.id.stop_list));
        assertInOrder(list, "Union Station", "8", "11", "King St W / Bay St");
        // This station, although it is in the served data, is not in the shown list.
        assertFalse(list.contains("Queen St W / Simcoe St"));
    }

    @Test
    public void pickerByHandShowsPopularFiltersAndWarnsOfUnofficialSource() {
        server.setContent("citybikes/networks.json", CITYBIKES_LIST);
        // Location is granted but no fix is known, so the picker groups networks as Popular and
        // All networks instead of sorting them by distance.
        grantLocation();
        AppHost.launch();
        AppHost.settle(4);

        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[Popular, Bike Share Toronto, All networks, Call a Bike, Dublin CB, Bike Share Toronto, Berlin, Leipzig, dublinbikes, Valencia Valenbisi, Leipzig relay, Föli-fillari (Foli)]",
                titles(picker).toString());

        ((EditText) picker.findViewById(R.id.search_box)).setText("leip");
        AppHost.settle(1);
        String filtered = AppHost.visibleText(picker);
        assertFalse(filtered.contains("Call a Bike"));
        assertInOrder(filtered, "Leipzig", "Leipzig DE by Nextbike", "Leipzig relay", "Leipzig DE by CityBikes (Unofficial)");

        // Picking the entry from the unofficial source selects it, and a dialog then offers a
        // better data source.
        pick(picker, "Leipzig relay");
        assertEquals("nextbike-leipzig", appConfig().getNetworkId());
        assertTrue(AppHost.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Better data source"));
    }

    @Test
    public void toolbarDialogSwitchesToAVisitedNetwork() {
        AppConfig config = appConfig();
        NetworkConfig callABike = new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE", "DB", true, false,
                52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null);
        // Both visited networks appear in the toolbar dialog, between "View favourites" and "Add
        // network"; the one with source NEXTBIKE is labelled "Berlin Nextbike".
        config.addVisitedNetworkConfig(callABike);
        config.addVisitedNetworkConfig(new NetworkConfig("362", "Berlin", 52.52, 13.405, "Berlin", "DE", "nextbike", true, false,
                52.34, 13.09, 52.67, 13.76, IdSource.NEXTBIKE, "bn"));
        config.setActiveNetworkConfig(callABike);
        AppHost.placeDevice(52.52, 13.405);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(4);
        assertTrue(AppHost.visibleText(activity.findViewById(R.id.stop_list)).contains("Hackescher Markt"));

        activity.findViewById(R.id.toolbar).performClick();
        AppHost.settle(1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertInOrder(AppHost.visibleText(dialog), "View favourites", "Call a Bike", "Berlin Nextbike", "Add network");

        click(dialog, "Berlin Nextbike");
        AppHost.settle(4);
        // Switching stores the visited network's id and loads its stations in place of the Berlin
        // list.
        assertEquals("362", appConfig().getNetworkId());
        assertInOrder(AppHost.visibleText(activity.findViewById(R.id.stop_list)), "Spandauer Str./Marienkirche", "2", "2", "BIKE 10452");
    }

    @Test
    public void failedFetchWithProviderDownShowsTheOutageDialog() throws Exception {
        StationsActivity activity;
        appConfig().setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE", "DB", true, false,
                52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        // With the server stopped, the station fetch fails.
        server.stop();
        // Port 0 takes any free port. While this socket is open during launch, the property with
        // that port name points at a port that accepts connections, so the outage is laid on the
        // provider rather than on the device.
        try (ServerSocket internet = new ServerSocket(0)) {
            System.setProperty("cyclenow.internet.check.port", String.valueOf(internet.getLocalPort()));
            AppHost.placeDevice(52.52, 13.405);
            activity = AppHost.launch().get();
            AppHost.settle(5);
        }
        assertTrue(ShadowToast.showedToast("Could not fetch stations."));
        Dialog outage = ShadowDialog.getLatestDialog();
        String dialog = AppHost.visibleText(outage.getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("The bike share data provider is down."));

        // Closed with back, the dialog comes again on the next down status.
        outage.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onReceiveNetworkStatus(false);
        assertNotSame(outage, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staleStationsPromptForAnotherSourceAndSwitchToIt() {
        server.setContent("citybikes/networks.json", CITYBIKES_LIST);
        // One station whose timestamp is long past, which makes the data count as stale.
        server.setContent("citybikes/network-dublinbikes.json", "{\"network\": {\"id\": \"dublinbikes\", \"name\": \"Dublin CB\", \"stations\": ["
                + "{\"id\": \"d1\", \"name\": \"Old Quay\", \"latitude\": 53.35, \"longitude\": -6.26, \"free_bikes\": 3, \"empty_slots\": 4, \"timestamp\": \"2020-01-01T00:00:00.000000Z\"}]}}");
        appConfig().setActiveNetworkConfig(new NetworkConfig("dublinbikes", "Dublin CB", 53.35, -6.26, "Dublin", "IE", "JCDecaux", true, false,
                53.3, -6.3, 53.4, -6.2, IdSource.CITYBIKES, null));
        AppHost.placeDevice(53.3498, -6.2603);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(5);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleText(prompt.getWindow().getDecorView()).contains("Stale station data"));
        // Accepting switches to the network with id "dublin", whose stations come from the other
        // source.
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(4);
        assertEquals("dublin", appConfig().getNetworkId());
        assertTrue(AppHost.visibleText(activity.findViewById(R.id.stop_list)).contains("Blessington Street"));
    }

    /** Merge of the providers' lists and their order without a location; the sort by distance is the first-run test's. */
    @Test
    public void requesterMergesProviderListsInProviderOrderWithoutALocation() {
        server.setContent("citybikes/networks.json", CITYBIKES_LIST);
        server.setContent("worldbikes/systems.json", "{\"berlin\": {\"id\": \"berlin\", \"script_group\": \"nextbike\", \"city_name\": \"Berlin\", \"lat\": 52.5, \"lon\": 13.4},"
                + "\"toronto\": {\"id\": \"toronto\", \"script_group\": \"pbsc\", \"city_name\": \"Toronto\", \"lat\": 43.6, \"lon\": -79.4},"
                + "\"valencia\": {\"id\": \"valencia\", \"script_group\": \"jcdecaux\", \"city_name\": \"Valencia\", \"operator_name\": \"Valenbisi\", \"country_name\": \"Spain\", \"lat\": 39.47, \"lon\": -0.38}}");
        grantLocation();

        // Location is granted but no fix exists, so the result is marked unsorted. The order is:
        // CityBikes entries in file order, then 362 and 1, then valencia, then the relay
        // nextbike-leipzig after the other providers, then foli. The worldbikes entries for berlin
        // and toronto do not appear.
        NetworkSelectionRequester.ResultPackage unsorted = requester().requestNetworks(true);
        assertFalse(unsorted.isNetworksSorted());
        assertEquals("[callabike-berlin, dublinbikes, bixi-toronto, 362, 1, valencia, nextbike-leipzig, foli]", ids(unsorted.getNetworks()).toString());
    }

    @Test
    public void unreachableProvidersFallBackToTheBundledLists() {
        server.stop();
        AppHost.placeDevice(52.52, 13.405);
        // With every provider unreachable, the result comes from the bundled lists; with the
        // device in Berlin, 362 comes first.
        List<String> ids = ids(requester().requestNetworks(true).getNetworks());
        assertEquals("362", ids.get(0));
        assertTrue(ids.toString(), ids.containsAll(java.util.Arrays.asList("nextbike-berlin", "citi-bike-nyc", "210", "bixi-toronto", "foli")));
    }

    /** Location allowed, but no fix known yet. */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    private static NetworkSelectionRequester requester() {
        Application app = RuntimeEnvironment.getApplication();
        LocationHelperSyncImpl location = new LocationHelperSyncImpl(app, new GoogleApiClientLocationFactory(app));
        // One LocationHelperSyncImpl serves both the geocoder and the requester, so both see the
        // same fix state.
        return new NetworkSelectionRequester(appConfig(), new UserGeocoder(new Geocoder(app), location), new SystemInfo(app),
                new CityBikesServiceProvider(app).provideCityBikesService(false), new WorldBikesServiceProvider(app).provideService(),
                new NextbikeServiceProvider(app).provideService(false), location, app);
    }

    private static List<String> ids(List<Network> networks) {
        List<String> ids = new ArrayList<>();
        for (Network network : networks) ids.add(network.getId());
        return ids;
    }

    /**
     * Reads AppConfig from the same object graph the launched app gets it from.
     */
    public static AppConfig appConfig() {
        return AppHost.graph(AppConfig.class);
    }

    public static void assertInOrder(String text, String... parts) {
        // Each part must be found at or after the end of the part before it; for example, in "8
        // 7", "8" is found at 0, the search goes on from 1, and "7" is found at 2. A part also
        // matches inside a longer word, so "8" matches the 8 in "18".
        int at = 0;
        for (String part : parts) {
            int found = text.indexOf(part, at);
            assertTrue("'" + part + "' after " + at + " in:\n" + text, found >= 0);
            at = found + part.length();
        }
    }

    /** The picker's rows, headers included, in list order. */
    private static List<String> titles(View picker) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Reads the adapter's current items rather than the views, so headers are included and
        // rows that are off screen still count.
        for (PickeableItem item : ((GenericPickerRecyclerAdapter) list.getAdapter()).getCurrentItems()) titles.add(item.getTitle());
        return titles;
    }

    /** Taps a picker row; the picker acts on it 250 ms later. */
    private static void pick(View picker, String text) {
        click(picker, text);
        // Idling 300 ms runs the picker's action, which is posted 250 ms after the tap; settle
        // then lets the new network load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle(4);
    }

    /** Clicks the clickable view holding the shown text, as a tap on it does. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so text in a view that is not on screen is never matched.
        // contentEquals compares the CharSequence, so styled text matches as well, and the first
        // match in depth-first order wins.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A geocoder that places every fix in Toronto, Ontario. */
    @Implements(Geocoder.class)
    public static class TorontoGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CANADA);
            address.setLocality("Toronto");
            address.setAdminArea("Ontario");
            return Collections.singletonList(address);
        }
    }
}
