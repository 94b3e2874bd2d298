package com.evtania.cyclenow.api.nextbike.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of nextbike-live.json; null countries when the key is absent.
 */
public class NextbikeResponse {

    @SerializedName("countries")
    @Expose
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

}
