package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.navigation.ActivityNavigator;

/**
 * Shown from the "no nearby stations" row: explains why no stations were found near the user and
 * offers the settings that most often fix it.
 */
public class NoNearbyStopsRationaleDialog {

    private final Activity activity;
    private final ActivityNavigator activityNavigator;

    public NoNearbyStopsRationaleDialog(Activity activity, ActivityNavigator activityNavigator) {
        this.activity = activity;
        this.activityNavigator = activityNavigator;
    }

    public void showRationaleForNoNearbyStops() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_nearby_stations_rationale_title)
                .setMessage(R.string.no_nearby_stations_rationale_body)
                .setPositiveButton(R.string.no_nearby_stations_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activityNavigator.showSystemLocationSettings();
                    }
                })
                .setNeutralButton(R.string.no_nearby_stations_app_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The app's system page, where the location permission is granted.
                        activityNavigator.goToAppSettings();
                    }
                })
                .setNegativeButton(R.string.okay, null)
                .show();
    }
}
