/*
 * Wraps Firebase Analytics behind static methods: initialize stores the shared FirebaseAnalytics
 * instance, and trackEvent and setUserProperty send through it. Until initialize has run, both
 * calls send nothing, so callers need no null check of their own. Event and UserProperty hold the
 * string names sent to Firebase.
 */
package com.evtania.cyclenow.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

public class GoogleAnalyticsHelper {
    private static final String TAG = GoogleAnalyticsHelper.class.getSimpleName();

    /**
     * Event names longer than this are refused before reaching Firebase. For example,
     * "set_work_address_via_settings" has 29 characters and passes, while a 33-character name
     * would be logged as invalid and dropped.
     */
    private static final int MAX_CHAR_EVENT_NAME = 32;

    /**
     * Shared by every call and null until initialize runs.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Each call replaces the stored instance with the one FirebaseAnalytics.getInstance returns
     * for the given context.
     */
    public static void initialize(Context context) {
        GoogleAnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Any Exception thrown inside, including one from Firebase, is caught and sent to crash
     * reporting along with the event name. Tracking therefore never passes an Exception on to its
     * caller.
     */
    public static void trackEvent(String event) {
        try {
            if (event == null || event.length() > MAX_CHAR_EVENT_NAME) {
                Log.e(TAG, "Invalid event provided: " + (event == null ? "null" : event));
                return;
            }

            if (isTrackerUninitialized()) {
                return;
            }

            // Events are logged without parameters, so only the name is recorded.
            Bundle bundle = null;

            firebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            CrashReporter.log("Unable to log event " + event);
            CrashReporter.report(e);
        }
    }

    /**
     * Logs a warning as a side effect, so each event dropped before initialization leaves one
     * warning in the log.
     */
    private static boolean isTrackerUninitialized() {
        if (firebaseAnalytics == null) {
            Log.w(TAG, "Unable to log event because tracker is not initialized.");
            return true;
        }
        return false;
    }

    /**
     * Unlike trackEvent, this is not wrapped in a try block, and a missing instance is skipped
     * without a warning. Null names or values are rejected first, so Firebase never receives them.
     */
    public static void setUserProperty(String property, String value) {
        if (property == null || value == null) {
            Log.e(TAG, "Null property or value when setting user property.");
            return;
        }
        Log.d(TAG, "Setting user property " + property + " to " + value);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(property, value);
        }
    }

    /**
     * The string values, not the Java names, are what reaches Firebase, and several differ.
     * EVENT_GO_TO_PRIVACY_POLICY sends "view_privacy_policy" and
     * EVENT_RESET_DEPARTURE_LOCATION_PLACES sends "set_departure_location_places". Changing a
     * value changes the name that is reported, and each value must stay within 32 characters or
     * trackEvent drops it.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static class Event {
        public static final String EVENT_GO_TO_PRIVACY_POLICY = "view_privacy_policy";
        public static final String EVENT_GO_TO_FAQ = "go_to_faq";
        public static final String EVENT_TAKE_ME_TO_WORK = "take_me_to_work";
        public static final String EVENT_TAKE_ME_HOME = "take_me_home";
        public static final String EVENT_VIEW_STATIONS_ON_LIST = "view_stations_list";
        public static final String EVENT_VIEW_STATIONS_ON_MAP = "view_stations_map";
        public static final String EVENT_VIEW_CREDITS = "view_credits";
        public static final String EVENT_NAV_FOLLOW_US = "nav_follow_us";
        public static final String EVENT_GO_TO_SOCIAL_MEDIA_OR_SITE = "go_to_social_media_or_site";
        public static final String EVENT_SETTINGS = "view_settings";
        public static final String EVENT_DISCLAIMER = "view_disclaimer";
        public static final String EVENT_SHOW_MORE_FAVOURITES = "show_more_favourites";
        public static final String EVENT_AGREE_TO_SWITCH_NEXTBIKE = "agree_to_switch_nextbike";
        public static final String EVENT_DISAGREE_TO_SWITCH_NEXTBIKE = "disagree_to_switch_nextbike";
        public static final String EVENT_SHOW_SWITCH_NEXTBIKE = "show_switch_nextbike";
        public static final String EVENT_QUICK_TOGGLE_NETWORK = "quick_toggle_network";
        public static final String EVENT_UNLOCK_OPEN_3RD_PARTY = "unlock_open_3rd_party";
        public static final String EVENT_UNLOCK_DOWNLOAD_3RD_PARTY = "unlock_download_3rd_party";
        public static final String EVENT_SHOW_APP_PERMISSION_SETTINGS = "show_permission_settings";
        public static final String EVENT_DIRECT_TRANSIT_DIRECTIONS = "direct_transit_directions";
        public static final String EVENT_PLAN_TRIP_NEW = "plan_trip_new";
        public static final String EVENT_PLAN_TRIP_RECENT = "plan_trip_recent";
        public static final String EVENT_FETCH_STATIONS_FAILED = "fetch_stations_failed";
        public static final String EVENT_NAVIGATE_TO_STATION = "navigate_to_station";
        public static final String EVENT_NAVIGATE_TO_DESTINATION = "navigate_to_destination";
        /**
         * This value and the next carry an "event_" prefix that the other values lack.
         */
        public static final String EVENT_HELP_US_GROW_OPEN = "event_help_us_grow_open";
        public static final String EVENT_HELP_US_GROW_SHARE = "event_help_us_grow_share";
        public static final String EVENT_DIRECT_WALKING_DIRECTIONS = "direct_walking_directions";
        public static final String EVENT_SHARE_APP = "share_app";
        public static final String EVENT_SHARE_ETA = "share_eta";
        public static final String EVENT_EXPORTED_FAVOURITES = "exported_favourites";
        public static final String EVENT_IMPORTED_FAVOURITES = "imported_favourites";
        public static final String EVENT_RESTORE_PURCHASE = "restore_purchase";
        public static final String EVENT_VIEW_BILLING_ACTIVITY = "view_billing_activity";
        public static final String EVENT_RATE_APP = "rate_app";
        public static final String EVENT_SET_TRACKER = "set_tracker";
        public static final String EVENT_OPEN_TRACKER_DIALOG = "open_tracker_dialog";
        public static final String EVENT_ADD_FAV = "add_fav";
        public static final String EVENT_RATE_APP_NOW = "rate_app_now";
        public static final String EVENT_RATE_APP_LATER = "rate_app_later";
        public static final String EVENT_RATE_APP_NEVER = "rate_app_never";
        public static final String EVENT_SHOW_RATE_APP_DIALOG = "show_rate_app_dialog";
        public static final String EVENT_REFRESH_WIDGET_DATA = "refresh_widget_data";
        public static final String EVENT_HIDE_PROMO = "hide_promo";
        public static final String EVENT_UNDO_HIDE_PROMO = "undo_hide_promo";
        public static final String EVENT_ALT_NETWORK_DETECTED = "alt_network_detected";
        public static final String EVENT_THEME_SWITCH = "theme_switch";
        public static final String EVENT_SHOW_LOCATION_SETTINGS = "show_location_settings";
        public static final String EVENT_OPEN_GOOGLE_BIKE_DIRECTIONS = "open_google_bike_directions";
        public static final String EVENT_SET_WORK_ADDRESS_VIA_SETTINGS = "set_work_address_via_settings";
        public static final String EVENT_SET_HOME_ADDRESS_VIA_SETTINGS = "set_home_address_via_settings";
        public static final String EVENT_SHOW_STATION_ON_MAP_VIA_LIST = "show_station_on_map_via_list";
        public static final String EVENT_MANUAL_SORT_FAVS_START = "manual_sort_favs_start";
        public static final String EVENT_MANUAL_SORT_FAVS_END = "manual_sort_favs_end";
        public static final String EVENT_MIGRATE_LEGACY_NETWORK_ID = "migrate_legacy_network_id";
        /**
         * FavouritesMigrator sends this value when a migration runs to its end, and the next one
         * when its wrapper catches an exception.
         */
        public static final String EVENT_FAVOURITES_MIGRATED_SUCCESS = "favourites_migrated_success";
        public static final String EVENT_FAVOURITES_MIGRATED_FAILED = "favourites_migrated_failed";
        public static final String EVENT_RESET_DEPARTURE_LOCATION_PLACES = "set_departure_location_places";
        public static final String EVENT_RECENT_PLACE_PINNED = "recent_place_pinned";
        public static final String EVENT_RESET_DEPARTURE_LOCATION_PIN = "set_departure_location_pin";
        public static final String EVENT_QUICK_TOGGLE_TRANSIT_NOW = "quick_toggle_transit_now";
        public static final String EVENT_OPEN_SEARCH = "open_search";
    }

    /**
     * Property names for setUserProperty; as with events, the string value is the name Firebase
     * records.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static class UserProperty {
        public static final String USER_PROPERTY_NETWORK = "network";
    }
}
