package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.location.Location;

/**
 * Callbacks of AccurateLocationRetriever.
 */
public interface MoreAccurateLocationFoundListener {

    /**
     * A fresh fix, asked for because the last known one was missing, poor or old, and far enough
     * from that one to change the list.
     */
    void onFoundMoreAccurateLocation(Location newLocation);

    /**
     * Any fix the retriever has found, including the last known one.
     */
    void onFoundLocation(Location location);
}
