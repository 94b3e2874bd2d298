/*
 * Callback for the outcome of a background station refresh.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh;

public interface StationListDataRefresherListener {
    public void onStationsRefreshed();
    public void onStationsRefreshedFailed();
}
