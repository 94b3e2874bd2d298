/*
 * Gson model for a response whose top-level "networks" field holds a list of CityBikeNetwork; the
 * list stays null if the field is absent.
 */
package com.evtania.cyclenow.api.citybikes.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkListResponse {

    @SerializedName("networks")
    @Expose
    private List<CityBikeNetwork> networks;

    public List<CityBikeNetwork> getNetworks() {
        return networks;
    }

    public void setNetworks(List<CityBikeNetwork> networks) {
        this.networks = networks;
    }

}
