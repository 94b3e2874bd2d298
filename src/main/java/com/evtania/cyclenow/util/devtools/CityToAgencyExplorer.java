/*
 * Stores the UserGeocoder supplied at construction in a final field; callers invoke explore() on
 * the instance.
 */
package com.evtania.cyclenow.util.devtools;

import com.evtania.cyclenow.location.UserGeocoder;

public class CityToAgencyExplorer {

    private final UserGeocoder userGeocoder;
    private static final String TAG = CityToAgencyExplorer.class.getSimpleName();

    public CityToAgencyExplorer(UserGeocoder userGeocoder) {
        this.userGeocoder = userGeocoder;
    }

    public void explore() {
    }
}
