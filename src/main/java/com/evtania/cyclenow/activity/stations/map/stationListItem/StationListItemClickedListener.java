/*
 * Callback that receives the Station chosen when a station list item is clicked.
 */
package com.evtania.cyclenow.activity.stations.map.stationListItem;

import com.evtania.cyclenow.api.common.Station;

public interface StationListItemClickedListener {
    void onStationListItemClickedForMap(Station station);
}
