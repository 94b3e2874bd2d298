/*
 * Posts and updates the station-tracking notifications that the TrackerNotificationService actions
 * drive. launchNotification registers the channels, looks up the tracked station and builds the
 * ongoing notification. Any exception on that path swaps in a connection-error notification that
 * counts attempts and cancels the tracker once the limit is reached. A tracker change that carries
 * a sound also plays it and posts a separate alert, whose dismissal fires the acknowledge intent
 * built earlier in the same createNotification call. The station and intent fields are set during
 * one launch and read later in it, while the static error counter is shared by all instances until
 * clearNotifications resets it.
 */
package com.evtania.cyclenow.service.tracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.location.NearbyStationsFinder;

import java.io.IOException;

public class TrackerNotificationLauncher {

    private static final String TAG = "TrckrNtfnLnchr";
    /**
     * Channels are identified by these strings, so changing one registers a new channel beside the
     * old one instead of altering it.
     */
    static final String NOTIFICATION_CHANNEL_STATION_TRACKING_BG_STATUS_ID = "station_tracking_bg_status";
    public static final String NOTIFICATION_CHANNEL_STATION_TRACKING_ERROR_ID = "station_tracking_error";
    static final String NOTIFICATION_CHANNEL_STATION_TRACKING_ID = "station_tracking";
    private static final String NOTIFICATION_CHANNEL_STATION_TRACKING_CRITICAL = "station_tracking_critical";
    private static final String NOTIFICATION_CHANNEL_STATION_TRACKING_WARNING = "station_tracking_warning";
    /**
     * The tracking and error notifications share this ID, so each replaces the other in place.
     * Availability alerts use 1330 and stay separate.
     */
    private static final int NOTIFICATION_ID = 1333;
    private static final int NOTIFICATION_AVAILABILITY_CHANGE_ID = 1330;
    /**
     * The pattern is an initial delay followed by alternating on and off times in milliseconds: no
     * delay, then three 1.5 s buzzes with 1 s gaps.
     */
    private static final long[] VIBRATE_PATTERN_CRITICAL_ALERT = {0, 1500, 1000, 1500, 1000, 1500, 1000};
    /**
     * No delay, then two 1 s buzzes separated by a 1 s gap.
     */
    private static final long[] VIBRATE_PATTERN_NORMAL_ALERT = {0, 1000, 1000, 1000};
    /**
     * Error count from TrackerManager at which the tracker is cancelled. It is also shown as the
     * limit in the error title.
     */
    static final int MAX_ERROR_ATTEMPTS = 10;
    /**
     * Static, so it counts errors across launcher instances. It is reset only by
     * clearNotifications and drives both the horn and the error channel choice.
     */
    private static int ERROR_OCCURRED = 0;
    // While set, the timer actions are not added to the tracker notification.
    static final boolean TIMER_DISABLED = true;

    private final Context context;
    private final TrackerNotificationFormatter trackerNotificationFormatter;

    /**
     * Set by findAndSetStation. It stays null, or keeps an earlier value, when the lookup fails,
     * and the error title reads it.
     */
    private Station station;
    /**
     * Assigned in createNotification before notifyDeltaInAvailability runs, which uses it as the
     * alert's delete intent.
     */
    private PendingIntent acknowledgePendingIntent;
    /**
     * Built on every launch before the try block, so the error path always has a cancel intent
     * even when the station lookup throws.
     */
    private Intent cancelIntent;
    private final TrackerManager trackerManager;
    private final NearbyStationsFinder nearbyStationsFinder;

    public TrackerNotificationLauncher(Context context, TrackerNotificationFormatter trackerNotificationFormatter, TrackerManager trackerManager, NearbyStationsFinder nearbyStationsFinder) {
        this.context = context;
        this.trackerNotificationFormatter = trackerNotificationFormatter;
        this.trackerManager = trackerManager;
        this.nearbyStationsFinder = nearbyStationsFinder;
    }

    /**
     * Entry point for each tracker refresh. Any exception from the lookup or from building the
     * notification is turned into an error notification instead of propagating.
     */
    void launchNotification(TrackerNotificationUIState trackerNotificationUIState) {

        // Android version >= 8 requires Notification Channels
        createNotificationChannels();

        cancelIntent = new Intent(this.context, TrackerNotificationService.class);
        cancelIntent.setAction("com.evtania.cyclenow.service.action.ACTION_CANCEL_TRACKER_NOTIFICATION");

        Intent retryIntent = new Intent(this.context, TrackerNotificationService.class);
        retryIntent.setAction("com.evtania.cyclenow.service.action.ACTION_RESUME_TRACKER_NOTIFICATION");
        // Retry and resume mark the run as realtime. Pause sends false.
        retryIntent.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_IS_REALTIME", true);

        try {
            findAndSetStation();
            createNotification(trackerNotificationUIState, retryIntent);
        } catch (Exception e) {
            createErrorNotification(retryIntent);
        }
    }

    /**
     * Only API 26 and above have channels. Re-creating an existing channel updates only its name,
     * so the importance, sound and vibration of an existing channel stay as first registered.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager no channels are registered, and the later builders
            // still name these channel IDs.
            if (notificationManager == null) {
                return;
            }

            NotificationChannel notChannelStationOngoingDataRefresh = new NotificationChannel(NOTIFICATION_CHANNEL_STATION_TRACKING_ID,
                    context.getString(R.string.notification_channel_station_tracking), NotificationManager.IMPORTANCE_DEFAULT);
            // Left silent because alert sounds are played separately through
            // TrackerForegroundService.playSound.
            notChannelStationOngoingDataRefresh.setSound(null, null);
            notChannelStationOngoingDataRefresh.enableVibration(true);

            NotificationChannel notChannelStationOngoingBgProcess = new NotificationChannel(NOTIFICATION_CHANNEL_STATION_TRACKING_BG_STATUS_ID,
                    context.getString(R.string.notification_channel_station_tracking_bg_status), NotificationManager.IMPORTANCE_MIN);

            NotificationChannel notChannelStationOngoingDataRefreshError = new NotificationChannel(NOTIFICATION_CHANNEL_STATION_TRACKING_ERROR_ID,
                    context.getString(R.string.notification_channel_station_tracking_error), NotificationManager.IMPORTANCE_DEFAULT);
            notChannelStationOngoingDataRefreshError.enableVibration(true);

            NotificationChannel notChannelStationChangeCritical = new NotificationChannel(NOTIFICATION_CHANNEL_STATION_TRACKING_CRITICAL,
                    context.getString(R.string.notification_channel_station_tracking_critical), NotificationManager.IMPORTANCE_DEFAULT);
            notChannelStationChangeCritical.setSound(null, null);
            notChannelStationChangeCritical.enableVibration(true);
            notChannelStationChangeCritical.setVibrationPattern(VIBRATE_PATTERN_CRITICAL_ALERT);

            NotificationChannel notChannelStationChangeWarning = new NotificationChannel(NOTIFICATION_CHANNEL_STATION_TRACKING_WARNING,
                    context.getString(R.string.notification_channel_station_tracking_warning), NotificationManager.IMPORTANCE_DEFAULT);
            notChannelStationChangeWarning.setSound(null, null);
            notChannelStationChangeWarning.enableVibration(true);
            notChannelStationChangeWarning.setVibrationPattern(VIBRATE_PATTERN_NORMAL_ALERT);

            notificationManager.createNotificationChannel(notChannelStationOngoingDataRefresh);
            notificationManager.createNotificationChannel(notChannelStationOngoingBgProcess);
            notificationManager.createNotificationChannel(notChannelStationOngoingDataRefreshError);
            notificationManager.createNotificationChannel(notChannelStationChangeCritical);
            notificationManager.createNotificationChannel(notChannelStationChangeWarning);
        }
    }

    /**
     * Builds the ongoing tracking notification. It chooses actions from the tracker change,
     * realtime mode and acknowledgement state, then posts the notification, clears the old alert
     * if asked and wakes the screen on any change.
     */
    private void createNotification(TrackerNotificationUIState trackerNotificationUIState, Intent retryIntent) {
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        wearableExtender.setHintScreenTimeout(NotificationCompat.WearableExtender.SCREEN_TIMEOUT_LONG);

        // The change is measured against the stored original capacity before that capacity may be
        // reset below.
        TrackerManager.TrackerChange trackerChange = trackerManager.getTrackerChange(station);
        boolean isRealTimeExecution = trackerNotificationUIState.isRealtime();
        // A trigger minute of -1 or less means no timer is set.
        boolean isTimerSet = trackerManager.getTriggerMinute() > -1;

        Intent pauseIntent = new Intent(context, TrackerNotificationService.class);
        pauseIntent.setAction("com.evtania.cyclenow.service.action.ACTION_PAUSE_TRACKER_NOTIFICATION");
        pauseIntent.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_IS_REALTIME", false);

        // Every PendingIntent uses request code 0. They stay distinct because their actions
        // differ, and FLAG_CANCEL_CURRENT voids the buttons of earlier notifications so only the
        // newest ones fire.
        PendingIntent pausePendingIntent = PendingIntent.getService(context, 0, pauseIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        Intent acknowledgeIntent = new Intent(context, TrackerNotificationService.class);
        acknowledgeIntent.setAction("com.evtania.cyclenow.service.action.ACTION_ACKNOWLEDGE");

        acknowledgePendingIntent = PendingIntent.getService(context, 0, acknowledgeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The resume and refresh buttons share retryIntent, so both resume tracking in realtime.
        PendingIntent resumePendingIntent = PendingIntent.getService(context, 0, retryIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        PendingIntent cancelPendingIntent = PendingIntent.getService(context, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        PendingIntent openStationsActivityPendingIntent = getOpenStationsActivityPendingIntent();

        NotificationCompat.Action actionPause = new NotificationCompat.Action.Builder(
                R.drawable.ic_pause_white_24dp,
                context.getString(R.string.action_pause),
                pausePendingIntent
        ).build();
        NotificationCompat.Action actionResume = new NotificationCompat.Action.Builder(
                R.drawable.ic_play_arrow_white_24dp,
                context.getString(R.string.action_resume),
                resumePendingIntent
        ).build();

        NotificationCompat.Action.Builder actionAcknowledge = new NotificationCompat.Action.Builder(
                R.drawable.ic_timer_off_white_24dp,
                context.getString(R.string.action_acknowledge),
                acknowledgePendingIntent
        );
        NotificationCompat.Action.Builder actionRefresh = new NotificationCompat.Action.Builder(
                R.drawable.ic_refresh_white_24dp,
                context.getString(R.string.action_refresh),
                resumePendingIntent
        );

        // The reset runs before getContent, so the caption reads the original counts after any
        // reset.
        if (trackerChange.isOriginalCapacityResetRequired()) {
            trackerManager.updateOriginalBikeDockCapacity(station);
        }

        TrackerNotificationContent trackerNotificationContent = trackerNotificationFormatter.getContent(station);
        String contentTitle = trackerNotificationContent.getContentTitle();
        String contentSecondPage = trackerNotificationContent.getSecondPageContent();

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(contentSecondPage);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                NOTIFICATION_CHANNEL_STATION_TRACKING_ID)
                .setSmallIcon(isRealTimeExecution ? R.drawable.ic_directions_bike_white_24dp : R.drawable.ic_sync_disabled_white_24dp)
                .setContentTitle(contentTitle)
                .setContentText(contentSecondPage)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLocalOnly(false)
                .setContentIntent(openStationsActivityPendingIntent)
                .setStyle(bigTextStyle)
                .setOnlyAlertOnce(true)
                .addAction(isRealTimeExecution ? actionPause : actionResume)
                .setDeleteIntent(cancelPendingIntent);

        wearableExtender.addAction(isRealTimeExecution ? actionPause : actionResume);

        // For a change that has a sound, the main notification uses only lights and the sound
        // comes from notifyDeltaInAvailability. Clearing the acknowledged flag makes the
        // acknowledge action the inline wearable action below.
        if (trackerChange != TrackerManager.TrackerChange.NOTHING && trackerChange.hasSound()) {
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            notifyDeltaInAvailability(trackerChange);
            TrackerForegroundService.CRITICAL_ALERT_ACKNOWLEDGED = false;
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        NotificationCompat.Action.WearableExtender actionWearableExtender = new NotificationCompat.Action.WearableExtender()
                .setHintLaunchesActivity(false)
                .setHintDisplayActionInline(true);

        // Only one of the two action builders is marked inline for the wearable: acknowledge while
        // an alert or critical level is still unacknowledged, otherwise refresh.
        if ((((trackerChange != TrackerManager.TrackerChange.NOTHING && trackerChange.hasSound()) ||
                trackerManager.isCriticalLevel(station)) && !TrackerForegroundService.CRITICAL_ALERT_ACKNOWLEDGED)) {
            actionAcknowledge.extend(actionWearableExtender);
        } else {
            actionRefresh.extend(actionWearableExtender);
        }

        // The acknowledge button is added for any sounded change or critical level, whether or not
        // it was already acknowledged.
        if ((trackerChange != TrackerManager.TrackerChange.NOTHING && trackerChange.hasSound()) ||
                trackerManager.isCriticalLevel(station)) {
            notificationBuilder.addAction(actionAcknowledge.build());
            wearableExtender.addAction(actionAcknowledge.build());
        }

        // On the phone, refresh is offered only in realtime mode. The wearable always gets it.
        if (isRealTimeExecution) {
            notificationBuilder.addAction(actionRefresh.build());
        }
        wearableExtender.addAction(actionRefresh.build());

        // While TIMER_DISABLED is true, neither timer action is added.
        if (!TIMER_DISABLED) {
            if (isTimerSet) {
                createActionToClearTimer(notificationBuilder);
            } else {
                createActionToSetTimer(notificationBuilder);
            }
        }

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        // This replaces the PRIORITY_MAX set in the builder chain, so the posted notification uses
        // default priority.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationBuilder.extend(wearableExtender);

        Notification notification = notificationBuilder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID, notification);

        // Asked after posting, so a stale availability alert on 1330 is removed once the manager
        // says so.
        if (trackerManager.shouldClearStatusChangeNotification()) {
            clearStatusChangeNotification();
        }

        // Any change other than NOTHING counts here, including NOTHING_RESET and changes without a
        // sound, and each one restarts the tracker's start time and wakes the screen.
        if (trackerChange != TrackerManager.TrackerChange.NOTHING) {
            trackerManager.recordTrackerStartTimeNow();
            turnOnScreen();
        }
    }

    /**
     * Removes the separate availability alert and clears the manager's record that it is showing.
     */
    void clearStatusChangeNotification() {
        Log.d(TAG, "Clearing status change notification.");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(NOTIFICATION_AVAILABILITY_CHANGE_ID);
        trackerManager.resetStatusChangeNotificationDisplayed();
    }

    private PendingIntent getOpenStationsActivityPendingIntent() {
        Intent resultIntent = new Intent(context, StationsActivity.class);
        // FLAG_UPDATE_CURRENT keeps one shared PendingIntent, so taps on older notifications still
        // open StationsActivity.
        return PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Counts the failure in TrackerManager and posts the error notification over the tracking one.
     * At the attempt limit it also sends the cancel intent to the service.
     */
    private void createErrorNotification(Intent retryIntent) {
        int connectionAttemptErrors = trackerManager.addErrorAttempt();

        // The delete PendingIntent is made inside this call, before the extras below are added, so
        // those extras reach only the startService call.
        Notification notification = createErrorNotification(connectionAttemptErrors, cancelIntent, retryIntent);

        cancelIntent.putExtra("com.evtania.cyclenow.service.extra.CLEAR_NOTIFICATION", false);
        cancelIntent.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_RESET_TRACKER", false);
        // Example: with MAX_ERROR_ATTEMPTS at 10, the 10th and every later consecutive failure
        // each send the cancel request.
        if (connectionAttemptErrors >= MAX_ERROR_ATTEMPTS) {
            context.startService(cancelIntent);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Adds a button that clears the timer, labelled with the current trigger minute.
     */
    private void createActionToClearTimer(NotificationCompat.Builder notificationBuilder) {
        Intent clearTimerIntent = new Intent(context, TrackerNotificationService.class);
        clearTimerIntent.setAction("com.evtania.cyclenow.service.action.ACTION_CLEAR_TIMER_TRACKER_NOTIFICATION");

        PendingIntent clearTimerPendingIntent = PendingIntent.getService(
                context, 0, clearTimerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        String actionMsg = context.getString(R.string.action_timer_off, trackerManager.getTriggerMinute());

        NotificationCompat.Action clearTimerAction = new NotificationCompat.Action.Builder(R.drawable.ic_timer_off_white_24dp,
                actionMsg, clearTimerPendingIntent)
                .build();
        notificationBuilder.addAction(clearTimerAction);
    }

    private void createActionToSetTimer(NotificationCompat.Builder notificationBuilder) {
        // Create intent
        Intent setTrackerIntent = new Intent(context, TrackerNotificationService.class);
        setTrackerIntent.setAction("com.evtania.cyclenow.service.action.ACTION_SET_TRACKER");
        // The most recent historical trigger minute is both sent as the extra and shown in the
        // label, so the button recreates that timer.
        setTrackerIntent.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_TIMER_VOICE_MINUTES", trackerManager.getMostRecentHistoricalTriggerMinute());

        PendingIntent setTrackerPendingIntent = PendingIntent.getService(
                context, 0, setTrackerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        String actionMsg = context.getString(R.string.action_recreate_timer, trackerManager.getMostRecentHistoricalTriggerMinute());

        NotificationCompat.Action setTrackerAction = new NotificationCompat.Action.Builder(R.drawable.ic_timer_white_24dp,
                actionMsg, setTrackerPendingIntent)
                .build();
        notificationBuilder.addAction(setTrackerAction);
    }

    private void turnOnScreen() {
        // Briefly acquire a wake lock to wake the screen
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquisition, so an immediate release is
        // enough to wake it.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PowerManagerCN::TAG");
        wakeLock.acquire();
        wakeLock.release();
    }

    /**
     * Builds the error notification with retry, FAQ and, on API 23 and above, battery-settings
     * actions. Each call also advances the static error counter that picks the sound and channel.
     */
    private Notification createErrorNotification(int connectionAttemptErrors, Intent cancelIntent, Intent retryIntent) {

        PendingIntent cancelPendingIntent = PendingIntent.getService(context, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        String contentErrorText = context.getString(R.string.notification_tracker_connection_error_content);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(contentErrorText);

        // The horn is played once, on the 9th consecutive error
        ERROR_OCCURRED++;
        // Example: the counter goes 1, 2, ... and only the call that makes it 9 plays the horn.
        // Later calls keep counting past 9 until clearNotifications resets it.
        boolean playErrorSound = ERROR_OCCURRED == 9;
        if (playErrorSound) {
            TrackerForegroundService.playSound(context, R.raw.bicycle_horn, false);
        }
        // The error channel is used on the first error and on every 4th error thereafter.
        String channelId = getChannelIdForError(playErrorSound);

        // The title shows the TrackerManager attempt count against the limit, for example "3 /
        // 10", plus the station name or a generic "your station" when no station is set.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_error_outline_white_24dp)
                .setContentTitle(context.getString(R.string.notification_tracker_connection_error_title,
                        connectionAttemptErrors, MAX_ERROR_ATTEMPTS, station == null ? context.getString(R.string.your_station) : station.getName()))
                .setContentText(contentErrorText)
                .setDeleteIntent(cancelPendingIntent)
                .setStyle(bigTextStyle)
                .setAutoCancel(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        // Set the tracker in motion once more
        PendingIntent retryPendingIntent = PendingIntent.getService(context, 0, retryIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Action actionRetry = new NotificationCompat.Action.Builder(
                R.drawable.ic_refresh_white_24dp,
                context.getString(R.string.retry),
                retryPendingIntent
        ).build();
        notificationBuilder.addAction(actionRetry);
        wearableExtender.addAction(actionRetry);

        Intent helpIntent = new Intent(Intent.ACTION_VIEW);
        helpIntent.setData(Uri.parse(context.getString(R.string.faq_run_in_bg_link)));
        // The FAQ link and battery settings open outside the app and need no changes, so their
        // PendingIntents are immutable.
        PendingIntent helpPendingIntent = PendingIntent.getActivity(context, 0, helpIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action actionHelp = new NotificationCompat.Action.Builder(
                R.drawable.ic_error_outline_white_24dp,
                context.getString(R.string.faq),
                helpPendingIntent
        ).build();
        notificationBuilder.addAction(actionHelp);
        wearableExtender.addAction(actionHelp);

        // The battery-optimisation settings screen exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent openSettingsIntent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            PendingIntent openSettingsPendingIntent = PendingIntent.getActivity(context, 0, openSettingsIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Action actionBatteryOptimisation = new NotificationCompat.Action.Builder(
                    R.drawable.ic_error_outline_white_24dp,
                    context.getString(R.string.action_battery_settings),
                    openSettingsPendingIntent
            ).build();
            notificationBuilder.addAction(actionBatteryOptimisation);
            wearableExtender.addAction(actionBatteryOptimisation);
        }

        notificationBuilder.extend(wearableExtender);
        return notificationBuilder.build();
    }

    /**
     * Chooses the channel for the current error count. Example: counts 1, 4, 8 and 12 use the
     * error channel; 2, 3, 5 to 7 and 9 use the tracking channel, with 9 also playing the horn.
     */
    private String getChannelIdForError(boolean playErrorSound) {
        String channelId;
        if (ERROR_OCCURRED <= 0) {
            channelId = NOTIFICATION_CHANNEL_STATION_TRACKING_ID;
        } else if (playErrorSound) {
            channelId = NOTIFICATION_CHANNEL_STATION_TRACKING_ID;
        } else if ((ERROR_OCCURRED % 4 == 0) || (ERROR_OCCURRED == 1)) {
            channelId = NOTIFICATION_CHANNEL_STATION_TRACKING_ERROR_ID;
        } else {
            channelId = NOTIFICATION_CHANNEL_STATION_TRACKING_ID;
        }

        return channelId;
    }

    /**
     * Besides removing the tracking notification, this resets the static error counter, so the
     * next error counts as the first again.
     */
    void clearNotifications(Context context) {
        ERROR_OCCURRED = 0;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * A null result is stored before the throw, so the error notification then shows the generic
     * station name. If findStation throws IOException instead, the previous station is kept.
     */
    private void findAndSetStation() throws IOException {
        station = nearbyStationsFinder.findStation(trackerManager.getStationId());

        if (station == null) {
            // Caught by launchNotification, which turns it into an error notification.
            throw new TrackerException();
        }
    }

    /**
     * Plays the change's sound, loud and critical when no bike or no dock is left, then posts a
     * separate alert on the availability-change ID.
     */
    private void notifyDeltaInAvailability(TrackerManager.TrackerChange trackerChange) {
        boolean critical = (trackerChange == TrackerManager.TrackerChange.NO_BIKE_AVAILABLE ||
                trackerChange == TrackerManager.TrackerChange.NO_DOCK_AVAILABLE);
        TrackerForegroundService.playSound(context, trackerChange.getSoundResId(), critical);

        // Only sounded changes arrive here, so NOTHING_RESET plays its sound but posts no alert.
        if (!(trackerChange == TrackerManager.TrackerChange.NOTHING) &&
                !(trackerChange == TrackerManager.TrackerChange.NOTHING_RESET)) {

            // Send the alert notification
            turnOnScreen();

            String message = context.getString(R.string.notification_tracker_no_more_availability_content);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);

            // Critical changes use the three-buzz channel. All other changes use the two-buzz
            // warning channel.
            String channelId = critical ? NOTIFICATION_CHANNEL_STATION_TRACKING_CRITICAL : NOTIFICATION_CHANNEL_STATION_TRACKING_WARNING;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_add_alert_white_24dp)
                    .setContentTitle(context.getString(trackerChange.getNotificationMsgResId()))
                    .setContentText(message)
                    .setStyle(style)
                    .setAutoCancel(true)
                    .setDeleteIntent(acknowledgePendingIntent)
                    .setContentIntent(getOpenStationsActivityPendingIntent())
                    .setLocalOnly(false)
                    .setOnlyAlertOnce(false);

            notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Notification notification = notificationBuilder.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            notificationManager.notify(NOTIFICATION_AVAILABILITY_CHANGE_ID, notification);
            // Recorded so a later createNotification call can clear this alert through
            // shouldClearStatusChangeNotification.
            trackerManager.recordStatusChangeNotificationDisplayed();
        }
    }

}
