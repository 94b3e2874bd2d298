/*
 * Subjects the phone sends to the wear app; they share the phone messages' prefix and differ from
 * them by their names, each ending in "_TO_WEAR".
 */
package com.evtania.cyclenow.wearcommunication.messages;

public class WearAppMessagesToWear {
    private final static String MSG_PREFIX = "MSG_CYCLE_NOW_";

    public static final String MSG_FOUND_NEARBY_TO_WEAR = MSG_PREFIX + "FIND_NEARBY_TO_WEAR";
    public static final String MSG_FOUND_FAVOURITES_TO_WEAR = MSG_PREFIX + "GET_FAVOURITES_TO_WEAR";
    public static final String MSG_CLEAR_NOTIFICATION_TO_WEAR = MSG_PREFIX + "CLEAR_NOTIFICATION_TO_WEAR";
    public static final String MSG_FAILED_TO_FIND_STOPS_TO_WEAR = MSG_PREFIX + "FAILED_TO_FIND_STOPS_TO_WEAR";
    public static final String MSG_SHOW_PREDICTION_NOTIFICATION_TO_WEAR = MSG_PREFIX + "SHOW_PREDICTION_NOTIFICATION_TO_WEAR";
}
