/*
 * Starts a RoutePlannerAsyncTask for each planning request, sharing one RoutePlanner, notifier and
 * context, so results reach listeners through RoutePlannerNotifier rather than as a return value.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import android.content.Context;
import android.location.Location;

import com.google.android.libraries.places.api.model.Place;
import com.evtania.cyclenow.activity.stations.StationsActivityState;

/***
 * Abstracts the launching of the route planner async task with params into another class.
 */
public class RoutePlannerUI {

    private final RoutePlanner routePlanner;
    private final Context activityContext;
    private final RoutePlannerNotifier routePlannerNotifier;
    private final StationsActivityState stationsActivityState;

    public RoutePlannerUI(RoutePlanner routePlanner, Context activityContext, RoutePlannerNotifier routePlannerNotifier, StationsActivityState stationsActivityState) {
        this.routePlanner = routePlanner;
        this.activityContext = activityContext;
        this.routePlannerNotifier = routePlannerNotifier;
        this.stationsActivityState = stationsActivityState;
    }

    public void calculateRoutePlan(Place place) {
        // A null departure location is passed for a plain destination request.
        new RoutePlannerAsyncTask(routePlanner, routePlannerNotifier, activityContext).execute(new RoutePlannerAsyncTask.RoutePlannerParams(place, null));
    }

    public void rerouteByCustomDeparture(Location customDepartureLocation) {
        // Rerouting needs the destination of an existing valid plan; if there is none, the call
        // does nothing.
        RoutePlan currentRoutePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (currentRoutePlan == null) {
            return;
        }

        // The stored plan is cleared before the new task starts, so the old plan is no longer held
        // in state while the reroute runs.
        stationsActivityState.setLastRoutePlan(null);

        new RoutePlannerAsyncTask(routePlanner, routePlannerNotifier, activityContext)
                .execute(new RoutePlannerAsyncTask.RoutePlannerParams(currentRoutePlan.getDestination(), customDepartureLocation));
    }
}
