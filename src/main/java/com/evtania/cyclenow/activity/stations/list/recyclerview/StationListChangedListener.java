package com.evtania.cyclenow.activity.stations.list.recyclerview;

/**
 * Told by the station item menu when the favourites in the list change.
 */
public interface StationListChangedListener {

    /**
     * The list no longer matches the favourites and has to be fetched again.
     */
    void onStationListChanged();

    /**
     * A favourite was added to the list in place.
     */
    void onFavouriteAdded();
}
