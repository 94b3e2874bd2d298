/*
 * Callback interface for anything that can be asked to refresh itself.
 */
package com.evtania.cyclenow.util;

public interface Refreshable {
    void onRefresh();
}
