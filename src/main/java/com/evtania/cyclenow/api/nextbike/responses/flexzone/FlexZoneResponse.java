/*
 * Top-level Gson model for the flex-zone call, carrying only the nested "geojson" object, or null
 * if that key is absent.
 */
package com.evtania.cyclenow.api.nextbike.responses.flexzone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlexZoneResponse {

    @SerializedName("geojson")
    @Expose
    private Geojson geojson;

    public Geojson getGeojson() {
        return geojson;
    }

}
