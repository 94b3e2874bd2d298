/*
 * Gson model that unwraps the "geojson" object to its "nodeValue" child, the next level toward the
 * feature list.
 */
package com.evtania.cyclenow.api.nextbike.responses.flexzone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geojson {
    @SerializedName("nodeValue")
    @Expose
    NodeValue nodeValue;

    public NodeValue getNodeValue() {
        return nodeValue;
    }

}
