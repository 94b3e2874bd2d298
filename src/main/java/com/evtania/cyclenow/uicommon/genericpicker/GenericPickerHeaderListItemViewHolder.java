/*
 * Holds a header row's title TextView, which ButterKnife.bind fills from the row view when the
 * holder is constructed.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class GenericPickerHeaderListItemViewHolder extends RecyclerView.ViewHolder {

    TextView title;

    public GenericPickerHeaderListItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
