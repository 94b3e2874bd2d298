/*
 * Tests RoutePlanner.calculateRoute on hand-built stations, always planning from a given departure
 * to the museum point. The plan helper gives the planner a real location helper and a finder
 * subclass that returns every station passed in, sorted by distance from whatever location is
 * searched, so each test controls all candidates. The assertions cover four rules: the pick-up
 * station must have bikes, the drop-off station must have docks or an unknown dock count, a
 * station on the way wins when every start is far, and a plan has a too-close flag or is null.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.location.GoogleApiClientLocationFactory;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.SortUtil;
import com.evtania.cyclenow.util.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which stations a plan picks: bikes at the start, docks at the end, the way to the destination. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {
    /**
     * Departure point; the stations named "Start" sit within a few hundred metres of it, and those
     * named "End" sit near MUSEUM.
     */
    private static final Location START = MapUtil.fromLatLng(new com.google.android.gms.maps.model.LatLng(52.52, 13.405));
    private static final RecentPlace MUSEUM = new RecentPlace("p1", "Museum", 52.5005, 13.3905, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false);

    /**
     * Reorders the helper's arguments into WorldBikeStation's order, with the name used for both
     * leading fields; docks is an Integer so null can stand for a station with no reported dock
     * count.
     */
    private static Station station(String name, double lat, double lng, int bikes, Integer docks) {
        return new WorldBikeStation(name, name, bikes, docks, lat, lng, null, false);
    }

    /** Plans with the given stations, each search sorted by distance as the app's finder does. */
    private static RoutePlan plan(Location departure, Station... stations) {
        final List<Station> all = Arrays.asList(stations);
        // The finder's constructor collaborators are null, so only the overridden search is
        // usable; it ignores any radius and returns all stations, nearest to the searched location
        // first.
        NearbyStationsFinder finder = new NearbyStationsFinder(null, null, null) {
            @Override
            public List<Station> findAndSortStations(final Location location) {
                List<Station> sorted = new ArrayList<>(all);
                // Sorting a copy keeps the varargs-backed list unchanged between the departure
                // search and the destination search.
                sorted.sort((a, b) -> Float.compare(distance(location, a), distance(location, b)));
                return sorted;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // The same MUSEUM destination is used for every plan; only the departure and the station
        // set vary.
        return new RoutePlanner(new LocationHelperSyncImpl(app, new GoogleApiClientLocationFactory(app)), finder, null)
                .calculateRoute(MUSEUM, departure);
    }

    private static float distance(Location l, Station s) {
        return SortUtil.calculateDistanceBetween(l.getLatitude(), l.getLongitude(), s.getLatitude(), s.getLongitude());
    }

    @Test
    public void picksNearestStationWithBikesAndNearestWithDocks() {
        // Start Empty is nearest START but has 0 bikes, so Start Bikes is chosen; End Full is
        // nearest the museum (about 40 m) but has 0 docks, so End Docks (about 90 m) is chosen
        // over End Unknown (about 190 m).
        RoutePlan plan = plan(START, station("Start Empty", 52.5202, 13.4052, 0, 10), station("Start Bikes", 52.5210, 13.4062, 5, 5),
                station("End Full", 52.5002, 13.3902, 8, 0), station("End Docks", 52.5012, 13.3912, 1, 6),
                station("End Unknown", 52.5020, 13.3920, 2, null));
        assertEquals("Start Bikes", plan.getDepartureStation().getName());
        assertEquals("End Docks", plan.getDestinationStation().getName());
        assertEquals(START, plan.getDepartureLocation());
        // The destination location carries the place's own coordinates, not the drop-off
        // station's.
        assertEquals(52.5005, plan.getDestinationLocation().getLatitude(), 1e-9);
        // Unknown docks count as room to drop off.
        assertEquals("End Unknown", plan(START, station("Start Bikes", 52.5210, 13.4062, 5, 5),
                station("End Full", 52.5002, 13.3902, 8, 0), station("End Unknown", 52.5020, 13.3920, 2, null)).getDestinationStation().getName());
    }

    @Test
    public void farFromEveryStationTheOneOnTheWayWins() {
        // Both stations are over 175 m away: the one 300 m toward the museum beats the one 250 m away from it.
        Station away = station("Away", 52.5222, 13.405, 4, 4);
        // Away is about 245 m due north of START; On the way is about 310 m off, toward the
        // south-west.
        Station onTheWay = station("On the way", 52.5175, 13.4030, 4, 4);
        RoutePlan plan = plan(START, away, onTheWay, station("End Docks", 52.5012, 13.3912, 1, 6));
        assertEquals("On the way", plan.getDepartureStation().getName());
    }

    @Test
    public void sameStationAtBothEndsIsTooCloseAndNoBikesIsNoPlan() {
        // One station is nearest to both ends, so the plan is flagged too close; with no station
        // that has bikes, calculateRoute returns null instead of a plan.
        assertTrue(plan(START, station("Only", 52.5100, 13.3980, 3, 3)).isDestinationTooCloseToDeparture());
        assertNull(plan(START, station("Empty", 52.5202, 13.4052, 0, 10), station("End Docks", 52.5012, 13.3912, 0, 6)));
    }
}
