/*
 * Parses a DELIM-separated string from the wear device into MessageValues: field 0 is the subject,
 * field 1 the station id, and field 2 is read as a favourite flag or as timer minutes, depending
 * on the subject. A subject outside MESSAGES_WITH_STATION_DATA, or a message with no station id,
 * is logged and gives null.
 */
package com.evtania.cyclenow.wearcommunication.messages;

import android.util.Log;

public class MessageDeserializer {
    private static final String TAG = MessageDeserializer.class.getSimpleName();

    public MessageValues deserializeMessageForValues(String rawMessage) {
        // String.split drops trailing empty fields, so "SUBJECT/" has length 1 and is rejected
        // below; no value may contain DELIM or it is cut apart.
        String[] splitMessage = rawMessage.split(WearAppMessagesToPhone.DELIM);
        String subject = splitMessage[0];

        if (WearAppMessagesToPhone.MESSAGES_WITH_STATION_DATA.contains(subject) && splitMessage.length > 1) {
            for (int i = 1; i < splitMessage.length; i++) {
                // Senders join values by string concatenation, so a null Boolean or Integer
                // arrives as the text "null" and is turned back into a real null here.
                splitMessage[i] = replaceStringNullWithNull(splitMessage[i]);
            }

            MessageValues messageValues = new MessageValues();

            String stationId = splitMessage[1];
            messageValues.setStationId(stationId);


            // Without a value after the station id, isRealtime and minutesForTimer stay null.
            if (splitMessage.length > 2) {
                if (subject.equals(WearAppMessagesToPhone.MSG_TOGGLE_FAV_TO_PHONE)) {
                    String isRealtimeFav = splitMessage[2];
                    Boolean isRealtime = isRealtimeFav != null ? Boolean.parseBoolean(isRealtimeFav) : null;
                    messageValues.setIsRealtime(isRealtime);
                } else if (subject.equals(WearAppMessagesToPhone.MSG_TIMER_TO_PHONE)) {
                    String timerDurationMinutes = splitMessage[2];
                    // For example "MSG_CYCLE_NOW_TIMER_TO_PHONE/42/15" gives station "42" and 15
                    // minutes; a non-numeric value makes parseInt throw NumberFormatException.
                    Integer minutesForTimer = timerDurationMinutes != null ? Integer.parseInt(timerDurationMinutes) : null;
                    messageValues.setMinutesForTimer(minutesForTimer);

                }
            }
            return messageValues;
        } else {
            Log.w(TAG, "Bad message given, unable to deserialize stop data for : " + rawMessage);
        }
        return null;
    }

    private String replaceStringNullWithNull(String value) {
        if (value.equalsIgnoreCase("null")) {
            return null;
        }
        return value;
    }
}
