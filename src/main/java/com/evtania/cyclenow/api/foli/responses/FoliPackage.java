/*
 * Gson model for a response whose "racks" object maps string keys to FoliStation entries.
 * getStations drops the keys and copies the map's values into a new list.
 */
package com.evtania.cyclenow.api.foli.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FoliPackage {

    @SerializedName("racks")
    @Expose
    private Map<String, FoliStation> racks;

    public List<FoliStation> getStations() {
        List<FoliStation> stations = new ArrayList<>();
        // The list follows the map's iteration order. An empty map gives an empty, non-null list.
        Collection<FoliStation> foliStations = racks.values();
        if (!foliStations.isEmpty()) {
            for (FoliStation s : foliStations) {
                stations.add(s);
            }
        }
        return stations;
    }

}
