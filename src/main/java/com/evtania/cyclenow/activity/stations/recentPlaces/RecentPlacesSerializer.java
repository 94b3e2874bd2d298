/*
 * Converts the recent-places wrapper to and from JSON with Gson, creating a new Gson instance for
 * each call and keeping no state.
 */
package com.evtania.cyclenow.activity.stations.recentPlaces;

import com.google.gson.Gson;

public class RecentPlacesSerializer {

    RecentPlacesWrapper deserialize(String recentPlacesJson) {
        return new Gson().fromJson(recentPlacesJson, RecentPlacesWrapper.class);
    }

    String serialize(RecentPlacesWrapper recentPlacesWrapper) {
        return new Gson().toJson(recentPlacesWrapper);
    }

}
