/*
 * Callbacks for the network selection flow. NetworkSelectionListenerNotifier delivers them to
 * every registered listener, and NetworkSelectionManager implements them.
 */
package com.evtania.cyclenow.validator;

import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.NetworkConfig;

import java.util.List;

public interface NetworkSelectionListener {

    void onNewNetworkSelected(NetworkConfig networkConfig);

    void onUserNetworkSelectionRequired(List<Network> sortedNetworkList, boolean isSortedByDistance);

    void onReceiveNetworkStatus(boolean online);

    void onError();

    void onAskUserForLocationPermissions();

    void onOfflineDetected();
}
