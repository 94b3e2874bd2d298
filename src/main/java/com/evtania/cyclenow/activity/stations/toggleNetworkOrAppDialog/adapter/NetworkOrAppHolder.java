package com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.AbstractViewHolder;
import com.evtania.cyclenow.uicommon.ItemClickListener;

/**
 * Row of the network or app toggle dialog. NetworkOrAppBinder fills its label and icon; a tap is
 * reported to the listener with the row's position.
 */
class NetworkOrAppHolder extends AbstractViewHolder implements View.OnClickListener {

    final TextView agencyTag;
    final ImageView icon;

    private final ItemClickListener itemClickListener;

    NetworkOrAppHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        agencyTag = (TextView) itemView.findViewById(R.id.agencyTag);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
