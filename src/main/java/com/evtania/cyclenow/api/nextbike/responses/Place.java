package com.evtania.cyclenow.api.nextbike.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evtania.cyclenow.api.citybikes.responses.Extra;
import com.evtania.cyclenow.api.common.Station;

/**
 * A place of a Nextbike city: a station, or a single bike parked away from one ("bike": true).
 * The feed gives no per-place time, so the timestamp is null.
 */
public class Place implements Station {

    @SerializedName("uid")
    @Expose
    private long uid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("bike")
    @Expose
    private boolean bike;
    @SerializedName("bikes")
    @Expose
    private int bikes;
    /**
     * Boxed, so a place sent without "free_racks" has null empty slots.
     */
    @SerializedName("free_racks")
    @Expose
    private Integer freeRacks;

    private float minDistanceToRoutePlan;

    @Override
    public String getId() {
        return String.valueOf(uid);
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
        return lng;
    }

    @Override
    public Integer getEmptySlots() {
        return freeRacks;
    }

    @Override
    public void setEmptySlots(Integer emptySlots) {
        this.freeRacks = emptySlots;
    }

    @Override
    public int getFreeBikes() {
        return bikes;
    }

    @Override
    public String getTimestamp() {
        return null;
    }

    @Override
    public boolean isFloatingBike() {
        return bike;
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
