package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;

/**
 * Listens to activities taking place around data(stations) fetching
 */
public interface StationListDataFetcherListener {

    /**
     * Called when new list is fetched.
     *
     * @param stations - {@link StationListData} containing stations list data
     */
    void onStationListDataFetched(StationListData stations);

    /**
     * Called when fetching stations list failed
     *
     * @param fetchingErrorDisplayed information whether user was informed about fetching error
     */
    void onStationListDataFetchedFailed(boolean fetchingErrorDisplayed);
}
