package com.evtania.cyclenow.constants;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats epoch milliseconds as clock text in the device's time zone and locale.
 */
public class UIConstants {

    /**
     * Hours and minutes, e.g. "5:42 PM" or "17:42".
     */
    public static String convertToLocalTime(long timestampMillis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestampMillis));
    }

    /**
     * Hours, minutes and seconds, e.g. "5:42:07 PM" or "17:42:07".
     */
    public static String convertToLocalTimeWithSeconds(long timestampMillis) {
        return DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(timestampMillis));
    }

    /**
     * The departure and arrival times of a planned trip, to the minute.
     */
    public static String convertToLocalTimeForTravelTip(long timestampMillis) {
        return convertToLocalTime(timestampMillis);
    }
}
