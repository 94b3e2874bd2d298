package com.evtania.cyclenow.favourites;

import java.util.List;

/**
 * The stored form of all favourites, one JSON object {"favourites": [...]}, used both in
 * preferences and in backup files.
 */
public class FavouritesWrapper {

    private List<Favourite> favourites;

    FavouritesWrapper(List<Favourite> favourites) {
        this.favourites = favourites;
    }

    public List<Favourite> getFavourites() {
        return favourites;
    }
}
