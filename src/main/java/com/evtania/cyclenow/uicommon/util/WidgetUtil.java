/*
 * Reports whether none of the given checkboxes is checked.
 */
package com.evtania.cyclenow.uicommon.util;

import android.widget.CheckBox;

import java.util.List;

public class WidgetUtil {

    public static boolean areAllDirectionsUnchecked(List<CheckBox> checkboxes) {
        // An empty list gives true. The loop visits every box and does not stop at the first
        // checked one.
        boolean allUnchecked = true;
        for (CheckBox cbo : checkboxes) {
            if (cbo.isChecked()) {
                allUnchecked = false;
            }
        }

        return allUnchecked;
    }

}
