/*
 * Converts a FavouritesWrapper to and from JSON with Gson, creating a fresh Gson instance for each
 * call.
 */
package com.evtania.cyclenow.favourites;

import com.google.gson.Gson;

public class FavouriteSerializer {

    FavouritesWrapper deserialize(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, FavouritesWrapper.class);
    }

    String serialize(FavouritesWrapper favouritesWrapper) {
        Gson gson = new Gson();
        return gson.toJson(favouritesWrapper);
    }
}
