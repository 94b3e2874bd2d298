/*
 * Holds one station of a CityBikes network response as Gson reads it from the JSON keys named in
 * @SerializedName, and hands its values to the rest of the app through the Station interface.
 * After parsing, only the empty-slot count and the route-plan distance can change.
 */
package com.evtania.cyclenow.api.citybikes.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evtania.cyclenow.api.common.Station;

/**
 * Station from a CityBikes network response. The timestamp is the ISO text sent, e.g.
 * "2016-01-01T12:00:00.123Z".
 */
public class CityBikesStation implements Station {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * Primitive, so a station sent without "free_bikes" reports 0 free bikes rather than null,
     * unlike the empty slots.
     */
    @SerializedName("free_bikes")
    @Expose
    private int freeBikes;
    /**
     * Boxed, so a missing or null "empty_slots" stays null.
     */
    @SerializedName("empty_slots")
    @Expose
    private Integer emptySlots;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Null when the station has no "extra" key, so callers of getExtra must allow for null.
     */
    @SerializedName("extra")
    @Expose
    private Extra extra;

    /**
     * Not read from the JSON; 0 until a caller sets it through setMinDistanceToRoutePlan.
     */
    private float minDistanceToRoutePlan;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public Integer getEmptySlots() {
        return emptySlots;
    }

    /**
     * Lets a caller replace the parsed count after parsing, including with null.
     */
    @Override
    public void setEmptySlots(Integer emptySlots) {
        this.emptySlots = emptySlots;
    }

    @Override
    public int getFreeBikes() {
        return freeBikes;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * CityBikes lists docked stations only.
     */
    @Override
    public boolean isFloatingBike() {
        return false;
    }

    @Override
    public Extra getExtra() {
        return extra;
    }

    @Override
    public void setMinDistanceToRoutePlan(float min) {
        this.minDistanceToRoutePlan = min;
    }

    @Override
    public float getMinDistanceToRoutePlan() {
        return minDistanceToRoutePlan;
    }
}
