/*
 * Names the provider a network's ID comes from, each constant carrying a display label returned by
 * getFriendlyName.
 */
package com.evtania.cyclenow.api.common;

public enum IdSource {
    NEXTBIKE("Nextbike"),
    WORLDBIKE("WorldBike"),
    CITYBIKES("CityBikes");

    private String friendlyName;

    IdSource(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
