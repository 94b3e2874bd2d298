/*
 * Fills a header row from its HeaderListItem: the title shows only when it is not blank and is
 * removed from the layout otherwise, and the action button shows only for FAVOURITE headers.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.TextView;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.HeaderListItem;

import org.apache.commons.lang3.StringUtils;

public class HeaderListItemViewHolderBinder {
    public void bind(HeaderListItemViewHolder headerListItemViewHolder, HeaderListItem headerListItem) {
        bindText(headerListItemViewHolder.titleDescription, headerListItem.getTitleDescription());
        // Other header types use INVISIBLE rather than GONE, so the button still takes up its
        // space in the row.
        headerListItemViewHolder.headerAction.setVisibility(
                headerListItem.getType() == HeaderListItem.Type.FAVOURITE
                        ? View.VISIBLE
                        : View.INVISIBLE);
    }

    private void bindText(TextView textView, String string) {
        if (StringUtils.isNotBlank(string)) {
            textView.setText(string);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
