/*
 * Top-level body of the station status call; the station entries sit under its "data" object.
 */
package com.evtania.cyclenow.api.bikesharetoronto.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BikeShareTorontoStatusResponse {
    @Expose
    @SerializedName("data")
    private BikeShareTorontoStatusData data;

    public BikeShareTorontoStatusData getData() {
        return data;
    }
}
