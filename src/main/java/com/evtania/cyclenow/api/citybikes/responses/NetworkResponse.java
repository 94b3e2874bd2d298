/*
 * Gson model for a response whose top-level "network" field holds one CityBikeNetwork, left null
 * when absent.
 */
package com.evtania.cyclenow.api.citybikes.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkResponse {

    @SerializedName("network")
    @Expose
    private CityBikeNetwork network;

    public CityBikeNetwork getNetwork() {
        return network;
    }

    public void setNetwork(CityBikeNetwork network) {
        this.network = network;
    }

}
