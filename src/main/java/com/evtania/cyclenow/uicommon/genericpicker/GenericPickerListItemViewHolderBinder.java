/*
 * Draws a GenericPickerListItem into a GenericPickerListItemViewHolder: it sets the title, shows
 * or hides the subtitle and picks the row background. Colors and the default background are
 * resolved once in the constructor. The highlight flag, set through setHighlightEnabled, decides
 * whether an item's highlighted flag is shown.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;

public class GenericPickerListItemViewHolderBinder {

    private boolean highlightEnabled;
    private final int highlightItemColor;
    private final int cursorSelectedItemColor;
    private final int backgroundResource;

    public GenericPickerListItemViewHolderBinder(Context context) {
        highlightItemColor = ContextCompat.getColor(context, AppConfig.isDarkModeTheme(context) ? R.color.dark_highlighted_generic_picker_list_item : R.color.highlighted_generic_picker_list_item);
        // The cursor item uses the same color as highlighted items, so the two look alike.
        cursorSelectedItemColor = highlightItemColor;
        // Resolves the theme's selectableItemBackground to a resource id, or 0 if the theme lacks
        // it; the TypedArray is recycled once read.
        TypedArray outValue = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        backgroundResource = outValue.getResourceId(0, 0);
        outValue.recycle();
    }

    public void bind(GenericPickerListItemViewHolder genericPickerListItemViewHolder, GenericPickerListItem genericPickerListItem) {
        bindTitle(genericPickerListItemViewHolder, genericPickerListItem);
        bindSubTitle(genericPickerListItemViewHolder, genericPickerListItem);
        bindBackgroundColor(genericPickerListItemViewHolder, genericPickerListItem);
    }

    /**
     * Every branch sets a background, so a recycled row never keeps the previous item's color. For
     * example, an item with highlighted true and cursorSelected false gets the highlight color
     * when highlighting is enabled, but the plain selectable background when it is disabled. A
     * cursor-selected item is colored either way.
     */
    private void bindBackgroundColor(GenericPickerListItemViewHolder genericPickerListItemViewHolder, GenericPickerListItem genericPickerListItem) {
        ViewGroup pickerItemLayout = genericPickerListItemViewHolder.pickerItemLayout;

        if (highlightEnabled) {
            if (genericPickerListItem.isHighlighted() || genericPickerListItem.isCursorSelected()) {
                pickerItemLayout.setBackgroundColor(highlightItemColor);
            } else {
                pickerItemLayout.setBackgroundResource(backgroundResource);
            }
        } else {
            if (genericPickerListItem.isCursorSelected()) {
                pickerItemLayout.setBackgroundColor(cursorSelectedItemColor);
            } else {
                pickerItemLayout.setBackgroundResource(backgroundResource);
            }

        }
    }

    private void bindSubTitle(GenericPickerListItemViewHolder genericPickerListItemViewHolder, GenericPickerListItem genericPickerListItem) {
        TextView subTitle = genericPickerListItemViewHolder.subTitle;

        // A null subtitle is hidden so a reused row drops an earlier item's text; an empty string
        // still shows as an empty, visible line.
        if (genericPickerListItem.getSubTitle() != null) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(genericPickerListItem.getSubTitle());
        } else {
            subTitle.setVisibility(View.GONE);
        }

    }

    private void bindTitle(GenericPickerListItemViewHolder genericPickerListItemViewHolder, GenericPickerListItem genericPickerListItem) {
        genericPickerListItemViewHolder.title.setText(genericPickerListItem.getTitle());
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

}
