/*
 * Represents one Toronto station as a Station, filled by Gson from the stations feed. It adds
 * bike-type counts and a route-plan distance that other code sets through setters. Most getters
 * pass fields straight through. The Station-only features (extras, floating bikes) return fixed
 * values.
 */
package com.evtania.cyclenow.api.bikesharetoronto.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evtania.cyclenow.api.citybikes.responses.Extra;
import com.evtania.cyclenow.api.common.Station;

public class BikeShareTorontoStation implements Station {
    private static final String KIOSK_TYPE_ELECTRIC = "ELECTRICBIKESTATION";

    /**
     * Has no SerializedName. It holds 0 until setMinDistanceToRoutePlan is called.
     */
    private float minDistanceToRoutePlan;
    @Expose
    @SerializedName("stationName")
    private String stationName;
    @Expose
    @SerializedName("availableDocks")
    private Integer availableDocks;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("kioskType")
    private String kioskType;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("availableBikes")
    private int availableBikes;
    @Expose
    @SerializedName("lastCommunicationTime")
    private String lastCommunicationTime;

    /**
     * These two counts have no SerializedName. They are filled only through their setters and stay
     * 0 otherwise.
     */
    private int availableElectricBikes;
    private int availableMechanicalBikes;

    @Override
    public float getMinDistanceToRoutePlan() {
        return minDistanceToRoutePlan;
    }

    @Override
    public void setMinDistanceToRoutePlan(float min_distance_to_route_plan) {
        this.minDistanceToRoutePlan = min_distance_to_route_plan;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getFreeBikes() {
        return availableBikes;
    }

    @Override
    public String getName() {
        return stationName;
    }

    @Override
    public Integer getEmptySlots() {
        return availableDocks;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    /**
     * There are no extras for this type, so callers must accept null.
     */
    @Override
    public Extra getExtra() {
        return null;
    }

    @Override
    public String getTimestamp() {
        return lastCommunicationTime;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setAvailableBikes(int availableBikes) {
        this.availableBikes = availableBikes;
    }

    /**
     * Takes an int that is boxed into availableDocks. setEmptySlots is the path that can store
     * null.
     */
    public void setAvailableDocks(int availableDocks) {
        this.availableDocks = availableDocks;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLastCommunicationTime(String lastCommunicationTime) {
        this.lastCommunicationTime = lastCommunicationTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setEmptySlots(Integer emptySlots) {
        this.availableDocks = emptySlots;
    }

    /**
     * Depends only on the electric count, not kioskType. For example, a count of 2 returns true
     * and a count of 0 returns false.
     */
    public boolean isElectric() {
        return availableElectricBikes > 0;
    }

    @Override
    public boolean isFloatingBike() {
        return false;
    }

    public int getAvailableElectricBikes() {
        return availableElectricBikes;
    }

    public int getAvailableMechanicalBikes() {
        return availableMechanicalBikes;
    }

    public void setAvailableElectricBikes(int availableElectricBikes) {
        this.availableElectricBikes = availableElectricBikes;
    }

    public void setAvailableMechanicalBikes(int availableMechanicalBikes) {
        this.availableMechanicalBikes = availableMechanicalBikes;
    }
}
