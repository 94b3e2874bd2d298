/*
 * Lets the user choose the sort order for favourite stations and saves manual orderings.
 * showSortOptionsDialog lists every SortOrder, saves the choice to FavouritesManager and tells the
 * activity to refetch stations. Choosing CUSTOM also switches the shared StationsActivityState
 * into drag-and-drop mode. Once the user has rearranged the list, updatePriorities copies each
 * favourite's current adapter position into its priority, but only while drag-and-drop mode is on.
 * The adapter is resolved lazily, so it is first created when updatePriorities runs.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.favourites.Favourite;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.favourites.FavouritesManager.SortOrder;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;

import dagger.Lazy;

public class SortFavouritesDialog {

    private final FavouritesManager favouritesManager;

    private final Activity activity;

    private final StationsActivityState stationsActivityState;

    /**
     * Resolved only in updatePriorities, so it is not created just to show the dialog.
     */
    private final Lazy<StationsAdapter> stopsAdapterLazy2;

    public SortFavouritesDialog(FavouritesManager favouritesManager,
                                Activity activity,
                                StationsActivityState stationsActivityState,
                                Lazy<StationsAdapter> stopsAdapterLazy2) {
        this.favouritesManager = favouritesManager;
        this.activity = activity;
        this.stationsActivityState = stationsActivityState;
        this.stopsAdapterLazy2 = stopsAdapterLazy2;
    }

    public void showSortOptionsDialog() {
        final SortOrder[] sortOrders = SortOrder.values();
        String[] options = getReadableSortOrders(sortOrders);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_select_sort_order_title);
        // The list indexes match SortOrder.values(), so the current order's ordinal marks the
        // right row as selected.
        builder.setSingleChoiceItems(options, getCheckedItem(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row index, and it maps straight back into the same values()
                // array.
                SortOrder sortOrder = sortOrders[which];
                favouritesManager.updateSortOrder(sortOrder);
                dialog.dismiss();

                // Each callback runs only if the activity implements the matching interface, so a
                // plain Activity just gets the saved order.
                if (activity instanceof StationsRefetcherListener) {
                    ((StationsRefetcherListener) activity).onRefetchStations();
                }

                // Drag-and-drop mode is turned on before the activity is notified, so the activity
                // already sees the mode when it reacts. updatePriorities depends on this flag.
                if (activity instanceof CustomSortFavouritesListener
                        && sortOrder == SortOrder.CUSTOM) {
                    stationsActivityState.setDragAndDropMode(true);
                    ((CustomSortFavouritesListener) activity).onEnabledCustomSort();
                    GoogleAnalyticsHelper.trackEvent("manual_sort_favs_start");
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private int getCheckedItem() {
        return favouritesManager.getSortOrder().ordinal();
    }

    /**
     * Each label comes from the enum constant's stringResId, so adding a SortOrder constant also
     * requires a string resource for it.
     */
    private String[] getReadableSortOrders(SortOrder[] sortOrders) {
        String[] readableSortOrders = new String[sortOrders.length];
        for (int i = 0; i < sortOrders.length; i++) {
            readableSortOrders[i] = activity.getString(sortOrders[i].stringResId);
        }
        return readableSortOrders;
    }

    /**
     * Shows an error toast and changes nothing unless CUSTOM sort turned drag-and-drop mode on.
     */
    void updatePriorities() {
        if (!stationsActivityState.isDragAndDropMode()) {
            Toast.makeText(activity, R.string.error_not_in_drag_and_drop_mode, Toast.LENGTH_LONG).show();
            return;
        }

        StationsAdapter adapter = stopsAdapterLazy2.get();
        int adapterItemCount = adapter.getItemCount();
        // Each favourite's priority is its adapter position. Other items still count toward the
        // position, so if a header sits at position 0, the first favourite gets priority 1.
        for (int i = 0; i < adapterItemCount; i++) {
            ListItem item = adapter.getItem(i);
            if (item != null && item instanceof StationListItem) {
                StationListItem stationListItem = (StationListItem) item;
                if (stationListItem.isFavourite()) {
                    Favourite favourite = favouritesManager.getFavourite(stationListItem.getStation());
                    favourite.setPriority(i);
                    favouritesManager.updateFavourite(favourite);
                    // Recorded once for each favourite updated, not once per save.
                    GoogleAnalyticsHelper.trackEvent("manual_sort_favs_end");
                }
            }
        }
    }

    /**
     * Implemented by an activity that needs to react when custom sort is chosen, for example by
     * enabling drag-and-drop in its list.
     */
    interface CustomSortFavouritesListener {
        void onEnabledCustomSort();
    }
}
