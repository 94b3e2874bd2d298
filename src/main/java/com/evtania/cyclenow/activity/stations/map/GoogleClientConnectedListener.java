/*
 * Single-method callback with no arguments, signalling that a connection is ready.
 */
package com.evtania.cyclenow.activity.stations.map;

public interface GoogleClientConnectedListener {
    void onConnected();
}
