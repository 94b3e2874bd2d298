/*
 * Gson model for the object holding the "features" list, the last wrapper between FlexZoneResponse
 * and each Feature.
 */
package com.evtania.cyclenow.api.nextbike.responses.flexzone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NodeValue {

    @SerializedName("features")
    @Expose
    private List<Feature> features;

    public List<Feature> getFeatures() {
        return features;
    }

}
