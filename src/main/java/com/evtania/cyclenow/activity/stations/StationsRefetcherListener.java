/*
 * Callback a component implements to be told to fetch the stations again.
 */
package com.evtania.cyclenow.activity.stations;

public interface StationsRefetcherListener {
    void onRefetchStations();
}
