/*
 * Row holder for one recent place. It binds its name TextView through ButterKnife and forwards
 * clicks and long presses on that text, with the adapter position, to the ItemClickListener it was
 * built with. A null listener turns both into no-ops.
 */
package com.evtania.cyclenow.activity.stations.placesList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.AbstractViewHolder;
import com.evtania.cyclenow.uicommon.ItemClickListener;

class PlacesListItemHolder extends AbstractViewHolder implements View.OnClickListener, View.OnLongClickListener {

    // Bound by PlacesListItemHolder$$ViewBinder
    TextView recentPlaceName;

    @Nullable
    private final ItemClickListener itemClickListener;

    PlacesListItemHolder(View view, @Nullable ItemClickListener itemClickListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        // Must run before the listeners are attached, because recentPlaceName is null until it is
        // bound.
        ButterKnife.bind(this, view);
        recentPlaceName.setOnClickListener(this);
        recentPlaceName.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(getAdapterPosition(), v);
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener == null) {
            return false;
        }
        itemClickListener.onItemLongClick(getAdapterPosition(), v);
        // Returning true consumes the long press so no click follows it; with no listener,
        // returning false lets the event continue.
        return true;
    }
}
