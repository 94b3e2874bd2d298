/*
 * Keeps an ordered list of route-plan listeners and passes each outcome on to them: notify hands
 * over a found RoutePlan and notifyFailed reports a failure, both callable only from within the
 * package.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import java.util.ArrayList;
import java.util.List;

public class RoutePlannerNotifier {

    private final List<RoutePlannerListener> listeners = new ArrayList<>();

    public void register(RoutePlannerListener listener) {
        // Duplicates are skipped, so a listener registered twice still hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(RoutePlannerListener listener) {
        listeners.remove(listener);
    }

    void notify(RoutePlan routePlan) {
        for (RoutePlannerListener listener : listeners) {
            listener.onRoutePlanFound(routePlan);
        }
    }

    void notifyFailed() {
        for (RoutePlannerListener listener : listeners) {
            listener.onRoutePlanFoundFailed();
        }
    }

}
