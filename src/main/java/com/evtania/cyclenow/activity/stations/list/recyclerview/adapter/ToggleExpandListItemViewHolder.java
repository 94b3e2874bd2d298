/*
 * Holds the views of an expand/collapse toggle row and reports taps on the whole row and on its
 * button to the same ItemClickListener, along with the holder's adapter position. ButterKnife.bind
 * fills the three view fields and attaches the button handler, so the fields can be used only
 * after the constructor finishes.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.uicommon.ItemClickListener;

public class ToggleExpandListItemViewHolder extends AbstractViewHolder implements View.OnClickListener {
    private static final String TAG = "ToggleExpandListItemViewHolder";

    ImageButton expandCollapseIcon;
    TextView helperMsg;
    RelativeLayout layout;

    private final ItemClickListener itemClickListener;

    public ToggleExpandListItemViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed, and
        // that value is passed on unchanged.
        itemClickListener.onItemClick(getAdapterPosition(), view);
    }

    public void onClickToggleFavourites(View v) {
        itemClickListener.onItemClick(getAdapterPosition(), v);
    }
}
