/*
 * Keeps a list of station-fetch listeners and sends fetch success or failure to each of them in
 * registration order. register ignores a listener that is already present, so no listener is
 * called twice for one event, and unregister removes it. The notify methods are package-private
 * and are called by StationsFetcherAsyncTask when a fetch completes.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;

import java.util.ArrayList;
import java.util.List;

public class StationsFetcherNotifier {
    private List<StationListDataFetcherListener> listeners =
            new ArrayList<>();

    public void register(StationListDataFetcherListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(StationListDataFetcherListener listener) {
        listeners.remove(listener);
    }

    void notifyStopListDataFetched(StationListData stationListData) {
        for (StationListDataFetcherListener listener : listeners) {
            listener.onStationListDataFetched(stationListData);
        }
    }

    void notifyStopListDataFetchedFailed(boolean failed) {
        for (StationListDataFetcherListener listener : listeners) {
            listener.onStationListDataFetchedFailed(failed);
        }
    }
}
