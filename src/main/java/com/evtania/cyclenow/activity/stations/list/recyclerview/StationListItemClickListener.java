/*
 * Extends item click handling with a header-action callback that takes a position and a view.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.view.View;

import com.evtania.cyclenow.uicommon.ItemClickListener;

public interface StationListItemClickListener extends ItemClickListener {

    void onHeaderActionClick(int position, View item);

}
