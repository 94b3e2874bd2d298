package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;

import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemClickListener;

/**
 * Row shown when no stations are nearby. A tap is reported to the listener, which explains why.
 */
public class NoNearbyStopsHeaderListItemViewHolder extends AbstractViewHolder implements View.OnClickListener {

    private final StationListItemClickListener itemClickListener;

    NoNearbyStopsHeaderListItemViewHolder(View view, StationListItemClickListener itemClickListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        // Registered only with a listener, so onClick never runs with a null one.
        if (itemClickListener != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        itemClickListener.onItemClick(getAdapterPosition(), view);
    }
}
