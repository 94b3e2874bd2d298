/*
 * Coordinates network selection for one Activity. As a NetworkSelectionListener, it receives
 * events only after registerListener has added it to the shared notifier, and unregisterListener
 * removes it again. Requests go out through NetworkSelectionRequesterUI, to fetch networks, check
 * service status, open the manual chooser or switch networks. The answers come back as callbacks:
 * when a selection is required it opens NetworkPickerDialog, and when a network is chosen it
 * records the visit, rebuilds the options menu and shows a toast. It also shows an outage dialog,
 * limited to one at a time by a flag.
 */
package com.evtania.cyclenow.validator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.util.permissions.PermissionConstants;

import java.util.List;

public class NetworkSelectionManager implements NetworkSelectionListener {

    public static final String TAG = "NetworkSelectionManager";

    private final Activity activity;
    private final AppConfig appConfig;
    private final NetworkPickerDialog networkPickerDialog;
    private final NetworkSelectionRequesterUI networkSelectionRequesterUI;
    private final NetworkSelectionListenerNotifier networkSelectionListenerNotifier;

    /**
     * True while the outage dialog is on screen. Each way of closing the dialog sets it back to
     * false.
     */
    private boolean cityBikesDownDialodShown = false;

    /************* Constructor *****************/
    public NetworkSelectionManager(Activity activity, AppConfig appConfig, NetworkSelectionRequesterUI networkSelectionRequesterUI, NetworkSelectionListenerNotifier networkSelectionListenerNotifier, NetworkPickerDialog networkPickerDialog) {
        this.activity = activity;
        this.appConfig = appConfig;
        this.networkSelectionRequesterUI = networkSelectionRequesterUI;
        this.networkSelectionListenerNotifier = networkSelectionListenerNotifier;
        this.networkPickerDialog = networkPickerDialog;
    }

    /************ Listener *****************/
    @Override
    public void onReceiveNetworkStatus(boolean online) {

    }

    /**
     * The networks arrive already sorted, and the picker keeps that order.
     */
    @Override
    public void onUserNetworkSelectionRequired(List<Network> sortedNetworkList, boolean isSortedByDistance) {
        networkPickerDialog.showDialog(sortedNetworkList, isSortedByDistance);
    }

    @Override
    public void onNewNetworkSelected(NetworkConfig networkConfig) {
        // The config is recorded even when it is null. Only the toast below depends on whether it
        // is null.
        appConfig.addVisitedNetworkConfig(networkConfig);
        // Makes the Activity rebuild its options menu so the menu reflects the new network.
        activity.invalidateOptionsMenu();

        // A null config means no network is active, so the user is prompted to pick one.
        if (networkConfig == null) {
            Toast.makeText(activity, "Please select your bike share network to get started!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.new_network_selected, networkConfig.getName()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError() {
        Toast.makeText(activity, activity.getString(R.string.toast_error_msg_agency_validation), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onOfflineDetected() {
        Toast.makeText(activity, activity.getString(R.string.toast_offline_msg_agency_validation), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAskUserForLocationPermissions() {
        Log.i(TAG, "Requesting for location permissions.");
        // Asks for both fine and coarse location. The request code lets the Activity's permission
        // result handler recognise this request.
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                },
                PermissionConstants.PERMISSION_ACCESS_LOCATION_DISCOVER_USERS_CITY);
    }

    /****************** Public Interface ****************/
    public void verifyNetworkSelected() {
        // Starts an automatic network request only when no network is stored yet. Otherwise it
        // does nothing.
        if (!appConfig.isNetworkSelected()) {
            changeNetworkAutomatically();
        }
    }

    public void verifyCitybikesIsAlive() {
        // On a first run no network is selected, so the status check is skipped.
        if (!appConfig.isNetworkSelected()) {
            // special case for the first app run, since no agency is selected
            return;
        }
        networkSelectionRequesterUI.verifyNetworkStatus();
    }

    public void changeNetworkAutomatically() {
        networkSelectionRequesterUI.requestNetworks();
    }

    public void changeNetworkManually() {
        networkSelectionRequesterUI.changeNetwork();
    }

    /**
     * AppConfig is updated before the requester is told, so the requester sees the new active
     * config.
     */
    public void switchNetwork(NetworkConfig networkConfig) {
        appConfig.setActiveNetworkConfig(networkConfig);
        networkSelectionRequesterUI.switchNetwork(networkConfig);
    }

    /**
     * Callbacks such as onNewNetworkSelected reach this manager only after this call.
     */
    public void registerListener() {
        networkSelectionListenerNotifier.registerListener(this);
    }

    public void unregisterListener() {
        networkSelectionListenerNotifier.unregisterAgencyDataValidatorListener(this);
    }

    public boolean isValidating() {
        // Reads a static flag on NetworkSelectionRequesterAsyncTask, so the value is shared across
        // all instances rather than kept per manager.
        return NetworkSelectionRequesterAsyncTask.VALIDATING;
    }

    public void showCitybikesIsDownDialog() {
        // At most one outage dialog at a time. The flag clears whenever the dialog is dismissed.
        if (cityBikesDownDialodShown) {
            return;
        }

        // The flag is set before the dialog is built, so a second call arriving meanwhile returns
        // early.
        cityBikesDownDialodShown = true;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder
                .setTitle(R.string.service_unavailable)
                .setMessage(R.string.alert_dialog_citybikes_down)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cityBikesDownDialodShown = false;
                    }
                })
                .setNeutralButton(R.string.see_status, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cityBikesDownDialodShown = false;
                        // Opens the service status page with an ACTION_VIEW intent, which is
                        // normally handled by a browser.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://citybik.es/")));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // The dismiss listener also covers back presses and taps outside the dialog, which do not
        // go through either button.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cityBikesDownDialodShown = false;
            }
        });

        alertDialog.show();
    }
}
