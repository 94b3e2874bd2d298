/*
 * Stores the state of a single station tracker in a private SharedPreferences file and compares
 * fresh station data against it to decide which alert to raise. setTimer writes a whole
 * TrackerConfiguration, and clearAllTrackingData resets it. getCurrentTrackerConfiguration
 * rebuilds a configuration from the stored keys and returns null when no station id is stored. The
 * original free docks, bikes and electric bikes saved at setup are the baseline that
 * getTrackerChange and isCriticalLevel measure an updated Station against, and
 * updateOriginalBikeDockCapacity moves that baseline. Other keys hold one-time warning flags, the
 * earlier volume and ringer mode, a failure counter and timestamps, while the status-change
 * notification time is kept only in memory.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.service.tracker.TrackerConfiguration.AvailabilityType;

import org.apache.commons.lang3.StringUtils;

public class TrackerManager{

	private static final String TAG = TrackerManager.class.getSimpleName();

	private static final String PREFERENCE_NAME = TrackerManager.class.getSimpleName();
	private static final String PROPERTY_STATION_ID = "PROPERTY_STATION_ID";
	private static final String PROPERTY_AVAILABILITY_TYPE = "PROPERTY_AVAILABILITY_TYPE";
	private static final String PROPERTY_TRIGGER_MINUTE = "PROPERTY_TRIGGER_MINUTE";
	private static final String PROPERTY_MOST_RECENT_TRIGGER_MINUTE = "PROPERTY_MOST_RECENT_TRIGGER_MINUTE";
	private static final String PROPERTY_ORIGINAL_FREE_DOCKS = "PROPERTY_ORIGINAL_FREE_DOCKS";
	private static final String PROPERTY_ORIGINAL_FREE_BIKES = "PROPERTY_ORIGINAL_FREE_BIKES";
	private static final String PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES = "PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES";
	private static final String PROPERTY_NUM_FAILED_ATTEMPTS = "PROPERTY_NUM_FAILED_ATTEMPTS";

	private static final String PROPERTY_SHOWN_DND_SETTINGS = "PROPERTY_SHOWN_DND_SETTINGS";
	private static final String PROPERTY_SHOWN_DOZE_WARNING = "PROPERTY_SHOWN_DOZE_WARNING";
	private static final String PROPERTY_ALERT_LOUDLY = "PROPERTY_ALERT_LOUDLY";
	private static final String PROPERTY_LAST_TIME_USER_WAS_NOTIFIED = "PROPERTY_LAST_TIME_USER_WAS_NOTIFIED";
	private static final String PROPERTY_VOLUME_LEVEL = "PROPERTY_VOLUME_LEVEL";
	private static final String PROPERTY_RINGER_MODE = "PROPERTY_RINGER_MODE";
	private static final String PROPERTY_TIMESTAMP_TRACKER_STARTED = "PROPERTY_TIMESTAMP_TRACKER_STARTED";

	/**
	 * 1000 * 60 * 1 = 60000 ms, so a status change notification is cleared once it is more than
	 * one minute old.
	 */
	private static final long MAX_TIME_TO_KEEP_STATUS_CHANGE_NOTIFICATION = 1000 * 60 * 1;

	/**
	 * -1 means no status change notification is recorded. The value is held only in memory, so
	 * each new TrackerManager starts at -1.
	 */
	private long statusChangeNotificationDisplayedTimestamp = -1;

	private Context context;

	public TrackerManager(Context context){
		this.context = context;
	}

	private SharedPreferences getSharedPreferences(){
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	boolean clearAllTrackingData(){
		return setValues(null);
	}

	boolean setTimer(final TrackerConfiguration trackerConfiguration){
		return setValues(trackerConfiguration);
	}

	/**
	 * All keys go through one editor and commit, so the boolean result reports whether the write
	 * reached disk. A null configuration is the cleared state: station id and type are removed
	 * (putString with null removes the key), counts go to -1, failures to 0 and loud alerts back
	 * on.
	 */
	private boolean setValues(final TrackerConfiguration trackerConfiguration){
		final SharedPreferences.Editor editor = getSharedPreferences().edit();
		if(trackerConfiguration == null){
			editor.putString(PROPERTY_STATION_ID, null);
			editor.putString(PROPERTY_AVAILABILITY_TYPE, null);
			editor.putInt(PROPERTY_TRIGGER_MINUTE, -1);
			editor.putInt(PROPERTY_ORIGINAL_FREE_DOCKS, -1);
			editor.putInt(PROPERTY_ORIGINAL_FREE_BIKES, -1);
			editor.putInt(PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES, -1);
			editor.putInt(PROPERTY_NUM_FAILED_ATTEMPTS, 0);
			editor.putBoolean(PROPERTY_ALERT_LOUDLY, true);
		}else{
			editor.putString(PROPERTY_STATION_ID, trackerConfiguration.getStationId());
			editor.putString(PROPERTY_AVAILABILITY_TYPE, trackerConfiguration.getAvailabilityType().toString());
			editor.putInt(PROPERTY_TRIGGER_MINUTE, trackerConfiguration.getTriggerMinute());
			editor.putInt(PROPERTY_ORIGINAL_FREE_DOCKS, trackerConfiguration.getOriginalFreeDocks());
			editor.putInt(PROPERTY_ORIGINAL_FREE_BIKES, trackerConfiguration.getOriginalFreeBikes());
			editor.putInt(PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES, trackerConfiguration.getOriginalFreeElectricBikes());
			editor.putBoolean(PROPERTY_ALERT_LOUDLY, trackerConfiguration.isAlertLoudly());
			// The last-minute key is written only for a set trigger, so after a reset or stopTimer
			// it still holds the last real minute.
			if(trackerConfiguration.getTriggerMinute() > -1){
				//most recently set minute
				editor.putInt(PROPERTY_MOST_RECENT_TRIGGER_MINUTE, trackerConfiguration.getTriggerMinute());
			}
		}
		return editor.commit();
	}

	int getOriginalFreeElectricBikes(){
		return getSharedPreferences().getInt(PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES, -1);
	}

	@Nullable
	TrackerConfiguration getCurrentTrackerConfiguration(){
		// A missing or blank station id means no tracker is set, which is how the cleared state
		// reads back.
		if(StringUtils.isBlank(getStationId())){
			return null;
		}
		final TrackerConfiguration trackerConfiguration = new TrackerConfiguration();
		trackerConfiguration.setOriginalFreeBikes(getOriginalFreeBikes());
		trackerConfiguration.setOriginalFreeElectricBikes(getOriginalFreeElectricBikes());
		trackerConfiguration.setAvailabilityType(getAvailabilityType());
		trackerConfiguration.setOriginalFreeDocks(getOriginalFreeDocks());
		trackerConfiguration.setStationId(getStationId());
		trackerConfiguration.setAlertLoudly(isAlertLoudly());
		trackerConfiguration.setTriggerMinute(getTriggerMinute());
		return trackerConfiguration;
	}

	String getStationId(){
		return getSharedPreferences().getString(PROPERTY_STATION_ID, null);
	}

	int getTriggerMinute(){
		return getSharedPreferences().getInt(PROPERTY_TRIGGER_MINUTE, -1);
	}

	int getOriginalFreeBikes(){
		return getSharedPreferences().getInt(PROPERTY_ORIGINAL_FREE_BIKES, -1);
	}

	int getOriginalFreeDocks(){
		return getSharedPreferences().getInt(PROPERTY_ORIGINAL_FREE_DOCKS, -1);
	}

	private boolean isAlertLoudly(){
		return getSharedPreferences().getBoolean(PROPERTY_ALERT_LOUDLY, true);
	}

	int getPreviousVolumeLevel(){
		return getSharedPreferences().getInt(PROPERTY_VOLUME_LEVEL, -1);
	}

	int getPreviousRingerMode(){
		// Falls back to normal ringer mode when no earlier mode was saved.
		return getSharedPreferences().getInt(PROPERTY_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);
	}

	boolean hasShownDNDSettings(){
		return getSharedPreferences().getBoolean(PROPERTY_SHOWN_DND_SETTINGS, false);
	}

	void updateShownDNDSettings(){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(PROPERTY_SHOWN_DND_SETTINGS, true);
		// apply writes in the background; callers of these flag updates do not get a success
		// result.
		editor.apply();
	}

	boolean hasShownDozeWarning(){
		return getSharedPreferences().getBoolean(PROPERTY_SHOWN_DOZE_WARNING, false);
	}

	void updateShownDozeWarning(){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(PROPERTY_SHOWN_DOZE_WARNING, true);
		editor.apply();
	}

	void updatePreviousVolumeLevel(int previousVolumeLevel){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putInt(PROPERTY_VOLUME_LEVEL, previousVolumeLevel);
		editor.apply();
	}

	void updatePreviousRingerMode(int previousRingerMode){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putInt(PROPERTY_RINGER_MODE, previousRingerMode);
		editor.apply();
	}

	void updateOriginalBikeDockCapacity(@NonNull final Station station){
		final SharedPreferences.Editor editor = getSharedPreferences().edit();
		// A station with no empty-slot count is stored as 0 docks. The electric baseline is only
		// updated for a BikeShareTorontoStation; for other stations the previous value stays.
		editor.putInt(PROPERTY_ORIGINAL_FREE_DOCKS, station.getEmptySlots() == null ? 0 : station.getEmptySlots());
		editor.putInt(PROPERTY_ORIGINAL_FREE_BIKES, station.getFreeBikes());
		if(station instanceof BikeShareTorontoStation){
			editor.putInt(PROPERTY_ORIGINAL_FREE_ELECTRIC_BIKES, ((BikeShareTorontoStation) station).getAvailableElectricBikes());
		}
		editor.apply();
	}

	long getLastTimeUserWasNotifiedOfPrediction(){
		return getSharedPreferences().getLong(PROPERTY_LAST_TIME_USER_WAS_NOTIFIED, 0);
	}

	AvailabilityType getAvailabilityType(){
		// BIKES is the default when no type is stored, including after a reset, because the null
		// write removed the key. A stored string that is not an enum name makes valueOf throw.
		return AvailabilityType.valueOf(getSharedPreferences().getString(PROPERTY_AVAILABILITY_TYPE, AvailabilityType.BIKES.name()));
	}

	void updateAvailabilityType(final AvailabilityType availabilityType){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(PROPERTY_AVAILABILITY_TYPE, availabilityType.name());
		editor.apply();
	}

	void updateLastTimeUserWasNotifiedOfStationAvailability(){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putLong(PROPERTY_LAST_TIME_USER_WAS_NOTIFIED, System.currentTimeMillis());
		editor.apply();
	}

	long getTimeWhenTrackerWasStarted(){
		return getSharedPreferences().getLong(PROPERTY_TIMESTAMP_TRACKER_STARTED, 0);
	}

	void recordTrackerStartTimeNow(){
		Log.i(TAG, "recordTrackerStartTimeNow");
		final SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putLong(PROPERTY_TIMESTAMP_TRACKER_STARTED, System.currentTimeMillis());
		// commit rather than apply, so the start time is on disk before
		// getTimeWhenTrackerWasStarted reads it.
		editor.commit();
	}

	//stops the tracker and records the current time as the tracker start time
	void stopTimer(){
		final SharedPreferences.Editor editor = getSharedPreferences().edit();
		// Only the trigger minute is reset. Station, type, baselines and the most recent trigger
		// minute stay as they were.
		editor.putInt(PROPERTY_TRIGGER_MINUTE, -1);
		editor.commit();
		recordTrackerStartTimeNow();
	}

	/**
	 * Increments the stored failure count and returns the count including this attempt. It wraps
	 * at ten: with 9 stored it returns 10 but stores 0, so the next call returns 1.
	 */
	int addErrorAttempt(){
		final int failedAttemptIncludingCurrent = getSharedPreferences().getInt(PROPERTY_NUM_FAILED_ATTEMPTS, 0) + 1;
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putInt(PROPERTY_NUM_FAILED_ATTEMPTS, failedAttemptIncludingCurrent == 10 ? 0 : failedAttemptIncludingCurrent); //restart at 0, if reached 10
		editor.apply();

		Log.i(TAG, String.format("Adding error attempt, there are %s attempts including the current one.", failedAttemptIncludingCurrent));

		return failedAttemptIncludingCurrent;
	}

	int getMostRecentHistoricalTriggerMinute(){
		// Returns 0 when no trigger minute above -1 was ever set.
		return getSharedPreferences().getInt(PROPERTY_MOST_RECENT_TRIGGER_MINUTE, 0);
	}

	public void recordStatusChangeNotificationDisplayed(){
		statusChangeNotificationDisplayedTimestamp = System.currentTimeMillis();
	}

	public void resetStatusChangeNotificationDisplayed(){
		statusChangeNotificationDisplayedTimestamp = -1;
	}

	boolean shouldClearStatusChangeNotification(){
		// With the -1 sentinel the elapsed time is huge, so the timestamp > 0 test is what keeps
		// an unrecorded notification from being cleared.
		long timeElapsed = System.currentTimeMillis() - statusChangeNotificationDisplayedTimestamp;
		return statusChangeNotificationDisplayedTimestamp > 0 && timeElapsed > MAX_TIME_TO_KEEP_STATUS_CHANGE_NOTIFICATION;
	}

	boolean isCriticalLevel(@NonNull final Station updatedStation){
		// Critical means the tracked count (bikes, docks or electric bikes) at the updated station
		// is exactly 0.
		return getCurrentAvailability(updatedStation, getAvailabilityType()) == 0;
	}

	@NonNull
	TrackerChange getTrackerChange(@NonNull final Station updatedStation){
		TrackerChange trackerChange = TrackerChange.NOTHING;
		final AvailabilityType availabilityType = getAvailabilityType();
		final int currentAvailability =  getCurrentAvailability(updatedStation, availabilityType);
		final int originalAvailability = getOriginalAvailability(availabilityType);
		if(availabilityType == AvailabilityType.BIKES){
			if(originalAvailability == 0 && currentAvailability > 0){
				trackerChange = TrackerChange.NEW_BIKE_AVAILABLE;
			}else if(originalAvailability > 0 && currentAvailability == 0){
				trackerChange = TrackerChange.NO_BIKE_AVAILABLE;
			}else if(originalAvailability > 1 && currentAvailability == 1){
				trackerChange = TrackerChange.BIKE_AVAILABLE_1;
			}
		}else if(availabilityType == AvailabilityType.DOCKS){
			if(originalAvailability == 0 && currentAvailability > 0){
				trackerChange = TrackerChange.NEW_DOCK_AVAILABLE;
			}else if(originalAvailability > 0 && currentAvailability == 0){
				trackerChange = TrackerChange.NO_DOCK_AVAILABLE;
			}else if(originalAvailability > 1 && currentAvailability == 1){
				trackerChange = TrackerChange.DOCK_AVAILABLE_1;
			}
		}else if(availabilityType == AvailabilityType.ELECTRIC_BIKES){
			if(originalAvailability == 0 && currentAvailability > 0){
				trackerChange = TrackerChange.NEW_ELECTRIC_BIKE_AVAILABLE;
			}else if(originalAvailability > 0 && currentAvailability == 0){
				trackerChange = TrackerChange.NO_ELECTRIC_BIKE_AVAILABLE;
			}else if(originalAvailability > 1 && currentAvailability == 1){
				trackerChange = TrackerChange.ELECTRIC_BIKE_AVAILABLE_1;
			}
		}
		if(trackerChange != TrackerChange.NOTHING){
			return trackerChange;
		}
		// A baseline of 1 rising above one gives NOTHING_RESET, which has no sound but marks the
		// baseline for reset. For example, original 1 and current 4 give NOTHING_RESET.
		if(originalAvailability == 1 && currentAvailability > 1){
			return TrackerChange.NOTHING_RESET;
		}
		return TrackerChange.NOTHING;
	}

	private int getCurrentAvailability(@NonNull final Station updatedStation, final AvailabilityType availabilityType){
		final Integer emptySlots = updatedStation.getEmptySlots();
		// A null empty-slot count is treated as 0 docks.
		final int currentEmptySlots = emptySlots == null ? 0 : emptySlots;
		// For ELECTRIC_BIKES with a station that is not a BikeShareTorontoStation, this test fails
		// and so does the DOCKS test, so free bikes are returned.
		if(availabilityType == AvailabilityType.ELECTRIC_BIKES && updatedStation instanceof BikeShareTorontoStation){
			return ((BikeShareTorontoStation) updatedStation).getAvailableElectricBikes();
		}else if(availabilityType == AvailabilityType.DOCKS){
			return currentEmptySlots;
		}else{
			return updatedStation.getFreeBikes();
		}
	}

	private int getOriginalAvailability(final AvailabilityType availabilityType){
		if(availabilityType == AvailabilityType.ELECTRIC_BIKES){
			// The electric baseline is read through getCurrentTrackerConfiguration, so this branch
			// expects a stored station id. Docks and bikes read their keys directly.
			return getCurrentTrackerConfiguration().getOriginalFreeElectricBikes();
		}else if(availabilityType == AvailabilityType.DOCKS){
			return getOriginalFreeDocks();
		}else{
			return getOriginalFreeBikes();
		}
	}

	/**
	 * Each change carries a sound resource, a flag saying the stored baseline should be reset, and
	 * a notification title resource, with -1 meaning no sound or title. Every constant except
	 * NOTHING has the reset flag set.
	 */
	enum TrackerChange{
		NEW_BIKE_AVAILABLE(R.raw.bicycle_ring_longer, true, R.string.notification_tracker_new_bike_available_title),
		NEW_DOCK_AVAILABLE(R.raw.bicycle_ring_longer, true, R.string.notification_tracker_new_dock_available_title),
		NO_DOCK_AVAILABLE(R.raw.alarm, true, R.string.notification_tracker_no_more_dock_available_title),
		NO_BIKE_AVAILABLE(R.raw.alarm, true, R.string.notification_tracker_no_more_bike_available_title),
		DOCK_AVAILABLE_1(R.raw.bicycle_horn, true, R.string.notification_tracker_few_dock_available_title),
		BIKE_AVAILABLE_1(R.raw.bicycle_horn, true, R.string.notification_tracker_few_bike_available_title),
		NEW_ELECTRIC_BIKE_AVAILABLE(R.raw.bicycle_ring_longer, true, R.string.notification_tracker_new_electric_bike_available_title),
		NO_ELECTRIC_BIKE_AVAILABLE(R.raw.alarm, true, R.string.notification_tracker_no_more_electric_bike_available_title),
		ELECTRIC_BIKE_AVAILABLE_1(R.raw.bicycle_horn, true, R.string.notification_tracker_few_electric_bike_available_title),
		NOTHING(-1, false, -1),
		NOTHING_RESET(-1, true, -1);

		private final int soundResId;
		private final int notificationMsgResId;
		private final boolean originalCapacityResetRequired;

		TrackerChange(int soundResId, boolean originalCapacityResetRequired, int notificationMsgResId){
			this.soundResId = soundResId;
			this.originalCapacityResetRequired = originalCapacityResetRequired;
			this.notificationMsgResId = notificationMsgResId;
		}

		public int getSoundResId(){
			return soundResId;
		}

		public int getNotificationMsgResId(){
			return notificationMsgResId;
		}

		public boolean hasSound(){
			// False only for NOTHING and NOTHING_RESET, the two constants built with -1.
			return soundResId != -1;
		}

		public boolean isOriginalCapacityResetRequired(){
			return originalCapacityResetRequired;
		}
	}

}
