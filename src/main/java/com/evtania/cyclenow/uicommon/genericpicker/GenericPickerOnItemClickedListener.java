/*
 * Receives the item the user picked, together with its adapter position.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

public interface GenericPickerOnItemClickedListener {

    void onItemClick(int position, GenericPickerListItem genericPickerListItem);

}
