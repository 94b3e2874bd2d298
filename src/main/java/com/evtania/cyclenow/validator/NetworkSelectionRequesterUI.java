/*
 * Starts network selection for the UI. Each request method creates a new
 * NetworkSelectionRequesterAsyncTask, and changeNetwork and switchNetwork first invalidate the
 * cached station list in StationsActivityState. switchNetwork skips the lookup and notifies the
 * listener directly. verifyNetworkStatus starts a separate status-detector task with the same
 * requester and notifier.
 */
package com.evtania.cyclenow.validator;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.validator.citybikesNetworkDetector.NetworkStatusDetectorAsyncTask;

public class NetworkSelectionRequesterUI {

    private final StationsActivityState stationsActivityState;
    private final NetworkSelectionRequester agencyDataValidator;
    private final NetworkSelectionListenerNotifier networkSelectionListenerNotifier;
    private final Context activityContext;

    public NetworkSelectionRequesterUI(final NetworkSelectionRequester agencyDataValidator, final NetworkSelectionListenerNotifier networkSelectionListenerNotifier, Context activityContext, StationsActivityState stationsActivityState) {
        this.agencyDataValidator = agencyDataValidator;
        this.networkSelectionListenerNotifier = networkSelectionListenerNotifier;
        this.activityContext = activityContext;
        this.stationsActivityState = stationsActivityState;
    }

    /**
     * An existing selection is kept, and the picker appears only if nothing else resolves a
     * network.
     */
    void requestNetworks() {
        requestNetworks(false);
    }

    /**
     * Forces the picker even when a network is already selected.
     */
    void changeNetwork() {
        stationsActivityState.invalidateStationListData();
        requestNetworks(true);
    }

    void switchNetwork(final NetworkConfig networkConfig) {
        stationsActivityState.invalidateStationListData();
        networkSelectionListenerNotifier.notifyNewNetworkSelected(networkConfig);
    }

    private void requestNetworks(final boolean forcePickerDialog) {
        // A new task is created for each call, because an AsyncTask instance can be executed only
        // once.
        new NetworkSelectionRequesterAsyncTask(agencyDataValidator, networkSelectionListenerNotifier, activityContext, forcePickerDialog).execute();
    }

    void verifyNetworkStatus() {
        new NetworkStatusDetectorAsyncTask(agencyDataValidator, networkSelectionListenerNotifier).execute();
    }

}
