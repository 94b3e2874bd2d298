/*
 * Creates Location objects tagged with a custom provider name, and tells whether a location
 * carries that tag.
 */
package com.evtania.cyclenow.util;

import android.location.Location;

import org.apache.commons.lang3.StringUtils;

public class LocationFactory {

    public static final String USER_CUSTOM_LOCATION_PROVIDER = "CUSTOM_LOCATION_PROVIDER";

    public static Location createCustomLocation(double latitude, double longitude) {
        // isLocationCustom recognises custom locations by this provider string.
        Location location = new Location(USER_CUSTOM_LOCATION_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public static Location createCustomLocation(String latitude, String longitude) {
        // Null or blank input gives null. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)) {
            double newLat = Double.parseDouble(latitude);
            double newLon = Double.parseDouble(longitude);
            return createCustomLocation(newLat, newLon);
        } else {
            return null;
        }
    }

    public static boolean isLocationCustom(Location location) {
        // A null location gives false.
        return location != null && location.getProvider().equals(USER_CUSTOM_LOCATION_PROVIDER);
    }

}
