package com.evtania.cyclenow.service.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.permissions.AlarmPermissionUtil;
import com.evtania.cyclenow.util.permissions.NotificationPermissionUtil;

/**
 * Dialog that prompts the user if they'd like to track bikes and/or docks at a station.
 */
public class TrackerDialog implements NumberPicker.OnValueChangeListener {

    private static final String TAG = "TrackerDialog";

    /**
     * The minimum number of slots for alerting the user to track
     * the available slots automatically.
     */
    public static final int MIN_NUMBER_SLOTS_TO_NOT_PROMPT_AVAILABILITY_TRACKING = 4;
    private static final boolean NEVER_SHOW_DOZE_WARNING = true;
    /**
     * The picker runs 0 to 59, and createArrayOfStringNumbers supplies 60 labels so that index i
     * shows "i".
     */
    private static final int MAX_VALUE_TIMER = 59;

    /**
     * Set in createDialog and reset to null by cleanUpDialog when the dialog is dismissed.
     */
    private AlertDialog dialog;
    /**
     * Station being tracked.
     */
    private Station station;
    private NumberPicker numberPicker;

    /**
     * Radio button to determine if bikes are to be tracked.
     */
    private RadioButton radioButtonBikes;
    /**
     * Radio button to determine if electric bikes are to be tracked.
     */
    private RadioButton radioButtonElectricBikes;
    /**
     * Radio button to determine if docks are to be tracked.
     */
    private RadioButton radioButtonDocks;
    /**
     * Checkbox to determine whether timer feature is enabled.
     */
    private CheckBox checkBoxTimeTracker;
    /**
     * Checkbox determining if alerts are loud or quiet.
     */
    private CheckBox checkBoxAlertLoudly;
    /**
     * Caption displaying the summary of what will be tracked.
     */
    private TextView textViewTrackerCaption;
    /**
     * Textview that warns the user if their phone is in silent mode.
     */
    private TextView textViewRingerWarning;
    private final TrackerDialogManager trackerDialogManager;
    private final TrackerAlarmManager trackerAlarmManager;
    final TrackerManager trackerManager;
    private final TrackerSoundPlayer trackerSoundPlayer;
    final Activity activity;

    /**
     * Shared by the bike, electric-bike and dock radio buttons, so any change of selection
     * refreshes the caption.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateCaption();
        }
    };

    public TrackerDialog(final Activity activity, final TrackerAlarmManager trackerAlarmManager,
                         final TrackerDialogManager trackerDialogManager,
                         final TrackerManager trackerManager, final TrackerSoundPlayer trackerSoundPlayer) {
        this.activity = activity;
        this.trackerAlarmManager = trackerAlarmManager;
        this.trackerDialogManager = trackerDialogManager;
        this.trackerManager = trackerManager;
        this.trackerSoundPlayer = trackerSoundPlayer;
    }

    /**
     * Prompts the user to track the station in question.
     *
     * @param station The station in question.
     */
    public void showDialog(final Station station) {
        // Must be set before createDialog, which reads it for the title, the radio labels and the
        // caption.
        this.station = station;

        final AlertDialog alertDialog = createDialog();
        alertDialog.show();

        GoogleAnalyticsHelper.trackEvent("open_tracker_dialog");
    }

    private AlertDialog createDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_track_station, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setTitle(station.getName())
                .setCancelable(true)
                .setPositiveButton(R.string.track, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onTrackButtonClicked();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling also dismisses, so cleanUpDialog runs on this path too.
                        dialog.cancel();
                    }
                })
                .setView(dialogLayout);

        initializeWidgets(dialogLayout);

        // Set a listener we can nullify pointers when the dialog
        // is no longer being displayed.
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(final DialogInterface dialog) {
                cleanUpDialog();
            }
        });
        return dialog;
    }

    /**
     * Show a dialog asking the user to open the "Do not disturb" access settings.
     *
     * @return true if the dialog was shown.
     */
    private boolean showDNDSettings() {
        // Only prompt when loud alerts are requested while the phone is silenced
        // and "Do not disturb" access has not been granted.
        if (!trackerManager.hasShownDNDSettings() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && trackerDialogManager.isAlertLoudlyEnabled()
                && trackerSoundPlayer.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                && trackerSoundPlayer.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE
                && !trackerSoundPlayer.isNotificationPolicyAccessGranted(activity)) {
            // Reached only on API 23 or later, with loud alerts saved, the ringer silenced and no
            // "Do not disturb" access.
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder
                    .setTitle(R.string.pref_key_go_to_dnd_settings_title)
                    .setMessage(R.string.dnd_settings_message)
                    .setPositiveButton(R.string.dnd_settings_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            requestNotificationPolicyAccess();
                            // Recording the prompt makes hasShownDNDSettings stop it on later
                            // tracks.
                            trackerManager.updateShownDNDSettings();
                        }
                    })
                    .setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Nothing is recorded, so the prompt can appear again on the next
                            // track.
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton(R.string.never_ask_again, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            trackerManager.updateShownDNDSettings();
                        }
                    });

            final AlertDialog warnDNDSettingsDialog = builder.create();
            warnDNDSettingsDialog.show();

            // Returns true to prevent a warning about a muted smartphone from showing.
            return true;
        } else {
            // Do nothing.
            return false;
        }
    }

    /**
     * Runs from the positive button, which dismisses the dialog regardless, so a rejected setting
     * means reopening it.
     */
    private void onTrackButtonClicked() {
        // Don't allow for a timer that is under 5 minutes.
        if (checkBoxTimeTracker.isChecked() && numberPicker.getValue() < 5) {
            Toast.makeText(activity, R.string.tracker_dialog_invalid_timer_setting, Toast.LENGTH_LONG).show();
            return;
        }

        // Do not track if one or both notification and alarm permissions were not granted.
        if (!NotificationPermissionUtil.hasPermission(activity)
                || !AlarmPermissionUtil.hasPermission(activity)) {
            // Returns without a message and without saving the timer minute.
            return;
        }

        // Saved even when the timer box is unchecked, so the picker reopens at this minute.
        trackerDialogManager.updateMRUTimerMinute(numberPicker.getValue());
        trackerAlarmManager.beginTrackingAsync(checkBoxTimeTracker.isChecked(), station,
                checkBoxAlertLoudly.isChecked(), radioButtonBikes.isChecked(),
                radioButtonElectricBikes.isChecked(), numberPicker.getValue());

        showWarnings();
    }

    /**
     * The DND settings dialog takes precedence. Only when it is not shown do the volume tooltip
     * and the silenced-phone toast run. Because showDozeWarning always returns false, both run
     * whenever the DND dialog is skipped.
     */
    private void showWarnings() {
        final boolean showedDNDSettings = showDNDSettings();
        if (!showedDNDSettings) {
            boolean showedDozeWarning = showDozeWarning();
            if (!showedDozeWarning) {
                showVolumeTooltip();
            }
            if (!showedDNDSettings && !showedDozeWarning) {
                showSilencedPhoneWarning();
            }
        }
    }

    /**
     * Applies only to loud alerts. It enables the coach message and asks the activity to show it
     * when the activity supports coaching.
     */
    private void showVolumeTooltip() {
        if (trackerDialogManager.isAlertLoudlyEnabled()) {
            TutorialCoachManager.CoachMessage.ANY_SCREEN_AVAILABILITY_TRACKER.enable();

            if (activity != null && activity instanceof TutorialCoachManager.Coachable) {
                ((TutorialCoachManager.Coachable) activity).onRequestCoachMessage();
            }
        }
    }

    /**
     * Drawn at 30% opacity while disabled so it reads as inactive.
     */
    private void configureNumberPicker(boolean enabled) {
        numberPicker.setEnabled(enabled);
        numberPicker.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Order matters here. setChecked on a radio button fires onCheckedChangeListener, which calls
     * updateCaption, and updateCaption reads the picker, the caption view and the electric-bike
     * button. All three are assigned before any radio button is checked.
     */
    private void initializeWidgets(View dialogLayout) {
        textViewRingerWarning = dialogLayout.findViewById(R.id.track_dialog_ringer_warning);

        // Initialize the number picker.
        numberPicker = dialogLayout.findViewById(R.id.number_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(MAX_VALUE_TIMER);
        numberPicker.setEnabled(false);
        // Create the array of numbers containing the times in minutes.
        numberPicker.setDisplayedValues(createArrayOfStringNumbers());
        numberPicker.setOnValueChangedListener(this);
        // Restores the last used minute, or 25 when none is stored.
        numberPicker.setValue(trackerDialogManager.getMRUTimerMinute());

        // Configure the number picker's enabled state during initialization.
        configureNumberPicker(trackerDialogManager.isTimeTrackerEnabled());

        // Initialize the caption.
        textViewTrackerCaption = dialogLayout.findViewById(R.id.track_dialog_time_tracker_caption);

        // Initialize the radio buttons.
        radioButtonBikes = dialogLayout.findViewById(R.id.radio_button_bikes);
        radioButtonBikes.setText(activity.getString(R.string.track_dialog_bikes, station.getFreeBikes()));
        radioButtonBikes.setOnCheckedChangeListener(onCheckedChangeListener);

        radioButtonDocks = dialogLayout.findViewById(R.id.radio_button_docks);
        radioButtonElectricBikes = dialogLayout.findViewById(R.id.radio_button_electric_bikes);

        // Initialize the electric bikes radio button if supported.
        if (station instanceof BikeShareTorontoStation) {
            final int availableElectricBikes = ((BikeShareTorontoStation) station).getAvailableElectricBikes();

            // Set the electric bike availability caption.
            // Only show the radio button if the station actually has electrical bikes available.
            if (availableElectricBikes > 0) {
                radioButtonElectricBikes.setText(activity.getString(R.string.track_dialog_electric_bikes, availableElectricBikes));
                radioButtonElectricBikes.setOnCheckedChangeListener(onCheckedChangeListener);
                radioButtonElectricBikes.setVisibility(View.VISIBLE);
            } else {
                // Hide the electric bikes radio button if no electric bikes are available.
                radioButtonElectricBikes.setVisibility(View.GONE);
            }
        } else {
            // Do not show the option to track electric bikes if not supported by the station type.
            radioButtonElectricBikes.setVisibility(View.GONE);
        }

        final Integer availableSlots = station.getEmptySlots();
        if (availableSlots != null) {
            radioButtonDocks.setText(activity.getString(R.string.track_dialog_docks, availableSlots));
            radioButtonDocks.setOnCheckedChangeListener(onCheckedChangeListener);

            // Default to tracking the item with less availability (nearest to not being available).
            final boolean trackBikes = station.getFreeBikes() < availableSlots;
            // Ties go to docks. With 3 bikes and 3 slots trackBikes is false; with 2 bikes and 10
            // slots, bikes are checked.
            radioButtonBikes.setChecked(trackBikes);
            radioButtonDocks.setChecked(!trackBikes);
            if (radioButtonElectricBikes.getVisibility() == View.VISIBLE) {
                // The electric option always starts unchecked.
                radioButtonElectricBikes.setChecked(false);
            }

        } else {
            radioButtonBikes.setChecked(true);
            // Hide docks radio button if there is no information available.
            radioButtonDocks.setVisibility(View.GONE);
            // Uncheck the electric bikes radio button when it is visible.
            if (radioButtonElectricBikes.getVisibility() == View.VISIBLE) {
                radioButtonElectricBikes.setChecked(false);
            }
        }

        checkBoxTimeTracker = dialogLayout.findViewById(R.id.track_dialog_checkbox_time_tracker);
        // isTimeTrackerEnabled always returns false, so the box starts unchecked and the picker
        // disabled.
        checkBoxTimeTracker.setChecked(trackerDialogManager.isTimeTrackerEnabled());
        checkBoxTimeTracker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trackerDialogManager.setTimeTrackerEnabled(isChecked);
                configureNumberPicker(isChecked);
                updateCaption();
            }
        });

        // With the box hidden and unchecked, the five-minute minimum in onTrackButtonClicked never
        // applies.
        checkBoxTimeTracker.setVisibility(View.GONE);
        numberPicker.setVisibility(View.GONE);

        checkBoxAlertLoudly = dialogLayout.findViewById(R.id.track_dialog_checkbox_alert_loudly);
        checkBoxAlertLoudly.setChecked(trackerDialogManager.isAlertLoudlyEnabled());
        checkBoxAlertLoudly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved at once because showWarnings reads the stored value through
                // isAlertLoudlyEnabled, not the checkbox.
                trackerDialogManager.setAlertLoudlyEnabled(isChecked);
                toggleRingerModeWarning();
            }
        });

        // Initial render of the caption for the default selection and of the warning for the
        // current ringer state.
        updateCaption();
        toggleRingerModeWarning();
    }

    /**
     * Detaches the listeners so the dismissed views no longer call back into this object. The
     * widget fields stay assigned.
     */
    private void cleanUpDialog() {
        dialog = null;
        checkBoxAlertLoudly.setOnCheckedChangeListener(null);
        checkBoxTimeTracker.setOnCheckedChangeListener(null);
        radioButtonBikes.setOnCheckedChangeListener(null);
        radioButtonDocks.setOnCheckedChangeListener(null);
        numberPicker.setOnValueChangedListener(null);
    }

    /**
     * One label per picker value. The length must cover maxValue - minValue + 1 = 60.
     */
    private String[] createArrayOfStringNumbers() {
        String[] arrayOfStringNumbers = new String[60];
        for (int i = 0; i < arrayOfStringNumbers.length; i++) {
            arrayOfStringNumbers[i] = "" + i;
        }

        return arrayOfStringNumbers;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateCaption();
    }

    private void updateCaption() {
        // A null dock count is shown as 0 in the caption.
        int availableSlots = station.getEmptySlots() == null ? 0 : station.getEmptySlots();
        int availableElectricBikes = 0;

        if (station instanceof BikeShareTorontoStation) {
            availableElectricBikes = ((BikeShareTorontoStation) station).getAvailableElectricBikes();
        }

        final String caption = TrackerNotificationFormatter.compileCaption(radioButtonBikes.isChecked(),
                radioButtonElectricBikes.isChecked(),
                station.getFreeBikes(), availableElectricBikes, availableSlots, activity, trackerDialogManager.isTimeTrackerEnabled(), numberPicker.getValue());
        textViewTrackerCaption.setText(caption);
    }

    private void requestNotificationPolicyAccess() {
        // Opens the settings screen only on API 23 (M) or later and only while access is missing;
        // otherwise this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !trackerSoundPlayer.isNotificationPolicyAccessGranted(activity)) {
            // Show Android Settings for "Do not disturb access" permission.
            final Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            activity.startActivity(intent);
        }
    }

    private void showSilencedPhoneWarning() {
        // True if the box is unchecked or the saved setting is off. The null check covers quick
        // tracking, which calls showWarnings without the dialog ever being built.
        final boolean alertsSilent = (checkBoxAlertLoudly != null && !checkBoxAlertLoudly.isChecked()) || !trackerDialogManager.isAlertLoudlyEnabled();

        if (trackerSoundPlayer.isNotificationPolicyAccessGranted(activity) && !alertsSilent) {
            // Do not show the warning if the user has requested an audible alert
            // and has granted "Do not disturb" access as the ringer mode will be bypassed.
            return;
        }

        if (trackerSoundPlayer.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            // Inform the user if their phone is silenced.
            Toast.makeText(activity, R.string.toast_warning_silent_mode, Toast.LENGTH_LONG)
                    .show();
        } else if (trackerSoundPlayer.getVolumeLevel() == 0 && alertsSilent) {
            // Warn the user that the volume is zero when quiet alerts are selected.
            Toast.makeText(activity, R.string.toast_warning_silent_increase_volume, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Always returns false, so showWarnings never stops at this step.
     */
    @Deprecated
    private boolean showDozeWarning() {
        return false;
    }

    /**
     * Update the toggle ringer mode warning to either hide itself or reflect
     * a change in Android's global ringer state.
     */
    private void toggleRingerModeWarning() {
        // The warning shows when the ringer is silent, or when volume is 0 with quiet alerts,
        // unless DND access is granted and loud alerts are chosen. Example: silent ringer, loud
        // checked, access granted: hidden. Silent ringer, quiet: shown. In every shown case one of
        // the setText branches below matches.
        final boolean silent = trackerSoundPlayer.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        final boolean volumeZero = trackerSoundPlayer.getVolumeLevel() == 0;
        final boolean notificationPolicyGranted = trackerSoundPlayer.isNotificationPolicyAccessGranted(activity);
        final boolean hideWarning = !silent && (!volumeZero || checkBoxAlertLoudly.isChecked());
        final boolean showWarning = !hideWarning && (!notificationPolicyGranted || !checkBoxAlertLoudly.isChecked());

        // Tell the user if their smartphone is silenced.
        textViewRingerWarning.setVisibility(showWarning ? View.VISIBLE : View.GONE);

        if (!notificationPolicyGranted) {
            if (silent) {
                textViewRingerWarning.setText(R.string.tracker_dialog_warning_silent_mode_extended);
            } else if (volumeZero && !checkBoxAlertLoudly.isChecked()) {
                textViewRingerWarning.setText(R.string.tracker_dialog_warning_silent_zero_volume_extended);
            }
        } else {
            if (silent) {
                textViewRingerWarning.setText(R.string.tracker_dialog_warning_silent_mode);
            } else if (volumeZero && !checkBoxAlertLoudly.isChecked()) {
                textViewRingerWarning.setText(R.string.tracker_dialog_warning_zero_volume);
            }
        }
    }

    /**
     * Computes the suggestion only; tracking is not started.
     */
    public QuickStationTrackingResult isTrackingSuggested(final Station departure, final Station destination) {
        return new QuickStationTrackingResult(departure, destination).invoke();
    }

    /**
     * Starts quick tracking for a single station, showing the tracker dialog
     * if nothing needs to be tracked.
     *
     * @param station User-selected station.
     */
    public void startQuickStationTracking(final Station station) {
        // Determine if tracking should be suggested.
        startQuickStationTracking(station, station, true);
    }

    /**
     * Starts quick tracking for a station if bikes at the starting station or
     * docks at the ending station are running low. Does nothing otherwise.
     *
     * @param startStation The starting station to track.
     * @param endingStation The ending station to track.
     */
    public void startQuickStationTracking(final Station startStation, final Station endingStation) {
        // Determine if tracking should be suggested.
        startQuickStationTracking(startStation, endingStation, false);
    }

    /**
     * Only the single-station overload falls back to the full dialog when nothing is low. The
     * two-station one then does nothing. Missing permissions return silently before either.
     */
    private void startQuickStationTracking(final Station startStation, final Station endingStation, final boolean showDialogNoStationToTrack) {
        // Do not track if one or both notification and alarm permissions were not granted.
        if (!AlarmPermissionUtil.hasPermission(activity)
                || !NotificationPermissionUtil.hasPermission(activity)) {
            return;
        }

        final QuickStationTrackingResult result = new QuickStationTrackingResult(startStation, endingStation).invoke();
        boolean bikesSelected = result.isBikesSelected();

        final Station toBeTracked = result.getToBeTracked();

        // Let the user decide what to do.
        if (showDialogNoStationToTrack && toBeTracked == null) {
            showDialog(startStation);
        } else if (toBeTracked != null) {
            // Quick tracking always uses loud alerts, no timer (-1 minutes) and no electric bikes.
            trackerAlarmManager.beginTrackingAsync(false, toBeTracked,
                    true, bikesSelected, false, -1);

            showWarnings();
        }
    }

    /**
     * Picks at most one station, where fewer than 4 (0 to 3) counts as low. Low destination docks
     * override low departure bikes: with 2 bikes at departure and 1 slot at destination, the
     * destination's docks are tracked. For a single station that is low on both, docks win.
     */
    public class QuickStationTrackingResult {
        private Station departureStation;
        private Station destinationStation;
        private Station toBeTracked;
        private boolean bikesSelected;

        QuickStationTrackingResult(Station departureStation, Station destinationStation) {
            this.departureStation = departureStation;
            this.destinationStation = destinationStation;
        }

        public Station getToBeTracked() {
            return toBeTracked;
        }

        public boolean isBikesSelected() {
            return bikesSelected;
        }

        QuickStationTrackingResult invoke() {
            // Reset first so repeated calls do not carry over an earlier pick.
            toBeTracked = null;
            bikesSelected = false;

            // Check if electric bikes are involved. If so, do not show any warnings and
            // give up on quick tracking.
            boolean electricBikesInvolved = departureStation instanceof BikeShareTorontoStation &&
                    ((BikeShareTorontoStation) departureStation).getAvailableElectricBikes() > 0;
            // Electric bikes at either station skip the suggestion entirely, leaving toBeTracked
            // null.
            electricBikesInvolved |= destinationStation instanceof BikeShareTorontoStation &&
                    ((BikeShareTorontoStation) destinationStation).getAvailableElectricBikes() > 0;

            if (!electricBikesInvolved) {
                // Floating-bike departures never get bike tracking.
                if (!departureStation.isFloatingBike() && departureStation.getFreeBikes() < MIN_NUMBER_SLOTS_TO_NOT_PROMPT_AVAILABILITY_TRACKING) {
                    // Track bikes at origin station.
                    toBeTracked = departureStation;
                    bikesSelected = true;
                }

                Integer availableSlots = destinationStation.getEmptySlots();
                // A null slot count never selects the destination.
                if (availableSlots != null && availableSlots < MIN_NUMBER_SLOTS_TO_NOT_PROMPT_AVAILABILITY_TRACKING) {
                    // Track the disappearance of slots at the ending station.
                    toBeTracked = destinationStation;
                    bikesSelected = false;
                }

            }
            return this;
        }
    }
}
