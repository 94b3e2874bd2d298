/*
 * Holds one header row's views, which ButterKnife.bind fills in, and forwards clicks together with
 * the row's adapter position. With a null click listener the row gets no click handler, and the
 * header action returns early.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemClickListener;

class HeaderListItemViewHolder extends AbstractViewHolder implements View.OnClickListener{

    private final StationListItemClickListener itemClickListener;

    TextView titleDescription;

    ImageButton headerAction;

    HeaderListItemViewHolder(View view, StationListItemClickListener itemClickListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, view);
        if (itemClickListener != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        itemClickListener.onItemClick(getAdapterPosition(), view);
    }

    /**
     * Called by the view binder's click handler on the action button; reports the same adapter
     * position as a row click, but through onHeaderActionClick.
     */
    void onClickHeaderAction(View imageButton) {
        if (this.itemClickListener == null) {
            return;
        }
        this.itemClickListener.onHeaderActionClick(getAdapterPosition(), imageButton);
    }
}
