/*
 * Immutable row model for the toggle dialog: a type, plus, for network rows, the network config
 * and whether that network is the one in use.
 */
package com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter;

import com.evtania.cyclenow.config.NetworkConfig;

public class NetworkOrAppListItem {
    private final NetworkConfig networkConfig;
    private final boolean currentlyUsed;


    public enum Type{NETWORK_OPTION, ADD_NETWORK, TOGGLE_FAVOURITES_NEARBY, OPEN_TRANSIT_NOW_APP}
    private final Type type;

    /**
     * For rows that carry no network: the config is null and currentlyUsed is false.
     */
    public NetworkOrAppListItem(Type type)
    {
        this.type = type;
        this.currentlyUsed = false;
        this.networkConfig = null;
    }

    public NetworkOrAppListItem(Type type, NetworkConfig networkOption, boolean currentlyUsed)
    {
        this.type = type;
        this.networkConfig = networkOption;
        this.currentlyUsed = currentlyUsed;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    boolean isCurrentlyUsed() {
        return currentlyUsed;
    }

    public Type getType() {
        return type;
    }
}
