/*
 * Persists a home place and a work place in a private SharedPreferences file, each stored as Gson
 * JSON of a RecentPlace under its own key. The update methods turn a Places result into a
 * RecentPlace, tag it HOME or WORK, and write it with apply(). The getters read the string back
 * and parse it, so a place that was never stored comes back as null.
 */
package com.evtania.cyclenow.takeMeHome;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;

public class TakeMeHomeConfig {
    private static final String PROPERTY_HOME_PLACE = "PROPERTY_HOME_PLACE";
    private static final String PROPERTY_WORK_PLACE = "PROPERTY_WORK_PLACE";

    private final Context context;

    private static final String PREFERENCE_NAME = "TakeMeHomeConfig";

    public TakeMeHomeConfig(Context context) {
        this.context = context;
    }

    void updateHomeAddress(Place place) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        RecentPlace recentPlace = RecentPlace.createRecentPlace(place);
        recentPlace.setPlaceType(RecentPlace.PlaceType.HOME);
        editor.putString(PROPERTY_HOME_PLACE, serialize(recentPlace));
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getHomePlace or getWorkPlace right after this already sees the new value.
        editor.apply();
    }

    void updateWorkAddress(Place place) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        RecentPlace recentPlace = RecentPlace.createRecentPlace(place);
        recentPlace.setPlaceType(RecentPlace.PlaceType.WORK);
        editor.putString(PROPERTY_WORK_PLACE, serialize(recentPlace));
        editor.apply();
    }

    public RecentPlace getHomePlace() {
        // A missing key yields null, and Gson parses a null string to null, which callers treat as
        // "no address set".
        String homePlacePropertyValue = getSharedPreferences().getString(PROPERTY_HOME_PLACE, null);
        return deserialize(homePlacePropertyValue);
    }

    public RecentPlace getWorkPlace() {
        String workPlacePropertyValue = getSharedPreferences().getString(PROPERTY_WORK_PLACE, null);
        return deserialize(workPlacePropertyValue);
    }

    /**
     * Shared by both getters despite the parameter name; the result is a new RecentPlace on each
     * call.
     */
    private RecentPlace deserialize(String homePlacePropertyValue) {
        Gson gson = new Gson();
        return gson.fromJson(homePlacePropertyValue, RecentPlace.class);
    }

    private String serialize(RecentPlace recentPlace) {
        Gson gson = new Gson();
        return gson.toJson(recentPlace);
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
