/*
 * Carries the outcome of route planning: the chosen departure and destination stations, the
 * departure and destination locations, and the destination Place. It can instead mark that the
 * destination is too close to plan a trip. The public constructor sets only that flag and leaves
 * everything else null, while the package constructor fills every field and clears the flag. Only
 * the two stations can be changed after construction.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import android.location.Location;

import com.google.android.libraries.places.api.model.Place;
import com.evtania.cyclenow.api.common.Station;

@SuppressWarnings("WeakerAccess")
public class RoutePlan {

    private Station departureStation;
    private Station destinationStation;
    private final Location departureLocation;
    private final Location destinationLocation;
    private final Place destination;

    /**
     * Set to true only through the single-argument constructor, which RoutePlanner calls when the
     * departure and destination stations coincide.
     */
    private final boolean destinationTooCloseToDeparture;

    /**
     * Callers should check isDestinationTooCloseToDeparture before reading the other getters,
     * which all return null here.
     */
    public RoutePlan(boolean destinationTooCloseToDeparture) {
        this.destinationTooCloseToDeparture = destinationTooCloseToDeparture;
        departureLocation = null;
        destinationLocation = null;
        destination = null;
    }

    RoutePlan(Station departureStation, Station destinationStation, Location departureLocation, Location destinationLocation, Place destination) {
        this.departureStation = departureStation;
        this.destinationStation = destinationStation;
        this.departureLocation = departureLocation;
        this.destinationLocation = destinationLocation;
        this.destination = destination;

        destinationTooCloseToDeparture = false;
    }

    public Station getDepartureStation() {
        return departureStation;
    }

    public Station getDestinationStation() {
        return destinationStation;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public Location getDestinationLocation() {
        return destinationLocation;
    }

    public Place getDestination() {
        return destination;
    }

    public void setDepartureStation(Station departureStation) {
        this.departureStation = departureStation;
    }

    public void setDestinationStation(Station destinationStation) {
        this.destinationStation = destinationStation;
    }

    public boolean isDestinationTooCloseToDeparture() {
        return destinationTooCloseToDeparture;
    }
}
