package com.evtania.cyclenow.activity.stations.map;

/**
 * Callback with no arguments, invoked when a map marker changes.
 */
public interface MapMarkerChangedListener {
    void onMapMarkerChanged();
}
