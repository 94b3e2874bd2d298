/*
 * Holds one station row's views, which ButterKnife.bind fills in, and passes taps and long presses
 * on the whole row to the ItemClickListener with the current adapter position.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.uicommon.ItemClickListener;

public class StationListItemViewHolder extends AbstractViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final ItemClickListener stationItemClickListener;

    View stationItemLayout;

    TextView stationTitle;

    TextView bikesAvailable;

    TextView parkingAvailable;

    TextView parkingAvailableLegend;

    TextView timestamp;

    TextView stationLabel;

    View electricIcon;

    /**
     * Unlike the header holder, this one attaches its click handlers unconditionally, so a
     * non-null ItemClickListener is required.
     */
    StationListItemViewHolder(View itemView, ItemClickListener stationItemClickListener) {
        super(itemView);
        this.stationItemClickListener = stationItemClickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        stationItemClickListener.onItemClick(getAdapterPosition(), v);
    }

    @Override
    public boolean onLongClick(View v) {
        stationItemClickListener.onItemLongClick(getAdapterPosition(), v);
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
