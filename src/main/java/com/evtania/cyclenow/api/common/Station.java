/*
 * Provider-independent view of one station: position, free bikes, empty slots and a settable
 * minimum distance to a route plan, with MAX_DISTANCE_TO_ROUTE_PLAN as a shared threshold
 * constant.
 */
package com.evtania.cyclenow.api.common;

import com.evtania.cyclenow.api.citybikes.responses.Extra;

public interface Station {

    float MAX_DISTANCE_TO_ROUTE_PLAN = 400;

    String getId();

    String getName();

    double getLatitude();

    double getLongitude();

    /**
     * Empty slots are boxed as Integer so they can be null, unlike the primitive int returned by
     * getFreeBikes.
     */
    Integer getEmptySlots();

    void setEmptySlots(Integer emptySlots);

    int getFreeBikes();

    String getTimestamp();

    boolean isFloatingBike();

    Extra getExtra();

    void setMinDistanceToRoutePlan(float min);

    float getMinDistanceToRoutePlan();
}
