/*
 * Checks and requests Android 12's exact-alarm permission, which station tracking needs.
 * hasPermission asks AlarmManager and, when exact alarms cannot be scheduled, shows a rationale
 * dialog whose button opens the system settings screen with startActivityForResult. The hosting
 * Activity must pass its onActivityResult call to this class, which matches the request code and
 * reads the permission again to show a granted or denied toast. hasPermissionWithoutPrompt gives
 * the same answer with no dialog, for callers that only hold a Context.
 */
package com.evtania.cyclenow.util.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class AlarmPermissionUtil {

    // The reentrant code when the user lands back on the screen.
    // Used to verify we requested this permission for our need.
    // (alarm scheduling)
    private static final int REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION =
            PermissionConstants.REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION;

    /**
     * Other request codes are ignored, so an Activity can forward every result here.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION) {
            // The answer comes from AlarmManager again, not from resultCode or data.
            if (hasPermissionWithoutPrompt(activity)) {
                Toast.makeText(
                        activity,
                        "Permission granted, thanks! Try tracking your station again.",
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(
                        activity,
                        "Permission denied. You won't be able to track your station in the background.",
                        Toast.LENGTH_LONG
                        ).show();
            }
        }
    }

    public static boolean hasPermission(Activity activity) {
        // Before Android 12 (API 31) exact alarms need no runtime grant, so the check passes at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (!alarmManager.canScheduleExactAlarms()) {
            // The dialog appears asynchronously, so this call reports false now and the caller
            // must check again after the user returns from settings.
            showRationaleAndRequestPermission(activity);
            return false;
        }
        return true;
    }

    /**
     * Get permission state without showing popups for new permission requests
     */
    public static boolean hasPermissionWithoutPrompt(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }

    private static void showRationaleAndRequestPermission(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Station tracking needs alarm permission")
                .setMessage(
                        "The app uses the ability to schedule exact alarms to accurately track station availability in the background.\n\n" +
                        "This feature only runs when tracking is active, so it won't impact your battery otherwise."
                )
                .setPositiveButton("Enable in settings", (dialog, which) -> {
                    requestScheduleExactAlarmPermission(activity);
                })
                .create()
                .show();
    }

    private static void requestScheduleExactAlarmPermission(Activity activity) {
        // The exact alarm settings screen only exists on Android 12 and later
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        Intent intent = new Intent().setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        // The package URI opens the settings entry for this app rather than a list of all apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION);
        } catch (ActivityNotFoundException err) {
            // Devices without this settings screen get a toast instead of a crash.
            Toast.makeText(activity, "Please contact support", Toast.LENGTH_LONG).show();
        }
    }
}
