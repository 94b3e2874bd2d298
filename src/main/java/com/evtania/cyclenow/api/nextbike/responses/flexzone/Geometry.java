/*
 * Gson model for a geometry's "type" string and its coordinates, read as a three-level nested
 * array of doubles. The getter returns that same array.
 */
package com.evtania.cyclenow.api.nextbike.responses.flexzone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("type")
    @Expose
    String type;

    @SerializedName("coordinates")
    @Expose
    double[][][] coordinates;

    public String getType() {
        return type;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }

}
