/*
 * Common base type for the station list's view holders; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
