/*
 * Station implementation whose id, name, free-bike count, position, timestamp and floating flag
 * are fixed by the constructor. Only the empty-slot count and the distance to a route plan change
 * afterwards, through their setters.
 */
package com.evtania.cyclenow.api.worldbikes.responses;

import com.evtania.cyclenow.api.citybikes.responses.Extra;
import com.evtania.cyclenow.api.common.Station;

public class WorldBikeStation implements Station {

    private String id;
    private String name;
    private int freeBikes;
    private double latitude;
    private double longitude;
    private String timestamp;
    private boolean floatBike;

    /**
     * A boxed Integer, so it can hold null. convertStations always fills it from a parsed int.
     */
    private Integer emptySlots;
    /**
     * Not set by the constructor, so it reads 0.0f until setMinDistanceToRoutePlan is called.
     */
    private float minDistanceToRoutePlan;

    public WorldBikeStation(String id, String name, int freeBikes, Integer emptySlots, double latitude, double longitude, String timestamp, boolean floatBike) {
        this.id = id;
        this.name = name;
        this.freeBikes = freeBikes;
        this.emptySlots = emptySlots;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.floatBike = floatBike;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getFreeBikes() {
        return freeBikes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getEmptySlots() {
        return emptySlots;
    }

    @Override
    public void setEmptySlots(Integer emptySlots) {
        this.emptySlots = emptySlots;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public float getMinDistanceToRoutePlan() {
        return minDistanceToRoutePlan;
    }

    @Override
    public void setMinDistanceToRoutePlan(float minDistanceToRoutePlan) {
        this.minDistanceToRoutePlan = minDistanceToRoutePlan;
    }

    @Override
    public Extra getExtra() {
        return null;
    }

    @Override
    public boolean isFloatingBike() {
        return floatBike;
    }
}
