/*
 * A header row whose title and tag are both the given string, typed HEADER.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

public class GenericPickerHeaderListItem extends GenericPickerListItem {


    public GenericPickerHeaderListItem(String tag) {
        super(tag, tag, PickedType.HEADER);
    }


}
