/*
 * Gson model for one city entry in the getCities map, exposing operator, naming, location, bike
 * count and status fields through getters only. Text fields stay null and numeric fields stay zero
 * when their key is missing from the JSON, so a zero count or position can mean the data was
 * absent.
 */
package com.evtania.cyclenow.api.worldbikes.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorldBikeCity {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("operator_id")
    @Expose
    private String operatorId;
    @SerializedName("generic_name")
    @Expose
    private String genericName;
    @SerializedName("script_group")
    @Expose
    private String scriptGroup;
    /**
     * Kept as the raw "refresh_s" string, so callers parse it themselves if they need a number.
     */
    @SerializedName("refresh_s")
    @Expose
    private String refreshSec;
    /**
     * A primitive int, so a missing "nominal_num_bikes" reads as 0, not null. The same holds for
     * floatBikes.
     */
    @SerializedName("nominal_num_bikes")
    @Expose
    private int numBikes;
    @SerializedName("operator")
    @Expose
    private String operator;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("operator_name")
    @Expose
    private String operatorName;
    @SerializedName("floating_bikes")
    @Expose
    private int floatBikes;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Longitude and latitude are separate doubles that default to 0.0 when absent, which is a real
     * point on the map rather than a marker for missing data.
     */
    @SerializedName("lon")
    @Expose
    private double lon;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("technology")
    @Expose
    private String technology;
    @SerializedName("status_flag")
    @Expose
    private String statusFlag;
    /**
     * Kept as text like the other time-related fields. Nothing here parses it or applies timezone
     * to it.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    public String getScriptGroup() {
        return scriptGroup;
    }

    public String getId() {
        return id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getRefreshSec() {
        return refreshSec;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getOperator() {
        return operator;
    }

    public String getTechnology() {
        return technology;
    }

    public int getNumBikes() {
        return numBikes;
    }

    public int getFloatBikes() {
        return floatBikes;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
