/*
 * Keeps a list of click listeners and passes each clicked Station to every registered listener, in
 * the order they were registered.
 */
package com.evtania.cyclenow.activity.stations.map.stationListItem;

import com.evtania.cyclenow.api.common.Station;

import java.util.ArrayList;
import java.util.List;

public class StationListItemClickedNotifier {

    private final List<StationListItemClickedListener> listeners = new ArrayList<>();

    /**
     * Registering the same listener twice is ignored, so notify calls it only once per click.
     */
    public void register(StationListItemClickedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(StationListItemClickedListener listener) {
        listeners.remove(listener);
    }

    public void notify(Station station) {
        for (StationListItemClickedListener listener : listeners) {
            listener.onStationListItemClickedForMap(station);
        }
    }
}
