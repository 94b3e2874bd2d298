/*
 * Holds one rack of the Föli feed as Gson reads it, mapping the feed's own keys (lat, lon,
 * bikes_avail, slots_avail, last_seen) onto the Station interface that the app uses for every
 * provider. After parsing, only empty slots and the route-plan distance change.
 */
package com.evtania.cyclenow.api.foli.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evtania.cyclenow.api.citybikes.responses.Extra;
import com.evtania.cyclenow.api.common.Station;

/**
 * One rack of the Föli city bike feed. The timestamp is "last_seen" as sent: epoch seconds.
 */
public class FoliStation implements Station {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lon")
    @Expose
    private double lon;
    /**
     * Primitive, so a rack sent without "bikes_avail" reports 0 free bikes.
     */
    @SerializedName("bikes_avail")
    @Expose
    private int bikesAvail;
    /**
     * Boxed, so a rack sent without "slots_avail" has null empty slots.
     */
    @SerializedName("slots_avail")
    @Expose
    private Integer slotsAvail;
    /**
     * Kept as the text sent and returned unconverted by getTimestamp; code that turns it into a
     * time for UIConstants, which takes milliseconds, must multiply the seconds by 1000 first.
     */
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;

    /**
     * Not read from the feed; 0 until set through setMinDistanceToRoutePlan.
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
        return lat;
    }

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public Integer getEmptySlots() {
        return slotsAvail;
    }

    @Override
    public void setEmptySlots(Integer emptySlots) {
        this.slotsAvail = emptySlots;
    }

    @Override
    public int getFreeBikes() {
        return bikesAvail;
    }

    @Override
    public String getTimestamp() {
        return lastSeen;
    }

    @Override
    public boolean isFloatingBike() {
        return false;
    }

    @Override
    public Extra getExtra() {
        return null;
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
