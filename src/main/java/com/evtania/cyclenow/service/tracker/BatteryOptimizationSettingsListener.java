/*
 * Button handler that opens the system screen listing apps exempt from battery optimization,
 * starting it from the activity held by the given TrackerDialog.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.evtania.cyclenow.R;

/**
 * Listener for battery optimization settings within {@link TrackerDialog}.
 */
class BatteryOptimizationSettingsListener implements DialogInterface.OnClickListener {

    final TrackerDialog trackerDialog;

    BatteryOptimizationSettingsListener(TrackerDialog trackerDialog) {
        this.trackerDialog = trackerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If starting that screen throws, for example because no activity handles the intent, a
        // long error toast is shown instead of crashing.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            trackerDialog.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(trackerDialog.activity, R.string.doze_warning_activity_error, Toast.LENGTH_LONG).show();
        }
    }
}
