/*
 * Pairs a stored favourite with the live Station it refers to, so sorting and display can use both
 * together.
 */
package com.evtania.cyclenow.favourites;

import com.evtania.cyclenow.api.common.Station;

public class FavouriteStation {

    private final Favourite favourite;
    private final Station station;

    FavouriteStation(Favourite favourite, Station station) {
        this.favourite = favourite;
        this.station = station;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public Station getStation() {
        return station;
    }
}
