/*
 * Holds the settings a GenericPickerDialog reads when it builds or updates itself. These cover the
 * items and title, the listener that receives the chosen item, and the cancel and dismiss
 * listeners. Flags control highlighting, the section indicator, filtering, fast scrolling, bottom
 * padding, keyboard auto popup, numeric input and cancelability. Callers fill it through the
 * public setters or the five-argument constructor, and the dialog reads it through package-private
 * getters. Unset flags default to false, except fast scrolling and cancelability, which default to
 * true.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.content.DialogInterface;

import java.util.List;

public class GenericPickerDialogConfig {

    private boolean highlightItemEnabled;
    private boolean itemIndicatorEnabled;
    /**
     * Stored as given; the dialog passes this same list to the adapter.
     */
    private List<PickeableItem> items;
    private String title;
    /**
     * Needed whenever an item can be clicked, since the dialog calls it without checking for null.
     */
    private GenericPickerOnItemClickedListener genericPickerOnItemClickedListener;
    private boolean filteringEnabled;
    private boolean fastScrollEnabled = true;
    private boolean bottomPaddingEnabled;
    /**
     * Only disableAutoPopup changes this, and only to true; the same config cannot turn the popup
     * back on.
     */
    private boolean disabledAutoPopup = false;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Has an effect in the dialog only when the app setting for numeric route input is also on.
     */
    private boolean numericInput = false;
    private boolean cancelable = true;

    /**
     * Leaves the items, title and click listener null; set the items and listener before showing,
     * because the dialog uses them directly.
     */
    public GenericPickerDialogConfig() {
    }

    public GenericPickerDialogConfig(boolean highlightItemEnabled, boolean itemIndicatorEnabled, List<PickeableItem> items, String title, GenericPickerOnItemClickedListener genericPickerOnItemClickedListener) {
        this.highlightItemEnabled = highlightItemEnabled;
        this.itemIndicatorEnabled = itemIndicatorEnabled;
        this.items = items;
        this.title = title;
        this.genericPickerOnItemClickedListener = genericPickerOnItemClickedListener;
    }

    boolean isHighlightItemEnabled() {
        return highlightItemEnabled;
    }

    public void setHighlightItemEnabled(boolean highlightItemEnabled) {
        this.highlightItemEnabled = highlightItemEnabled;
    }

    boolean isItemIndicatorEnabled() {
        return itemIndicatorEnabled;
    }

    public void setItemIndicatorEnabled(boolean itemIndicatorEnabled) {
        this.itemIndicatorEnabled = itemIndicatorEnabled;
    }

    public List<PickeableItem> getItems() {
        return items;
    }

    public void setItems(List<PickeableItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    GenericPickerOnItemClickedListener getGenericPickerOnItemClickedListener() {
        return genericPickerOnItemClickedListener;
    }

    public void setGenericPickerOnItemClickedListener(GenericPickerOnItemClickedListener genericPickerOnItemClickedListener) {
        this.genericPickerOnItemClickedListener = genericPickerOnItemClickedListener;
    }

    boolean isFilteringEnabled() {
        return filteringEnabled;
    }

    public void setFilteringEnabled(boolean filteringEnabled) {
        this.filteringEnabled = filteringEnabled;
    }

    public void disableAutoPopup() {
        this.disabledAutoPopup = true;
    }

    boolean isDisabledAutoPopup() {
        return disabledAutoPopup;
    }

    DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setNumericInput(boolean numericInput) {
        this.numericInput = numericInput;
    }

    boolean isNumericInput() {
        return numericInput;
    }

    public void setFastScrollEnabled(boolean fastScrollEnabled) {
        this.fastScrollEnabled = fastScrollEnabled;
    }

    boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    boolean isBottomPaddingEnabled() {
        return bottomPaddingEnabled;
    }

    public void setBottomPaddingEnabled(boolean bottomPaddingEnabled) {
        this.bottomPaddingEnabled = bottomPaddingEnabled;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

}
