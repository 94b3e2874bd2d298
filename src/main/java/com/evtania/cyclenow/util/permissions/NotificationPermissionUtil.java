/*
 * Checks and requests the POST_NOTIFICATIONS runtime permission that Android 13 (API 33)
 * introduced. hasPermission returns true on older versions or when the permission is granted;
 * otherwise it shows an explanation dialog and returns false. The dialog button calls
 * ActivityCompat.requestPermissions with a fixed request code. The hosting Activity must forward
 * onRequestPermissionsResult here so the result can be matched and answered with a toast.
 * hasPermissionWithoutPrompt checks the same grant silently.
 */
package com.evtania.cyclenow.util.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class NotificationPermissionUtil {

    public static boolean hasPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
            // The dialog is shown asynchronously, so false is returned right away; callers should
            // retry after the user responds.
            explainNotificationPermission(activity);
            return false;
        }
        return true;
    }

    /**
     * Usable from any Context, such as a service, because it never shows UI.
     */
    public static boolean hasPermissionWithoutPrompt(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void explainNotificationPermission(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Notification permission required")
                .setMessage("To track your station in the background or receive urgent alerts, Cycle Now requires permission to post notifications.")
                .setPositiveButton("Allow bike station notifications", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestNotificationPermission(activity);
                    }
                })
                .create()
                .show();
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the code used in requestNotificationPermission is handled; results for other
            // requests fall through untouched.
            case REQUEST_NOTIFICATION_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first entry is read, matching the single permission requested; an
                    // empty array counts as denied.
                    Toast.makeText(
                                    activity,
                                    "Notifications enabled. You can receive urgent alerts and track your station.",
                                    Toast.LENGTH_LONG
                            )
                            .show();
                } else {
                    // permission denied
                    Toast.makeText(
                                    activity,
                                    "Enable notifications in your App Settings to use this feature, as notifications are disabled.",
                                    Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    private static void requestNotificationPermission(Activity activity) {
        // Requesting only on API 33 and later matches hasPermission, which never shows the dialog
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_NOTIFICATION_PERMISSION
            );
        }
    }

    // Request code, used to verify the response (notifications)
    private static final int REQUEST_NOTIFICATION_PERMISSION = PermissionConstants.PERMISSION_REQUEST_POST_NOTIFICATIONS;
}
