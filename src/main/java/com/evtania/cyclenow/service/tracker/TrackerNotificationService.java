/*
 * Runs the tracker's notification lifecycle on an IntentService worker thread, handling one intent
 * at a time. Each intent is first turned into a TrackerNotificationUIState, and its action then
 * decides how TrackerManager's stored tracking data, TrackerAlarmManager's alarms,
 * TrackerNotificationLauncher's notifications and TrackerSoundPlayer's volume change. The show
 * action redraws the notification and schedules the next alarm until the tracker has run past its
 * real-time limit. Every non-null intent ends by completing the wakeful intent through
 * TrackerAlarmManagerBroadcastReceiver.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evtania.cyclenow.dagger.service.CycleNowBaseIntentService;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;

import javax.inject.Inject;

public class TrackerNotificationService extends CycleNowBaseIntentService {
    private static final String TAG = TrackerNotificationService.class.getSimpleName();

    public static final String EXTRA_PARAM_CLEAR_NOTIFICATION = "com.evtania.cyclenow.service.extra.CLEAR_NOTIFICATION";

    public static final String ACTION_CANCEL_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_CANCEL_TRACKER_NOTIFICATION";
    public static final String ACTION_SHOW_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_SHOW_TRACKER_NOTIFICATION";
    public static final String ACTION_SET_TRACKER = "com.evtania.cyclenow.service.action.ACTION_SET_TRACKER";
    public static final String ACTION_PAUSE_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_PAUSE_TRACKER_NOTIFICATION";
    public static final String ACTION_RESUME_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_RESUME_TRACKER_NOTIFICATION";
    public static final String ACTION_CLEAR_TIMER_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_CLEAR_TIMER_TRACKER_NOTIFICATION";
    public static final String ACTION_TOGGLE_FAV_TRACKER_NOTIFICATION = "com.evtania.cyclenow.service.action.ACTION_TOGGLE_FAV_TRACKER_NOTIFICATION";
    public static final String ACTION_ACKNOWLEDGE = "com.evtania.cyclenow.service.action.ACTION_ACKNOWLEDGE";

    /**
     * The reset and clear flags are read with a default of true, so an intent that omits them gets
     * a full reset and clear.
     */
    public static final String EXTRA_PARAM_RESET_TRACKER = "com.evtania.cyclenow.service.extra.EXTRA_PARAM_RESET_TRACKER";
    public static final String EXTRA_PARAM_STATION_ID = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_STATION_ID";
    public static final String EXTRA_PARAM_AVAILABILITY_TYPE = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_AVAILABILITY_TYPE";
    public static final String EXTRA_PARAM_TRIGGER_MINUTE = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_TRIGGER_MINUTE";
    public static final String EXTRA_PARAM_ALERT_LOUDLY = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ALERT_LOUDLY";
    public static final String EXTRA_PARAM_MAXIMIZE_VOLUME = "com.evtania.cyclenow.service.extra.EXTRA_PARAM_MAXIMIZE_VOLUME";
    public static final String EXTRA_PARAM_ORIGINAL_FREE_ELECTRIC_BIKES = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_ELECTRIC_BIKES";
    public static final String EXTRA_PARAM_ORIGINAL_FREE_BIKES = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_BIKES";
    public static final String EXTRA_PARAM_ORIGINAL_FREE_DOCKS = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_DOCKS";
    public static final String EXTRA_VOICE_TIMER = "com.evtania.cyclenow.service.extra.EXTRA_VOICE_TIMER";
    public static final String EXTRA_PARAM_TIMER_VOICE_MINUTES = "com.evtania.cyclenow.service.extra.EXTRA_PARAM_TIMER_VOICE_MINUTES";
    public static final String EXTRA_PARAM_ALERT_USER = "com.evtania.cyclenow.service.extra.EXTRA_PARAM_ALERT_USER";
    public static final String EXTRA_PARAM_IS_REALTIME = "com.evtania.cyclenow.service.extra.EXTRA_PARAM_IS_REALTIME";

    /**
     * Equals 59 * 60 * 1000 = 3,540,000 ms; shouldPauseTracker compares the time since the tracker
     * started against this value.
     */
    public static final int MAX_TIME_TO_STAY_REAL_TIME_MS = 59 * 60 * 1000;

    /**
     * Package-private so the injection adapter can assign them. They are null until injection has
     * run, and onHandleIntent uses them without checks.
     */
    @Inject TrackerNotificationLauncher trackerNotificationLauncher;
    @Inject TrackerAlarmManager trackerAlarmManager;
    @Inject TrackerSoundPlayer trackerSoundPlayer;
    @Inject TrackerManager trackerManager;
    @Inject FavouritesManager favouritesManager;

    public TrackerNotificationService() {
        // The name only labels the IntentService worker thread.
        super("PredictionNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(TAG, "Heartbeat.");

        // A null intent returns before the completeWakefulIntent call, since there is no intent to
        // complete.
        if (intent == null) {
            return;
        }

        // Build state for any action
        TrackerNotificationUIState trackerNotificationUIState = deserialize(intent);
        // The state is null only when building it threw a NullPointerException; the intent is
        // still completed before returning.
        if (trackerNotificationUIState == null) {
            TrackerAlarmManagerBroadcastReceiver.completeWakefulIntent(intent); // Release the wake lock
            return;
        }
        final String action = intent.getAction();

        if (ACTION_SHOW_TRACKER_NOTIFICATION.equals(action)) {
            TrackerForegroundService.start(this);
            // Example: a tracker started 60 minutes ago gives 3,600,000 ms elapsed, which is above
            // 3,540,000. The state is then marked non-realtime, pause cancels the recurring alarm,
            // and no next alarm is scheduled.
            if (shouldPauseTracker()) {
                trackerNotificationUIState.setRealtime(false);
                pause(trackerNotificationUIState);
            } else {
                // Notify the user by launching notification.
                trackerNotificationLauncher.launchNotification(trackerNotificationUIState);
                // Schedule next update
                trackerAlarmManager.setNextAlarm(trackerNotificationUIState);
            }
        }
        else if (ACTION_CANCEL_TRACKER_NOTIFICATION.equals(action)) {
            // The alarm is cancelled whether or not the tracker is reset, so every cancel stops
            // further scheduled updates.
            trackerAlarmManager.cancelRecurringAlarmForPredictionNotifications();

            // Defaults to true, so cancelTracker, which sets no extras, always wipes the stored
            // tracking data.
            final boolean trackerReset = intent.getBooleanExtra(EXTRA_PARAM_RESET_TRACKER, true);
            if (trackerReset) {
                trackerManager.clearAllTrackingData();
            }
            Log.d(TAG, "Reset tracker: " + trackerReset);
            // Cancel tracker change notification.
            trackerNotificationLauncher.clearStatusChangeNotification();

            // Also defaults to true. Volume and ringer mode are restored only when the
            // notifications are cleared, so a cancel that keeps the notification leaves the raised
            // volume in place.
            final boolean shouldClearNotification = intent.getBooleanExtra(EXTRA_PARAM_CLEAR_NOTIFICATION, true);
            if (shouldClearNotification) {
                trackerNotificationLauncher.clearNotifications(this);
                trackerSoundPlayer.restoreOriginalVolumeAndRingerMode();
            }
            TrackerForegroundService.stop(this);
        }
        else if (ACTION_PAUSE_TRACKER_NOTIFICATION.equals(action)) {
            // Pauses with the state as deserialized, so its realtime flag comes from the intent
            // extra (true when absent) rather than being forced false as in the show branch.
            pause(trackerNotificationUIState);
        }
        else if (ACTION_RESUME_TRACKER_NOTIFICATION.equals(action)) {
            // Restarting the clock gives the tracker a fresh 59-minute window before
            // shouldPauseTracker pauses it again.
            trackerManager.recordTrackerStartTimeNow(); // Reset time
            trackerAlarmManager.setRecurringAlarmForPredictionNotifications(trackerNotificationUIState);
        }
        else if (ACTION_SET_TRACKER.equals(action)) {
            // The start time is recorded after the clear, so the new tracker's window is measured
            // from now.
            trackerManager.clearAllTrackingData();
            trackerManager.recordTrackerStartTimeNow();

            trackerSoundPlayer.enableRingerAndMaximizeVolumeLevel();

            // The state is rebuilt after clearAllTrackingData so the configuration is looked up
            // again. The state built at the top of the method was read before the clear and would
            // prefer the previously stored tracker.
            final TrackerNotificationUIState localState = deserialize(intent);
            if (localState != null) {
                // The timer and recurring alarm are set only when the rebuilt state exists;
                // otherwise the clear and the volume change above still stand.
                trackerManager.setTimer(localState.getTrackerConfiguration());
                trackerAlarmManager.setRecurringAlarmForPredictionNotifications(localState);
                GoogleAnalyticsHelper.trackEvent("set_tracker");
            }
        }
        else if (ACTION_CLEAR_TIMER_TRACKER_NOTIFICATION.equals(action)) {
            // The notification is redrawn after the timer stops, using the state built before the
            // stop.
            trackerManager.stopTimer();
            trackerNotificationLauncher.launchNotification(trackerNotificationUIState);
        }
        else if (ACTION_TOGGLE_FAV_TRACKER_NOTIFICATION.equals(action)) {
            // This branch only redraws the notification with the current state and does no other
            // work.
            trackerNotificationLauncher.launchNotification(trackerNotificationUIState);
        }
        else if (ACTION_ACKNOWLEDGE.equals(action)) {
            // Silences the alert and removes the status-change notification, but leaves the
            // tracker and its alarms running.
            TrackerForegroundService.stopSound();
            trackerNotificationLauncher.clearStatusChangeNotification();
        }

        // Important: Remember to complete the wake-full intent at the end of this method
        TrackerAlarmManagerBroadcastReceiver.completeWakefulIntent(intent); // Release the wake lock
    }

    /**
     * Realtime defaults to true and alertUser to false when the extras are absent. A configuration
     * already stored by TrackerManager takes precedence, and the intent's own configuration is
     * read only when none is stored.
     */
    private TrackerNotificationUIState deserialize(Intent intent) {
        try {
            TrackerNotificationUIState state = new TrackerNotificationUIState();
            state.setRealtime(intent.getBooleanExtra(EXTRA_PARAM_IS_REALTIME, true));
            state.setAlertUser(intent.getBooleanExtra(EXTRA_PARAM_ALERT_USER, false));

            TrackerConfiguration trackerConfiguration = trackerManager.getCurrentTrackerConfiguration();
            if (trackerConfiguration == null) {
                trackerConfiguration = TrackerConfiguration.deserialize(intent);
            }
            state.setTrackerConfiguration(trackerConfiguration);
            return state;
        }
        catch(NullPointerException e) {
            // Any NullPointerException from the reads above turns into a null state, which
            // onHandleIntent treats as nothing to do.
            Log.e(TAG, "Problem with deserialization probably due to residual show notification intent.");
            return null;
        }
    }

    /**
     * Cancelling the alarm stops further scheduled updates. The notification is then redrawn from
     * the given state, whose realtime flag the caller controls.
     */
    private void pause(TrackerNotificationUIState state) {
        trackerAlarmManager.cancelRecurringAlarmForPredictionNotifications();
        trackerNotificationLauncher.launchNotification(state);
    }

    private boolean shouldPauseTracker() {
        // Elapsed time since the stored start. The comparison is strictly greater, so exactly
        // 3,540,000 ms still counts as real-time.
        long millis = System.currentTimeMillis() - trackerManager.getTimeWhenTrackerWasStarted();
        return millis > MAX_TIME_TO_STAY_REAL_TIME_MS;
    }

    public static void cancelTracker(Context context) {
        // Sends the cancel action with no extras, so both flags take their true defaults: tracking
        // data is wiped, notifications are cleared and volume is restored. The intent still passes
        // through deserialize first.
        final Intent intent = new Intent(context, TrackerNotificationService.class);
        intent.setAction(TrackerNotificationService.ACTION_CANCEL_TRACKER_NOTIFICATION);
        context.startService(intent);
    }
}
