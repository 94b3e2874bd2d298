/*
 * Holds one station's entry from the status feed: its id and its available bikes counted per type.
 */
package com.evtania.cyclenow.api.bikesharetoronto.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BikeShareTorontoStationStatus {
    @Expose
    @SerializedName("station_id")
    private String stationId;

    /**
     * Maps each bike type name from the feed to its available count. It is null if the key is
     * absent.
     */
    @Expose
    @SerializedName("num_bikes_available_types")
    private Map<String, Integer> bikesAvailableTypes;

    public String getStationId() {
        return stationId;
    }

    public Map<String, Integer> getBikesAvailableTypes() {
        return bikesAvailableTypes;
    }
}
