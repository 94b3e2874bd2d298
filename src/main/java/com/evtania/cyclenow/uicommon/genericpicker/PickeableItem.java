package com.evtania.cyclenow.uicommon.genericpicker;

/**
 * Implemented by both the header rows and the regular rows the picker adapter shows.
 */
public interface PickeableItem {
	/**
	 * Returns the string item represents in the Picker dialog to the end user.
	 *
	 * @return String
	 */
	String getTitle();
}
