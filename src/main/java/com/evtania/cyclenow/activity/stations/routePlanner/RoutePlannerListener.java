/*
 * Callbacks for the two outcomes of a route plan request: a found plan or a failure.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

public interface RoutePlannerListener {
    void onRoutePlanFound(RoutePlan routePlan);

    void onRoutePlanFoundFailed();
}
