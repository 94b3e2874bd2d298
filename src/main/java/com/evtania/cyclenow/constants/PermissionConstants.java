/*
 * Holds four distinct int constants, one for each location or storage permission purpose named, so
 * each use can be told apart by its value.
 */
package com.evtania.cyclenow.constants;

public class PermissionConstants {
    public static final int PERMISSION_ACCESS_LOCATION_FETCH_NEARBY_STATIONS = 1337;
    public static final int PERMISSION_ACCESS_LOCATION_DISCOVER_USERS_CITY = 1338;
    public static final int PERMISSION_READ_EXTERNAL_STORAGE_FOR_FAVOURITES = 1339;
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_FAVOURITES = 1340;
}
