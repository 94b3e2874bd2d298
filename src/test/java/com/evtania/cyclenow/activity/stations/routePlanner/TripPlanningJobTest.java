package com.evtania.cyclenow.activity.stations.routePlanner;

import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.BERLIN;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.TRIP;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.click;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.launch;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.map;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.marker;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.network;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.pass;
import static com.evtania.cyclenow.activity.stations.map.NearbyMapJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import bikeshare.server.BikeShareStandInServer;

/** Trip planning on the map: destination search, long press, recent places, take me home, panel, clear. */
@RunWith(RobolectricTestRunner.class)
public class TripPlanningJobTest {
    /**
     * Same place as the route planner test's museum, so the same Start Bikes and End Docks are
     * expected when the network holds matching stations.
     */
    private static final RecentPlace MUSEUM = new RecentPlace("p1", "Museum", 52.5005, 13.3905, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false);
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        server.setContent(BERLIN, network(TRIP));
        AppHost.placeDevice(52.52, 13.405);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Pops the next activity started for a result, checks its request code, and answers it with
     * RESULT_OK and the place under AutocompleteActivity.EXTRA_PLACE, as the place search would;
     * pass(10, 3) then lets the app process the result.
     */
    private static void answerSearch(StationsActivity activity, int requestCode, RecentPlace place) {
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, search.requestCode);
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra(AutocompleteActivity.EXTRA_PLACE, place));
        pass(10, 3);
    }

    /** "departure station > destination station -> destination" of the plan drawn on the map. */
    private static String plan(GoogleMap map) {
        // Each marker is sorted by its tag, and untagged or other markers are ignored. If two
        // markers match the same role, the later one wins. A missing role prints "null", so "null
        // > null -> null" means no plan is drawn.
        String pickUp = null, dropOff = null, destination = null;
        for (Marker m : map.getMarkers()) {
            Object tag = m.getTag();
            if (tag instanceof StationListItem && ((StationListItem) tag).getCategory() == StationListItem.Category.DEPARTURE_TOOLTIP) {
                pickUp = m.getTitle();
            } else if (tag instanceof StationListItem && ((StationListItem) tag).getCategory() == StationListItem.Category.DESTINATION_TOOLTIP) {
                dropOff = m.getTitle();
            } else if (tag instanceof android.location.Location) {
                destination = m.getTitle();
            }
        }
        return pickUp + " > " + dropOff + " -> " + destination;
    }

    /** The newest activity the app started; older ones are dropped. */
    private static Intent started(StationsActivity activity) {
        // getNextStartedActivity removes intents from the queue; the loop drains the rest so the
        // next call sees only intents started afterwards.
        Intent newest = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        return newest;
    }

    @Test
    public void searchedPlacePlansWalkBikeWalkWithPanelAndClear() {
        StationsActivity activity = launch(true);
        GoogleMap map = map(activity);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.search_destination_fab);
        answerSearch(activity, RoutePlannerController.PLACE_AUTOCOMPLETE_PLAN_ROUTE_REQUEST_CODE, MUSEUM);

        // Pick up where there are bikes, drop off where there are docks; walk, ride, walk.
        assertEquals("Start Bikes > End Docks -> Museum", plan(map));
        // A polyline with a dash pattern is read as a walking leg and one without as the ride,
        // which gives three legs: START to Start Bikes, Start Bikes to End Docks, End Docks to the
        // museum.
        List<String> legs = new ArrayList<>();
        for (Polyline p : map.getPolylines()) {
            legs.add(p.getPoints() + (p.getPattern() == null ? " ride" : " walk"));
        }
        assertEquals("[[lat/lng: (52.52,13.405), lat/lng: (52.521,13.4062)] walk, [lat/lng: (52.521,13.4062), lat/lng: "
                + "(52.5012,13.3912)] ride, [lat/lng: (52.5012,13.3912), lat/lng: (52.5005,13.3905)] walk]", legs.toString());
        View panel = activity.findViewById(R.id.directions_info_view);
        assertTrue(panel.isShown());
        // Walk 2 min, ride 10 min, walk 1 min: 13 min; walking all the way 29 min, transit 7 min.
        String times = AppHost.visibleText(panel).replace('\n', '|');
        // Panel lines joined by "|": departure clock time, walk, ride and walk minutes, arrival
        // clock time, then the total (2 + 10 + 1 = 13 min), walking all the way and transit.
        assertTrue(times, times.matches("\\d+:\\d\\d [AP]M\\|2\\|10\\|1\\|\\d+:\\d\\d [AP]M\\|13 min\\|29 min\\|7 min\\|"));

        click(root, R.id.share);
        Intent chooser = started(activity);
        // The share chooser wraps the real intent in EXTRA_INTENT; split index 4 of the panel text
        // is the arrival clock time, which the shared text must include.
        String eta = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(eta, eta.contains("End Docks") && eta.contains("Museum") && eta.contains(times.split("\\|")[4]));
        click(root, R.id.direct_walking_total_time);
        // Walking all the way opens directions from the device position to the museum, while the
        // menu item asks for bicycling between the two chosen stations.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=52.52,13.405&destination=52.5005,13.3905&travelmode=walking",
                started(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_google_map_directions);
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=52.521,13.4062&destination=52.5012,13.3912&travelmode=bicycling",
                started(activity).getDataString());

        // Switch camera: the destination end of the trip.
        click(root, R.id.button_switch_camera);
        // 52.50085 is the midpoint of End Docks (52.5012) and the museum (52.5005).
        assertEquals(52.50085, map.getCameraPosition().target.latitude, 0.0001);

        // Custom departure pinned on the map.
        click(root, R.id.departure_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(10, 0);
        // Confirming the departure dialog shows the pin button; the camera is then moved so its
        // centre becomes the new start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pin_custom_location).getVisibility());
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5190, 13.4030), 16));
        pass(400, 1);
        click(root, R.id.pin_custom_location);
        pass(10, 2);
        List<LatLng> starts = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if ("Starting location".equals(m.getTitle())) {
                starts.add(m.getPosition());
            }
        }
        // Exactly one starting marker, at the camera target; the stations stay the same because
        // Start Bikes is still the best pick-up from there.
        assertEquals("[lat/lng: (52.519,13.403)]", starts.toString());
        assertEquals("Start Bikes > End Docks -> Museum", plan(map));
        assertEquals(View.GONE, activity.findViewById(R.id.pin_custom_location).getVisibility());

        // The destination's info window starts directions there; another station's moves the nearer end of the plan.
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof android.location.Location) {
                // Selects the destination marker so that the info window click below belongs to
                // it.
                map.clickMarker(m);
            }
        }
        map.clickInfoWindow();
        // The destination's info window asks for bicycling directions from the device position,
        // not from the custom start pinned above.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=52.52,13.405&destination=52.5005,13.3905&travelmode=bicycling",
                started(activity).getDataString());
        map.clickMarker(marker(map, "End Full"));
        map.clickInfoWindow();
        pass(10, 2);
        assertEquals("Start Bikes > End Full -> Museum", plan(map));

        shadowOf(activity).clickMenuItem(R.id.action_clear_directions);
        pass(10, 2);
        assertEquals(0, map.getPolylines().size());
        assertEquals("null > null -> null", plan(map));
        // Clearing removes every leg and role marker and hides the panel, while the searched
        // museum stays on the recent places strip.
        assertTrue(!panel.isShown() && AppHost.visibleText(activity.findViewById(R.id.places_list)).contains("Museum"));
    }

    @Test
    public void longPressRecentPlacesAndTakeMeHome() {
        // Writes straight to the app's recent place storage before launch, so the strip the
        // activity shows starts from these two places, the Museum added last and shown first.
        RecentPlacesManager recent = new RecentPlacesManager(RuntimeEnvironment.getApplication(), new RecentPlacesSerializer());
        recent.addRecentPlace(new RecentPlace("p2", "Zoo", 52.5080, 13.3375, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false));
        recent.addRecentPlace(MUSEUM);
        StationsActivity activity = launch(true);
        GoogleMap map = map(activity);

        // A long press at the museum's coordinates plans to a point named "Custom location" rather
        // than to the stored place.
        map.longClickMap(new LatLng(52.5005, 13.3905));
        pass(10, 3);
        assertEquals("Start Bikes > End Docks -> Custom location", plan(map));
        shadowOf(activity).clickMenuItem(R.id.action_clear_directions);
        pass(10, 2);

        // The strip: a tap plans to the place, a long press pins it.
        RecyclerView strip = activity.findViewById(R.id.places_list);
        assertEquals("Museum|Zoo|", text(strip));
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recent_place_name).performClick();
        pass(10, 3);
        assertEquals("Start Bikes > End Docks -> Museum", plan(map));
        // Position 1 is the Zoo; pinning it moves it ahead of the newer Museum.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recent_place_name).performLongClick();
        // The pinned place now leads the stored list.
        assertEquals("[p2, Zoo, p1, Museum]", recent.getRecentPlaces().toString());
        assertTrue(recent.getRecentPlaces().get(0).isPinned());
        shadowOf(activity).clickMenuItem(R.id.action_clear_directions);
        pass(10, 2);

        // Take me home: no home yet, so the user is asked for it; the chosen home is saved and planned.
        shadowOf(activity).clickMenuItem(R.id.action_take_me_home);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(10, 0);
        answerSearch(activity, 2, MUSEUM);
        assertEquals("Start Bikes > End Docks -> Museum", plan(map));
    }

    @Test
    public void planExpiresWhenItsStationLeavesTheNetwork() {
        StationsActivity activity = launch(true);
        GoogleMap map = map(activity);
        map.longClickMap(new LatLng(52.5005, 13.3905));
        pass(10, 3);
        assertEquals("Start Bikes > End Docks -> Custom location", plan(map));

        // TRIP[1] is left out of the served network, so the station this plan uses is missing from
        // the next fetch.
        server.setContent(BERLIN, network(TRIP[0], TRIP[2], TRIP[3]));
        AppHost.settle(5); // refreshes come at least 5 s (real time) after the last fetch
        pass(36_000, 2);
        // Moving the camera after the refresh gives the app a chance to redraw, and the expired
        // plan is then gone from the map.
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5012, 13.3912), 16));
        pass(400, 2);
        assertEquals("null > null -> null", plan(map));
        assertEquals(0, map.getPolylines().size());
        assertTrue(!activity.findViewById(R.id.directions_info_view).isShown());
    }
}
