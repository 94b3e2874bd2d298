/*
 * Keeps a list of NetworkSelectionListener instances and fans each event out to them. Every notify
 * method loops over the list and calls the matching callback on each listener, in the order the
 * listeners were registered. Registration ignores duplicates, as judged by equals. Unregistering
 * ignores null. Only registration, unregistration and notifyNetworkStatus are public; the other
 * notify methods are limited to this package.
 */
package com.evtania.cyclenow.validator;

import android.util.Log;

import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.NetworkConfig;

import java.util.ArrayList;
import java.util.List;

public class NetworkSelectionListenerNotifier {

    private static final String TAG = "NetworkSelectionListenerNotifier";

    /**
     * The order of this list is the order in which callbacks are delivered.
     */
    private List<NetworkSelectionListener> mListeners = new ArrayList<>();

    public void registerListener(NetworkSelectionListener listener) {
        // A listener that is already registered is not added again, so it never gets the same
        // event twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            Log.i(TAG, "Registered notifier " + listener.toString());
        }
    }

    public void unregisterAgencyDataValidatorListener(NetworkSelectionListener listener) {
        // A null listener is skipped, which also avoids calling toString on null in the log line.
        if (listener != null) {
            mListeners.remove(listener);
            Log.i(TAG, "Unregistered notifier " + listener.toString());
        }
    }

    void notifyNewNetworkSelected(NetworkConfig networkConfig) {
        // Listeners must not register or unregister from inside a callback, because the ArrayList
        // iterator throws ConcurrentModificationException if the list changes during the loop.
        for (NetworkSelectionListener listener : mListeners) {
            listener.onNewNetworkSelected(networkConfig);
        }
    }

    void notifyUserNetworkSelectionRequired(List<Network> sortedNetworkList, boolean isSortedByDistance) {
        for (NetworkSelectionListener listener : mListeners) {
            listener.onUserNetworkSelectionRequired(sortedNetworkList, isSortedByDistance);
        }
    }

    void notifyError() {
        for (NetworkSelectionListener listener : mListeners) {
            listener.onError();
        }
    }

    void notifyAskForLocationPermissions() {
        for (NetworkSelectionListener listener : mListeners) {
            listener.onAskUserForLocationPermissions();
        }
    }

    void notifyOffline() {
        for (NetworkSelectionListener listener : mListeners) {
            listener.onOfflineDetected();
        }
    }

    public void notifyNetworkStatus(boolean online) {
        for (NetworkSelectionListener listener : mListeners) {
            listener.onReceiveNetworkStatus(online);
        }
    }
}
