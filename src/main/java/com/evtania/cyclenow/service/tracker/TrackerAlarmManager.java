/*
 * Schedules and cancels the alarm that refreshes a station tracker's notification, and starts the
 * tracker service with settings taken from a station snapshot. beginTrackingAsync packs the
 * station counts and what to watch into a TrackerConfiguration and sends it to
 * TrackerNotificationService. setRecurringAlarmForPredictionNotifications queues the next alarm
 * and then shows the notification at once. Each alarm's broadcast goes to
 * TrackerAlarmManagerBroadcastReceiver. Scheduling and cancelling build the same receiver intent,
 * action and request code 0, so a cancel matches the pending alarm.
 */
package com.evtania.cyclenow.service.tracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.util.SystemInfo;

public class TrackerAlarmManager {
	private final static String TAG = "TrackerAlarmManager";

	private final static int MS_ONE_SECOND = 1000;

	private final static int REFRESH_PREDICTION_INTERVAL_SEC = 20;
	private final static int SECONDS_COEFFICIENT_SUBTRACT = 4;

	private final SystemInfo systemInfo;
	private final Context context;

	public TrackerAlarmManager(Context context, SystemInfo systemInfo) {
		this.context = context;
		this.systemInfo = systemInfo;
	}

	/**
	 * Order matters: the next alarm is queued before the service starts, so a refresh is already
	 * pending while the immediate notification shows.
	 */
	void setRecurringAlarmForPredictionNotifications(TrackerNotificationUIState uiState) {
		setNextAlarm(uiState);

		startNotificationWithForcedAlert();
	}

	/**
	 * Each call queues one alarm. FLAG_UPDATE_CURRENT with the same component, action and request
	 * code reuses the existing PendingIntent, so a new call replaces the pending alarm rather than
	 * adding a second one.
	 */
	void setNextAlarm(TrackerNotificationUIState uiState) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = getIntentForBroadcastReceiver();
		intent.setAction("com.evtania.cyclenow.service.action.ACTION_SHOW_TRACKER_NOTIFICATION");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		// Before Android M, setExact counts from boot time (elapsedRealtime). From M on,
		// setAlarmClock takes a wall-clock time, so the delay is added to currentTimeMillis
		// instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + getRefreshInterval(), pendingIntent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + getRefreshInterval(), pendingIntent), pendingIntent);
		}
	}

	/*
	 * Starts the notification service directly, with the user alert and
	 * realtime flags forced on.
	 */
	private void startNotificationWithForcedAlert() {
		Intent i = new Intent(context, TrackerNotificationService.class);
		i.setAction("com.evtania.cyclenow.service.action.ACTION_SHOW_TRACKER_NOTIFICATION");
		i.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_ALERT_USER", true);
		i.putExtra("com.evtania.cyclenow.service.extra.EXTRA_PARAM_IS_REALTIME", true);

		context.startService(i);
	}

	private Intent getIntentForBroadcastReceiver() {
		return new Intent(context, TrackerAlarmManagerBroadcastReceiver.class);
	}

	/**
	 * Rebuilds an intent equal to the one in setNextAlarm, so the lookup returns the PendingIntent
	 * the alarm holds. Cancelling both stops further refreshes.
	 */
	void cancelRecurringAlarmForPredictionNotifications() {
		Intent intent = getIntentForBroadcastReceiver();
		intent.setAction("com.evtania.cyclenow.service.action.ACTION_SHOW_TRACKER_NOTIFICATION");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);

		if (pendingIntent != null) {
			pendingIntent.cancel();
		}

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if (alarmManager != null && pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
		}

		Log.d(TAG, "cancelAlarmForPredictionNotifications");
	}

	/**
	 * On battery the delay stays 20 s (20000 ms). Charging without Wi-Fi gives 20 - 4 = 16 s, and
	 * charging with Wi-Fi gives 20 - 2*4 = 12 s (12000 ms).
	 */
	private long getRefreshInterval() {
		int interval = REFRESH_PREDICTION_INTERVAL_SEC;

		if (systemInfo.isConnectedToPower()) {
			if (systemInfo.isWifiEnabled()) {
				interval = interval - 2 * SECONDS_COEFFICIENT_SUBTRACT;
			} else {
				interval = interval - SECONDS_COEFFICIENT_SUBTRACT;
			}
		}

		Log.i(TAG, "Refresh interval is (sec): " + interval);
		return interval * MS_ONE_SECOND;
	}

	private void callServiceToStartTracker(final TrackerConfiguration trackerData) {
		Intent i = new Intent(context, TrackerNotificationService.class);
		i.setAction("com.evtania.cyclenow.service.action.ACTION_SET_TRACKER");

		TrackerConfiguration.serializeIntent(i, trackerData);

		context.startService(i);
	}

	public void beginTrackingAsync(final boolean isTriggeredByQuickTracker, final Station station, final boolean alertLoudly, final boolean isTrackingBikes, final boolean isTrackingElectricBikes, final int triggerOnMinute) {
		final TrackerConfiguration trackerData = new TrackerConfiguration();
		// Only a quick tracker sets a trigger minute; otherwise it stays null.
		if (isTriggeredByQuickTracker) {
			trackerData.setTriggerMinute(triggerOnMinute);
		}
		trackerData.setStationId(station.getId());
		trackerData.setOriginalFreeBikes(station.getFreeBikes());
		// A null empty-slot count is recorded as 0 docks.
		trackerData.setOriginalFreeDocks(station.getEmptySlots() == null ? 0 : station.getEmptySlots());
		// Only this station type reports electric bikes; for any other type the original electric
		// count stays 0.
		if (station instanceof BikeShareTorontoStation) {
			trackerData.setOriginalFreeElectricBikes(((BikeShareTorontoStation) station).getAvailableElectricBikes());
		}
		trackerData.setAlertLoudly(alertLoudly);
		// Electric bikes take priority over bikes, and docks are tracked only when neither flag is
		// set.
		if (isTrackingElectricBikes) {
			trackerData.setAvailabilityType(TrackerConfiguration.AvailabilityType.ELECTRIC_BIKES);
		} else if (isTrackingBikes) {
			trackerData.setAvailabilityType(TrackerConfiguration.AvailabilityType.BIKES);
		} else {
			trackerData.setAvailabilityType(TrackerConfiguration.AvailabilityType.DOCKS);
		}

		callServiceToStartTracker(trackerData);
	}
}
