/*
 * Middle layer of the status response, holding the per-station status list parsed from "stations".
 */
package com.evtania.cyclenow.api.bikesharetoronto.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BikeShareTorontoStatusData {
    @Expose
    @SerializedName("stations")
    private List<BikeShareTorontoStationStatus> stations;

    public List<BikeShareTorontoStationStatus> getStations() {
        return stations;
    }
}
