/*
 * Defines the subjects the wear app sends to the phone and builds the message strings. Each
 * subject is prefix plus name, and messages about a station append DELIM, the station id and, for
 * toggle and timer, one more value. MessageDeserializer splits these strings on the same DELIM and
 * uses MESSAGES_WITH_STATION_DATA to decide which subjects carry a station id.
 */
package com.evtania.cyclenow.wearcommunication.messages;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class WearAppMessagesToPhone {
    private final static String MSG_PREFIX = "MSG_CYCLE_NOW_";

    public static final String MSG_FIND_NEARBY_TO_PHONE = MSG_PREFIX + "FIND_NEARBY_TO_PHONE";
    public static final String MSG_FIND_FAVOURITES_TO_PHONE = MSG_PREFIX + "GET_FAVOURITES_TO_PHONE";
    public static final String MSG_EXIT_TO_PHONE = MSG_PREFIX + "EXIT_TO_PHONE";
    public static final String MSG_TRACK_AVAILABILITY = MSG_PREFIX + "TRACK_AVAILABILITY";
    public static final String MSG_PAUSE_TO_PHONE = MSG_PREFIX + "PAUSE_TO_PHONE";
    public static final String MSG_PLAY_TO_PHONE = MSG_PREFIX + "PLAY_TO_PHONE";
    public static final String MSG_TOGGLE_FAV_TO_PHONE = MSG_PREFIX + "TOGGLE_FAV_TO_PHONE";
    public static final String MSG_TIMER_TO_PHONE = MSG_PREFIX + "TIMER_TO_PHONE";


    /**
     * Single slash; String.split reads it as a regex, and a slash has no special meaning there, so
     * it matches literally.
     */
    final static String DELIM = "/";

    /**
     * Subjects that MessageDeserializer accepts; the find, favourites and exit subjects carry no
     * station and are absent, so deserializing them returns null.
     */
    static final Set<String> MESSAGES_WITH_STATION_DATA = new HashSet<>(Arrays.asList
            (
                    MSG_PAUSE_TO_PHONE,
                    MSG_PLAY_TO_PHONE,
                    MSG_TIMER_TO_PHONE,
                    MSG_TOGGLE_FAV_TO_PHONE,
                    WearAppMessagesToPhone.MSG_TRACK_AVAILABILITY
            )
    );


    static String getTrackAvailabilityMessage(String rtpiId) {
        return MSG_TRACK_AVAILABILITY + serializeStopValues(rtpiId);
    }

    private static String serializeStopValues(String rtpiId) {
        return DELIM + rtpiId;
    }

    static String getMsgToggleFavToPhone(String rtpiId, String stopId, String name, Boolean enabled) {
        // Concatenating a Boolean writes "true", "false" or "null", e.g.
        // "MSG_CYCLE_NOW_TOGGLE_FAV_TO_PHONE/7/null", which the deserializer turns back into a
        // null flag.
        return MSG_TOGGLE_FAV_TO_PHONE + serializeStopValues(rtpiId) + DELIM + enabled;
    }

    static String getMsgTimerToPhone(String rtpiId, String stopId, String name, Integer durationMinutes) {
        // A null duration is written as "null" and comes back as null minutes.
        return MSG_TIMER_TO_PHONE + serializeStopValues(rtpiId) + DELIM + durationMinutes;
    }

    static String getMsgPlayToPhone(String rtpiId, String stopId, String name) {
        return MSG_PLAY_TO_PHONE + serializeStopValues(rtpiId);
    }

    static String getMsgPauseToPhone(String rtpiId, String stopId, String name) {
        return MSG_PAUSE_TO_PHONE + serializeStopValues(rtpiId);
    }

    static String getMsgExitToPhone() {
        return MSG_EXIT_TO_PHONE;
    }

    static String getMsgFindFavouritesToPhone() {
        return MSG_FIND_FAVOURITES_TO_PHONE;
    }

    static String getMsgFindNearbyToPhone() {
        return MSG_FIND_NEARBY_TO_PHONE;
    }
}
