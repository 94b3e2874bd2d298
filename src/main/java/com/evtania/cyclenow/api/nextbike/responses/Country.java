package com.evtania.cyclenow.api.nextbike.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Nextbike system (a country entry of the live feed) with its cities. "country" is the
 * two-letter country code and "domain" the system's short id used for flex zones.
 */
public class Country {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("show_free_racks")
    @Expose
    private boolean showFreeRacks;
    @SerializedName("cities")
    @Expose
    private List<City> cities;

    public String getCountry() {
        return country;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isShowFreeRacks() {
        return showFreeRacks;
    }

    public List<City> getCities() {
        return cities;
    }

}
