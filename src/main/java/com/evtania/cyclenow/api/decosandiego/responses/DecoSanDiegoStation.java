/*
 * Plain holder for one station of the DecoBike San Diego feed: the parser fills it through the
 * setters, and the rest of the app reads it through the Station interface. It carries no JSON
 * annotations, and it reports no extras and no floating bikes.
 */
package com.evtania.cyclenow.api.decosandiego.responses;

import com.evtania.cyclenow.api.citybikes.responses.Extra;
import com.evtania.cyclenow.api.common.Station;

/**
 * Station read from the DecoBike San Diego XML feed by DecoSanDiegoParser. The feed has no time,
 * so the timestamp is null.
 */
public class DecoSanDiegoStation implements Station {

    private String id;
    private String name;
    private double latitude;
    private double longitude;
    private int freeBikes;
    /**
     * Boxed, so null can stand for an unknown count; it stays null unless setEmptySlots is called.
     */
    private Integer emptySlots;
    /**
     * Not part of the feed; 0 until a caller sets it once a route plan is known.
     */
    private float minDistanceToRoutePlan;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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
    public int getFreeBikes() {
        return freeBikes;
    }

    public void setFreeBikes(int freeBikes) {
        this.freeBikes = freeBikes;
    }

    @Override
    public String getTimestamp() {
        return null;
    }

    @Override
    public boolean isFloatingBike() {
        return false;
    }

    @Override
    public Extra getExtra() {
        // Always null, so callers that read extras must allow for none here.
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
