/*
 * Keeps the tracker dialog's choices in shared preferences. The last timer minute and the
 * time-tracker flag sit in a private file of their own, while the loud-alert flag sits in the
 * app's default preferences. Writes use apply, so they are saved asynchronously.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TrackerDialogManager {

    private static final String PROPERTY_MRU_TIMER_MINUTE = "PROPERTY_MRU_TIMER_MINUTE";
    private static final String PROPERTY_TRACKER_TIME_TRACKER = "PROPERTY_TRACKER_TIME_TRACKER";
    private static final String PREF_KEY_TRACKER_ALERT_LOUDLY = "pref_key_tracker_alert_loudly";
    private static final String PREFERENCE_NAME = "TrackerDialogManager";
    private Context context;

    public TrackerDialogManager(final Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    boolean isAlertLoudlyEnabled() {
        // Reads the default preferences file, the same one setAlertLoudlyEnabled writes to, not
        // the private file used for the timer settings.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Loud alerts are on when the user has never set this flag.
        return preferences.getBoolean(PREF_KEY_TRACKER_ALERT_LOUDLY, true);
    }

    int getMRUTimerMinute() {
        // Falls back to 25 minutes when no timer minute has been stored.
        return getSharedPreferences().getInt(PROPERTY_MRU_TIMER_MINUTE, 25);
    }

    void updateMRUTimerMinute(final int timerMinute) {
        getSharedPreferences().edit().putInt(PROPERTY_MRU_TIMER_MINUTE, timerMinute).apply();
    }

    void setTimeTrackerEnabled(boolean isEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PROPERTY_TRACKER_TIME_TRACKER, isEnabled);
        editor.apply();
    }

    void setAlertLoudlyEnabled(boolean isEnabled) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PREF_KEY_TRACKER_ALERT_LOUDLY, isEnabled);
        editor.apply();
    }

    boolean isTimeTrackerEnabled() {
        return false;
    }
}
