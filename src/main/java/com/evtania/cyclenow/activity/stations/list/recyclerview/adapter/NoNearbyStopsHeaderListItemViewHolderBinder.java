/*
 * bind takes the holder and its LocationDisabledListItem but changes neither, unlike the other row
 * binders.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.LocationDisabledListItem;

public class NoNearbyStopsHeaderListItemViewHolderBinder {
    public void bind(NoNearbyStopsHeaderListItemViewHolder noNearbyStopsHeaderListItemViewHolder, LocationDisabledListItem locationDisabledListItem) {
        // Nothing to bind.
    }
}
