/*
 * Holds one picker row's views and forwards taps and long presses on the whole row to an
 * ItemClickListener, along with the holder's adapter position. The listener is held weakly, so
 * once it has been collected, clicks do nothing.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.uicommon.ItemClickListener;

import java.lang.ref.WeakReference;

public class GenericPickerListItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

    TextView title;

    TextView subTitle;

    ViewGroup pickerItemLayout;

    /**
     * May itself be null, which both click handlers check.
     */
    private final WeakReference<ItemClickListener> itemClickListenerWeakRef;

    public GenericPickerListItemViewHolder(View view, WeakReference<ItemClickListener> itemClickListener) {
        super(view);
        ButterKnife.bind(this, view);
        itemClickListenerWeakRef = itemClickListener;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }


    /**
     * Returns false only when no reference was given. Once a reference exists, the long press is
     * consumed even if the listener has been collected.
     */
    @Override
    public boolean onLongClick(View v) {
        if (itemClickListenerWeakRef == null) {
            return false;
        }
        ItemClickListener itemClickListener = itemClickListenerWeakRef.get();
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(getAdapterPosition(), v);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListenerWeakRef != null) {
            ItemClickListener itemClickListener = itemClickListenerWeakRef.get();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }


}
