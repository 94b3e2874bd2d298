/*
 * Holds the list as its only field, so the stored JSON is an object with a single recentPlaces
 * array.
 */
package com.evtania.cyclenow.activity.stations.recentPlaces;

import java.util.List;

class RecentPlacesWrapper {

    private List<RecentPlace> recentPlaces;

    List<RecentPlace> getRecentPlaces() {
        return recentPlaces;
    }

    void setRecentPlaces(List<RecentPlace> recentPlaces) {
        this.recentPlaces = recentPlaces;
    }

}
