/*
 * Orders stations, networks and favourite stations in place with Collections.sort, by
 * straight-line distance from Location.distanceBetween or by favourite name or priority. Distance
 * sorts do nothing when the given location is null. For stations with a complete route plan, a
 * second sort reorders them by distance to the nearer route endpoint and writes that distance into
 * each station. Because Collections.sort is stable, stations that tie on that distance keep their
 * order by distance from the user.
 */
package com.evtania.cyclenow.location;

import android.location.Location;

import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.favourites.FavouriteStation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtil {

    private static final boolean MACIEJ_METHOD = false;

    /**
     * Any exception while reading names, such as a null station or name, makes the pair compare
     * equal instead of aborting the sort.
     */
    private static final Comparator<FavouriteStation> FAVOURITE_COMPARATOR_NAME = new Comparator<FavouriteStation>() {
        @Override
        public int compare(FavouriteStation lhs, FavouriteStation rhs) {
            try {
                return lhs.getStation().getName().compareTo(rhs.getStation().getName());
            } catch (Exception e) {
                return 0;
            }
        }
    };

    /**
     * Ascending priority, so the lowest number comes first; as with names, an exception makes the
     * pair equal.
     */
    private static final Comparator<FavouriteStation> FAVOURITE_COMPARATOR_PRIORITY = new Comparator<FavouriteStation>() {
        @Override
        public int compare(FavouriteStation lhs, FavouriteStation rhs) {
            try {
                return SortUtil.compareIntegers(lhs.getFavourite().getPriority(), rhs.getFavourite().getPriority());
            } catch (Exception e) {
                return 0;
            }
        }
    };

    /**
     * Raw Comparator over Station; each station's distance to the point is computed again on every
     * comparison rather than cached.
     */
    private static Comparator getLocationComparator(final double pointLatitude, final double pointLongitude) {

        return new Comparator<Station>() {

            @Override
            public int compare(Station thiz, Station that) {
                return Float.compare(calculateDistanceBetween(thiz.getLatitude(), thiz.getLongitude(), pointLatitude, pointLongitude),
                        calculateDistanceBetween(that.getLatitude(), that.getLongitude(), pointLatitude, pointLongitude));
            }
        };
    }


    /**
     * Ascending by the stored route distance, which sortStationsByLocation must set on every
     * station before this comparator is used.
     */
    private static Comparator getMinDistanceToRoutePlanComparator() {

        return new Comparator<Station>() {

            @Override
            public int compare(Station thiz, Station that) {
                return Float.compare(thiz.getMinDistanceToRoutePlan(), that.getMinDistanceToRoutePlan());
            }
        };
    }

    private static Comparator getNetworkComparator(final double pointLatitude, final double pointLongitude) {

        return new Comparator<Network>() {

            @Override
            public int compare(Network thiz, Network that) {
                return Float.compare(calculateDistanceBetween(thiz.getLatitude(), thiz.getLongitude(), pointLatitude, pointLongitude),
                        calculateDistanceBetween(that.getLatitude(), that.getLongitude(), pointLatitude, pointLongitude));
            }
        };
    }

    private static Comparator getLocationComparatorForFavourite(final double pointLatitude, final double pointLongitude) {

        return new Comparator<FavouriteStation>() {
            @Override
            public int compare(FavouriteStation lhs, FavouriteStation rhs) {
                return Float.compare(calculateDistanceBetween(lhs.getStation().getLatitude(), lhs.getStation().getLongitude(), pointLatitude, pointLongitude),
                        calculateDistanceBetween(rhs.getStation().getLatitude(), rhs.getStation().getLongitude(), pointLatitude, pointLongitude));
            }
        };

    }

    /**
     * Location.distanceBetween puts the distance in metres in index 0 and bearings in indexes 1
     * and 2, which is why the array holds three values; the distance does not depend on which
     * point comes first.
     */
    public static float calculateDistanceBetween(final double point1Latitude, final double point1Longitude, final double point2Latitude, final double point2Longitude) {
        float[] distances = new float[3];
        Location.distanceBetween(point2Latitude, point2Longitude, point1Latitude, point1Longitude, distances);
        return distances[0];
    }

    /**
     * Sorts by distance from the user and then, if a route plan with both endpoints is given, by
     * distance to the nearer endpoint.
     */
    static void sortStationsByLocation(final List<Station> stations,
                                       final Location myLocation,
                                       final RoutePlan routePlan) {
        if (myLocation == null) {
            return;
        }

        if (stations == null) {
            return;
        }
        // Distance from the user is the first key; the later stable sort keeps this order among
        // stations with equal route distance.
        Collections.sort(stations, getLocationComparator(myLocation.getLatitude(), myLocation.getLongitude()));
        if (routePlan != null) {
            Location routePlanDestinationLoc = routePlan.getDestinationLocation();
            Location routePlanDepartureLoc = routePlan.getDepartureLocation();

            // With either endpoint missing, the list keeps its order by distance from the user and
            // no route distance is written.
            if (routePlanDestinationLoc == null) {
                return;
            }
            if (routePlanDepartureLoc == null) {
                return;
            }
            float distanceMeas;
            float distMin;
            float distMax = Station.MAX_DISTANCE_TO_ROUTE_PLAN; // stations farther than this from both route plan endpoints are not considered near the route
            // Example: with a limit above 800 m, a station 300 m from the destination and 800 m
            // from the departure gets 300; if both distances are at or beyond the limit it keeps
            // Float.MAX_VALUE and sorts among the last.
            for (final Station station : stations) {
                // Reset for each station; Float.MAX_VALUE stands for not near either endpoint.
                distMin = Float.MAX_VALUE;
                distanceMeas = SortUtil.calculateDistanceBetween(station.getLatitude(),
                        station.getLongitude(), routePlanDestinationLoc.getLatitude(), routePlanDestinationLoc.getLongitude());
                if (distanceMeas < distMax) {
                    distMin = distanceMeas;
                }
                distanceMeas = SortUtil.calculateDistanceBetween(station.getLatitude(),
                        station.getLongitude(), routePlanDepartureLoc.getLatitude(), routePlanDepartureLoc.getLongitude());
                if (distanceMeas < distMax) {
                    distMin = Math.min(distMin, distanceMeas);
                }
                station.setMinDistanceToRoutePlan(distMin);
            }
            // Ascending route distance; stations at Float.MAX_VALUE all tie and stay in order of
            // distance from the user.
            Collections.sort(stations, getMinDistanceToRoutePlanComparator());
        }

    }

    /**
     * The networks list must not be null; only a null location is checked.
     */
    public static void sortNetworksByLocation(final List<Network> networks,
                                              final Location myLocation) {
        if (myLocation == null) {
            return;
        }

        Collections.sort(networks, getNetworkComparator(myLocation.getLatitude(), myLocation.getLongitude()));
    }


    /**
     * Every entry must have a station, because the comparator reads its coordinates without
     * catching exceptions.
     */
    public static void sortFavouritesStationsByLocation(final List<FavouriteStation> favouriteStations,
                                                        final Location myLocation) {
        if (myLocation == null) {
            return;
        }

        Collections.sort(favouriteStations, getLocationComparatorForFavourite(myLocation.getLatitude(), myLocation.getLongitude()));
    }


    public static void sortFavouritesStationsByPriority(final List<FavouriteStation> favouriteStations) {
        Collections.sort(favouriteStations, FAVOURITE_COMPARATOR_PRIORITY);
    }

    public static void sortFavouritesStationsByName(final List<FavouriteStation> favouriteStations) {
        Collections.sort(favouriteStations, FAVOURITE_COMPARATOR_NAME);
    }

    /**
     * Returns -1, 0 or 1 without subtracting, so extreme values cannot overflow;
     * compareIntegers(Integer.MIN_VALUE, 1) gives -1.
     */
    private static int compareIntegers(final int x, final int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
