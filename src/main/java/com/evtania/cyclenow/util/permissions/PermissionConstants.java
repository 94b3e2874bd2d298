package com.evtania.cyclenow.util.permissions;

/**
 * Storage for integer constants that represent permission codes.
 */
public class PermissionConstants {
    // Request code, used to verify the response (location usage)
    public static final int PERMISSION_ACCESS_LOCATION_FETCH_NEARBY_STATIONS = 1337;
    public static final int PERMISSION_ACCESS_LOCATION_DISCOVER_USERS_CITY = 1338;

    /**
     * Each code must stay unique across the app, since result handlers match on the code alone.
     */
    public static final int PERMISSION_REQUEST_POST_NOTIFICATIONS = 2309;
    public static final int REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION = 2310;
}
