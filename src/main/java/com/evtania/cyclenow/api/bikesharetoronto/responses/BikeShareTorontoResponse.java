/*
 * Top-level body of the stations call, holding the parsed station list.
 */
package com.evtania.cyclenow.api.bikesharetoronto.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BikeShareTorontoResponse {
    /**
     * Filled from the JSON array "stationBeanList". It stays null if that key is absent.
     */
    @Expose
    @SerializedName("stationBeanList")
    private List<BikeShareTorontoStation> stations;

    public List<BikeShareTorontoStation> getStations() {
        return stations;
    }
}
