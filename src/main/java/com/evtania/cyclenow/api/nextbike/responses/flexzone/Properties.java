/*
 * Gson model for a feature's descriptive values: color, fill, city id, category and name, all kept
 * as raw strings behind read-only getters. Any key missing from the JSON leaves its field null,
 * cityId included even though it names an id.
 */
package com.evtania.cyclenow.api.nextbike.responses.flexzone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Properties {

    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("fill")
    @Expose
    private String fill;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("name")
    @Expose
    private String name;

    public String getColor() {
        return color;
    }

    public String getFill() {
        return fill;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

}
