/*
 * Starts the screens the app moves between: its own settings, billing and stations screens, the
 * system location and app-details settings, and its store listing. Instance methods launch from
 * the Activity given at construction; the store method is static and takes any Context. Launches
 * of system or store screens catch a failed lookup and then show a toast, log, or fall back to a
 * web page.
 */
package com.evtania.cyclenow.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.billing.BillingActivity;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.activity.stations.StationsActivity;

public class ActivityNavigator {
    private static final String STATIC_SCHEDULE_URL = "http://mobile.ttc.ca/Routes/<a>/m-stops.jsp?direction=<b>&stops=timed";
    private static final String TAG = "ActivityNavigator";
    /**
     * Context for building each intent and the caller of every instance launch.
     */
    private final Activity activityContext;

    public ActivityNavigator(Activity activityContext) {
        this.activityContext = activityContext;
    }

    public void showAppSettings() {
        Intent settingsActivityIntent = new Intent(activityContext, SettingsActivity.class);
        activityContext.startActivity(settingsActivityIntent);
    }

    public void showSystemLocationSettings() {
        try {
            Intent intentObject = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            activityContext.startActivity(intentObject);
        } catch (Exception e) {
            Toast.makeText(
                    activityContext,
                    R.string.error_unable_to_show_location_settings,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public void goToAppSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI carrying this app's package name opens this app's own details page.
            intent.setData(Uri.fromParts("package", activityContext.getPackageName(), null));
            activityContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Failure is only logged; the user sees nothing.
            Log.e(TAG, "Unable to find app settings activity.");
        }
    }

    public void goToBilling() {
        Intent settingsActivityIntent = new Intent(activityContext, BillingActivity.class);
        // The result comes back to the launching Activity's onActivityResult, with
        // BILLING_ACTIVITY_RESULT as the request code.
        activityContext.startActivityForResult(settingsActivityIntent, BillingActivity.BILLING_ACTIVITY_RESULT);
    }

    public void goToStopsActivity() {
        Intent stopsActivityIntent = new Intent(activityContext, StationsActivity.class);
        activityContext.startActivity(stopsActivityIntent);
    }

    public static void goToPlayStore(Context context) {
        // Removes every ".debug" so a debug build points at the release listing, e.g.
        // com.example.app.debug becomes com.example.app.
        String packageName = context.getPackageName().replace(".debug", "");
        Uri marketUrl = Uri.parse("market://details?id=" + packageName);
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, marketUrl);
        // NO_HISTORY keeps the store out of the back stack once left; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(playStoreIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // No play store installed, open in a browser
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
