/*
 * Callback for a click or long click on a list item, given its position and view.
 */
package com.evtania.cyclenow.uicommon;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(int position, View view);
    void onItemLongClick(int position, View view);

}
