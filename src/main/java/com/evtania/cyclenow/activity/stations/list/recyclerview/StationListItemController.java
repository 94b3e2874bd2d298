/*
 * Handles touches on the station list. Taps open a station's menu, expand or collapse a section,
 * or explain why nothing is nearby, and long presses start quick tracking. An ItemTouchHelper
 * callback lets station rows be dragged while drag-and-drop mode is on. Items and view types are
 * read from the shared adapter, and section state is written to the activity state and app config.
 * The list controller supplies the RecyclerView, installs the touch callback and registers its
 * change listener, which is forwarded to the menu controller.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.activity.stations.SortFavouritesDialog;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationListItemViewHolder;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.HeaderListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ToggleExpandListItem;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.util.VibratorHelper;

import dagger.Lazy;

public class StationListItemController implements StationListItemClickListener{

    private static final String TAG = StationListItemController.class.getSimpleName();

    private final StationsAdapter stationsAdapter;
    private final StationsActivityState stationsActivityState;
    private final NoNearbyStopsRationaleDialog noNearbyStopsRationaleDialog;
    private final Lazy<AppConfig> appConfigLazy;
    private final Lazy<VibratorHelper> vibratorHelperLazy;
    private final StationListItemMenuController stationListItemMenuController;
    private final Lazy<SortFavouritesDialog> sortFavouritesDialogLazy;

    /**
     * Set by attachToRecyclerView; until then it is null, and expanding the MORE section
     * dereferences it.
     */
    private RecyclerView stopsRecyclerView;

    public StationListItemController(StationsAdapter stationsAdapter, StationsActivityState stationsActivityState, NoNearbyStopsRationaleDialog noNearbyStopsRationaleDialog, Lazy<AppConfig> appConfigLazy, Lazy<VibratorHelper> vibratorHelperLazy, StationListItemMenuController stationListItemMenuController, Lazy<SortFavouritesDialog> sortFavouritesDialogLazy) {
        this.stationsAdapter = stationsAdapter;
        this.stationsActivityState = stationsActivityState;
        this.noNearbyStopsRationaleDialog = noNearbyStopsRationaleDialog;
        this.appConfigLazy = appConfigLazy;
        this.vibratorHelperLazy = vibratorHelperLazy;
        this.stationListItemMenuController = stationListItemMenuController;
        this.sortFavouritesDialogLazy = sortFavouritesDialogLazy;
    }

    /**
     * The constructor's directions (no drag, left and right swipe) do not apply, because
     * getMovementFlags replaces them for each item.
     */
    private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback
            = new ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        // A null lookup fails the instanceof test like any other non-station row, so only stations
        // can move, up or down, and no row gets swipe flags.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            ListItem item = stationsAdapter.getItem(viewHolder.getAdapterPosition());
            if (item == null) {
                Log.e(TAG, "Stop item was null");
            }
            // only station items can be dragged; swiping is disabled
            int dragFlags = item instanceof StationListItem
                    ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is enabled only while the activity state is in drag-and-drop
            // mode.
            return stationsActivityState.isDragAndDropMode();
        }

        // Moves across view types, such as a station dropped onto a header, are refused. Otherwise
        // the adapter reorders the two positions, and returning true tells the helper the move
        // took place.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            stationsAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        @Deprecated
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof StationListItemViewHolder) {
                int adapterPosition = viewHolder.getAdapterPosition();
                ListItem item = stationsAdapter.getItem(adapterPosition);
                if (item == null) {
                    Log.e(TAG, "Stop item was null");
                } else {
                    StationListItem stationListItem = (StationListItem) item;
                    if (stationListItem.isDeparture() || stationListItem.isDestination()) {
                        stationsAdapter.removeRecentStop(adapterPosition);
                    }
                }
            }
        }
    };

    /**
     * Any header's action opens the favourites sort dialog; the position and view are not used.
     */
    @Override
    public void onHeaderActionClick(int position, View header) {
      sortFavouritesDialogLazy.get().showSortOptionsDialog();
    }

    /**
     * Looks up the item first and stops on null, then branches on the adapter's view type.
     * Stations open their menu, headers toggle their associated toggle row if there is one, toggle
     * rows toggle themselves, and the no-nearby header shows its rationale.
     */
    @Override
    public void onItemClick(int position, View item) {
        ListItem listItem = stationsAdapter.getItem(position);
        if (listItem == null) {
            Log.e(TAG, "Item was null");
            return;
        }
        // Any other view type is ignored.
        switch (stationsAdapter.getItemViewType(position)) {
            case StationsAdapter.ITEM_TYPE_STATION:
                StationListItem stationListItem = (StationListItem) listItem;
                stationListItemMenuController.showStationMenu(stationListItem, position);
                break;
            case StationsAdapter.ITEM_TYPE_HEADER:
                HeaderListItem headerListItem = (HeaderListItem) listItem;
                ToggleExpandListItem associatedToggleExpandListItem = stationsAdapter.getAssociatedToggleExpandListItem(headerListItem);
                if (associatedToggleExpandListItem != null) {
                    toggleExpandCollapse(associatedToggleExpandListItem);
                }
                break;
            case StationsAdapter.ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE:
                ToggleExpandListItem toggleListItem = (ToggleExpandListItem) listItem;
                toggleExpandCollapse(toggleListItem);
                break;
            case StationsAdapter.ITEM_TYPE_NO_NEARBY_HEADER:
                noNearbyStopsRationaleDialog.showRationaleForNoNearbyStops();
                break;
        }
    }

    /**
     * Reads the state before toggling, so each branch acts on the old value. Favourites shrink or
     * grow and the choice is saved to config, and growing also logs an analytics event. For MORE,
     * the count taken before showing inactive stops, say 12, is the position just past the old
     * last row, and the list scrolls there afterwards; the activity state then records whether
     * further stations are shown. Other collapsible types only flip the item.
     */
    private void toggleExpandCollapse(ToggleExpandListItem expandListItem) {
        boolean currentIsExpanded = expandListItem.isExpanded();
        expandListItem.toggle();
        if (expandListItem.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.FAVOURITE) {
            if (currentIsExpanded) {
                stationsAdapter.showLessFavourites();
                appConfigLazy.get().setFavouritesExpanded(false);
            } else {
                stationsAdapter.showMoreFavourites();
                appConfigLazy.get().setFavouritesExpanded(true);
                GoogleAnalyticsHelper.trackEvent("show_more_favourites");
            }
        } else if (expandListItem.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.MORE) {
            if (currentIsExpanded) {
                stationsAdapter.hideInactiveStops();
            } else {
                int removedItemIndex = stationsAdapter.getItemCount();
                stationsAdapter.showInactiveStops();
                stopsRecyclerView.scrollToPosition(removedItemIndex);
            }
            stationsActivityState.setFurtherStationsShown(!currentIsExpanded);
        }
    }

    /**
     * Vibrates before the drag-mode check, so a long press in drag-and-drop mode still gives
     * feedback but skips the actions below, leaving the touch helper to start the drag. Stations
     * start quick tracking, and header and toggle rows go to onLongClickForOptions.
     */
    @Override
    public void onItemLongClick(final int position, View item) {
        ListItem listItem = stationsAdapter.getItem(position);
        if (listItem == null) {
            Log.e(TAG, "Item was null");
            return;
        }
        vibratorHelperLazy.get().vibrateQuick();

        if (stationsActivityState.isDragAndDropMode()) {
            return;
        }

        switch (stationsAdapter.getItemViewType(position)) {
            case StationsAdapter.ITEM_TYPE_STATION:
                StationListItem stationListItem = (StationListItem) listItem;
                stationListItemMenuController.startQuickStationTracking(stationListItem.getStation());
                break;
            case StationsAdapter.ITEM_TYPE_HEADER:
                onLongClickForOptions(position, item);
                break;
            case StationsAdapter.ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE:
                onLongClickForOptions(position, item);
                break;
        }

    }

    private void onLongClickForOptions(int clickedItemPos, View headerView) {
    }

    // Drag-And-Drop

    ItemTouchHelper.SimpleCallback getSimpleItemTouchCallback() {
        return simpleItemTouchCallback;
    }

    void attachToRecyclerView(RecyclerView recyclerView) {
        this.stopsRecyclerView = recyclerView;
    }

    /**
     * Hands the listener to the menu controller; the list controller registers itself here in
     * onActivityCreated and removes it in onDetach.
     */
    void attachStationListChangedListener(StationListChangedListener stationListChangedListener) {
        stationListItemMenuController.attachStationListChangedListener(stationListChangedListener);
    }

    void removeStationListChangedListener() {
        stationListItemMenuController.removeStationListChangedListener();
    }
}
