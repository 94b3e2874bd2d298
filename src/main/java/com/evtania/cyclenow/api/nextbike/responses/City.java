/*
 * Holds one Nextbike city as Gson reads it: its id, name, centre point, whether bikes must go back
 * to official stations, its area corners and, in a single-city response, its places. The class has
 * getters but no setters, so values change only by parsing.
 */
package com.evtania.cyclenow.api.nextbike.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Nextbike city. The city list carries no places; a single city's response does.
 */
public class City {

    /**
     * Numeric id, 0 when "uid" is absent because the field is primitive.
     */
    @SerializedName("uid")
    @Expose
    private int uid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("return_to_official_only")
    @Expose
    private boolean returnToOfficialOnly;
    @SerializedName("bounds")
    @Expose
    private Bounds bounds;
    @SerializedName("places")
    @Expose
    private List<Place> places;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isReturnToOfficialOnly() {
        return returnToOfficialOnly;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public List<Place> getPlaces() {
        return places;
    }

}
