/*
 * Holds the south-west and north-east corners of a Nextbike city's area as Gson reads them; a
 * corner is null when its key is absent.
 */
package com.evtania.cyclenow.api.nextbike.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Corners of a city's area.
 */
public class Bounds {

    @SerializedName("south_west")
    @Expose
    private Coordinate southWest;
    @SerializedName("north_east")
    @Expose
    private Coordinate northEast;

    public Coordinate getSouthWest() {
        return southWest;
    }

    public Coordinate getNorthEast() {
        return northEast;
    }

}
