/*
 * Drives a RecyclerView of station rows, section headers, expand/collapse toggles and a
 * location-disabled header from one flat list, currentItemList, which is a filtered view of the
 * items held by StationListData. initCurrentItemList has to run first: it sets stationListData,
 * which the show/hide, add/remove and lookup methods all read, and it fills the flat list
 * according to whether favourites and further stations are expanded in StationsActivityState. The
 * other mutators then edit the flat list and the model lists together and fire RecyclerView notify
 * calls at positions worked out from StationListData indices. The favourites methods also record
 * the new expanded state. Binding picks a view type from the item's class and hands each holder to
 * one of four binder objects.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemClickListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.HeaderListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.LocationDisabledListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ToggleExpandListItem;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationsAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    private static final String TAG = "StationsAdapter";
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each one maps to exactly one ListItem subclass and one layout.
     */
    public static final int ITEM_TYPE_STATION = 0;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE = 2;
    public static final int ITEM_TYPE_NO_NEARBY_HEADER = 3;

    private final StationsActivityState stationsActivityState;
    private final ToggleExpandListItemViewHolderBinder toggleExpandListItemViewHolderBinder;
    private final NoNearbyStopsHeaderListItemViewHolderBinder noNearbyStopsHeaderListItemViewHolderBinder;
    private final StationListItemViewHolderBinder stopListItemViewHolderBinder;
    private final HeaderListItemViewHolderBinder headerListItemViewHolderBinder;


    private StationListItemClickListener stationItemClickListener;
    private StationListData stationListData;
    /**
     * The list the RecyclerView actually shows. Every position passed to a notify call, getItem or
     * onBindViewHolder is an index into this list, not into the model's full getAllListItems list.
     */
    private final List<ListItem> currentItemList = new ArrayList<>();
    private final AppConfig appConfig;

    public StationsAdapter(StationsActivityState stationsActivityState ,
                           ToggleExpandListItemViewHolderBinder toggleExpandListItemViewHolderBinder,
                           NoNearbyStopsHeaderListItemViewHolderBinder noNearbyStopsHeaderListItemViewHolderBinder,
                           StationListItemViewHolderBinder stopListItemViewHolderBinder,
                           HeaderListItemViewHolderBinder headerListItemViewHolderBinder,
                           AppConfig appConfig) {
        this.stationsActivityState = stationsActivityState;
        this.toggleExpandListItemViewHolderBinder = toggleExpandListItemViewHolderBinder;
        this.noNearbyStopsHeaderListItemViewHolderBinder = noNearbyStopsHeaderListItemViewHolderBinder;
        this.stopListItemViewHolderBinder = stopListItemViewHolderBinder;
        this.headerListItemViewHolderBinder = headerListItemViewHolderBinder;
        this.appConfig = appConfig;
        // Items carry no stable ids, so row animations come only from the explicit positional
        // notify calls in this class.
        setHasStableIds(false);
    }


    /**
     * Rebuilds the shown list from all of data's items. Favourite stations are kept when all
     * favourites are expanded, otherwise only if the item reports isVisible. Items in the
     * further-stations group follow the same rule using the further-stations expanded flag. Every
     * other item is kept as is. Headers inside the further group fail isStopVisible, because it
     * only passes StationListItem, so they appear only when that group is expanded. No notify call
     * is made here, so any refresh of the RecyclerView is left to the caller.
     */
    public void initCurrentItemList(StationListData data) {
        this.stationListData = data;
        currentItemList.clear();
        stopListItemViewHolderBinder.configureNetwork();
        for (ListItem i : stationListData.getAllListItems()) {
            if (isFavourite(i)) {
                if (stationsActivityState.areAllFavouritesShown()) {
                    currentItemList.add(i);
                } else {
                    if (isStopVisible(i)) {
                        currentItemList.add(i);
                    }
                }
            } else if (isStopInactive(i)) {
                if (stationsActivityState.areFurtherStationsShown()) {
                    currentItemList.add(i);
                }
                else {
                    if (isStopVisible(i)) {
                        currentItemList.add(i);
                    }
                }
            }
            else {
                currentItemList.add(i);
            }
        }
    }

    public void showMoreFavourites() {
        // Inserts the distant favourites right after the last nearby favourite. Example: last
        // nearby favourite at 4 and 3 distant favourites puts them at 5..7. The favourites toggle,
        // which sat at 5 directly after the nearby favourites, moves to 5 + 3 = 8, and that is the
        // row refreshed below.
        int positionToInsertAt = stationListData.getIndexOfLastNearbyFavourite() + 1;
        currentItemList.addAll(positionToInsertAt, stationListData.getDistantOrAllFavouritesListItems());
        notifyItemRangeInserted(positionToInsertAt, stationListData.getDistantOrAllFavouritesListItems().size());

        // Update the toggle state for favourites
        stationListData.getExpandCollapseFavouriteListItem().setHelperMsgDisplayed(false);
        notifyItemChanged( positionToInsertAt + stationListData.getDistantOrAllFavouritesListItems().size());

        // Update the Favourites header description
        stationListData.getFavouriteHeader().setTitleDescription(ToggleExpandListItem.CollapsibleType.FAVOURITE.getExpandedDescription());
        notifyItemChanged(stationListData.getIndexOfFavHeader());

        // Recorded last so that later calls to initCurrentItemList and getIndexOfFirstNearbyStop
        // see the expanded state.
        stationsActivityState.setAllFavouritesShown( true);
    }

    public void showLessFavourites() {
        // Reverses showMoreFavourites. removeAll drops every item equal to a distant favourite,
        // and the removed range is taken to start right after the last nearby favourite. Once
        // those rows are gone, the toggle falls back to positionToRemoveAt, which is why that same
        // position is refreshed. The helper message is switched on only when there are no nearby
        // favourites.
        int positionToRemoveAt = stationListData.getIndexOfLastNearbyFavourite() + 1;
        currentItemList.removeAll(stationListData.getDistantOrAllFavouritesListItems());

        // Update the toggle state for favourites
        stationListData.getExpandCollapseFavouriteListItem().setHelperMsgDisplayed(stationListData.getNearbyFavouritesListItems().isEmpty());

        stationListData.getFavouriteHeader().setTitleDescription(ToggleExpandListItem.CollapsibleType.FAVOURITE.getCollapsedDescription());
        notifyItemRangeRemoved(positionToRemoveAt, stationListData.getDistantOrAllFavouritesListItems().size());

        notifyItemChanged(positionToRemoveAt);// Update favourites toggle
        notifyItemChanged(stationListData.getIndexOfFavHeader()); //Update favourites Favourites header description

        stationsActivityState.setAllFavouritesShown( false);
    }

    //region CRUD OPERATIONS ON FAVOURITES --------------------------------------------------------
    public int addFavourite(StationListItem item) {

        // If we had no favourites previously, show the header
        if (!stationListData.hasFavourites()) {
            // hasFavourites is tested before the new item joins the nearby favourites list below,
            // so it reflects the state before this call. In that case the header goes in first at
            // its model index, so that the new row lands beneath it.
            int index = stationListData.getIndexOfFavHeader();
            currentItemList.add(index, stationListData.getFavouriteHeader());
            notifyItemInserted(index);
        }

        // Add to the favourites list and add to the UI
        int positionToInsertAt = stationListData.getIndexOfLastNearbyFavourite()+ 1;
        // The shown list and the model's nearby favourites both receive the same favourite copy,
        // not the item passed in. That keeps a single instance in both lists for later removals.
        // The method returns the position where the copy was inserted.
        StationListItem stationToAdd = item.copyAsFavourite();
        currentItemList.add(positionToInsertAt, stationToAdd);
        stationListData.getNearbyFavouritesListItems().add( stationToAdd);
        notifyItemInserted(positionToInsertAt);

        // If the favourite helper msg is displayed, update it (hide it)
        if (stationListData.getExpandCollapseFavouriteListItem().isHelperMsgDisplayed()) {
            // Recomputed rather than set to false. A nearby favourite was just added, so
            // isHelperMsgDisplayed now returns false and the message is hidden.
            stationListData.getExpandCollapseFavouriteListItem().setHelperMsgDisplayed(isHelperMsgDisplayed());
            notifyItemChanged(stationListData.getIndexOfFavToggle(false));
        }

        // If the nearby stations header isn't showing and the list is configured for nearby stations, show the header
        if (!currentItemList.contains(stationListData.getNearbyStationsHeader())
                && appConfig.getListConfiguration() == ListConfiguration.NEARBY) {
            int headerPos = getIndexOfFirstNearbyStop();
            currentItemList.add(headerPos, stationListData.getNearbyStationsHeader());
            notifyItemInserted(headerPos);
        }

        return positionToInsertAt;
    }

    private int getIndexOfFirstNearbyStop()
    {
        // Finds the row just past the favourites section. It takes the last nearby favourite
        // index, adds the distant favourites when they are expanded, adds one if the favourites
        // toggle is shown, then adds one more. Example: last nearby favourite at 3, with 2 distant
        // favourites expanded and the toggle present, gives 3 + 2 + 1 + 1 = 7.
        int posAfterLastFav = stationListData.getIndexOfLastNearbyFavourite();
        if( stationsActivityState.areAllFavouritesShown())
            posAfterLastFav+= stationListData.getDistantOrAllFavouritesListItems().size();
        if( currentItemList.contains( stationListData.getExpandCollapseFavouriteListItem()) )
            posAfterLastFav++;
        posAfterLastFav++;
        return posAfterLastFav;
    }

    public boolean removeFavourite(StationListItem item, int positionInList) {
        // Only items whose category is FAVOURITE are handled; anything else returns false and
        // leaves the list alone. The list is searched by equality, while positionInList, the
        // caller's adapter position, is used only for the removal animation.
        boolean isFavourite = item.getCategory() == StationListItem.Category.FAVOURITE;

        if(isFavourite) {
            boolean wasRemoved = currentItemList.remove(item);

            // Update the UI if the favourite was removed
            if (wasRemoved) {

                // Animate any remaining list items up one (ie hide the removed favourite)
                if (positionInList <= currentItemList.size())
                    notifyItemRemoved(positionInList);

                // Remove the item from ALL old lists to keep the model in sync
                boolean wasRemovedFromNearbyFavourites = stationListData.getNearbyFavouritesListItems().remove(item);
                boolean wasRemovedFromDistantFavourites = stationListData.getDistantOrAllFavouritesListItems().remove(item);
                Log.d(TAG, "wasRemovedFromNearbyFavourites: " + wasRemovedFromNearbyFavourites + " | wasRemovedFromDistantFavourites: " + wasRemovedFromDistantFavourites);

                // If the favourite helper msg should now be displayed, show it
                boolean displayMsgShowing = isHelperMsgDisplayed();
                // The helper message condition holds only when no nearby favourites remain and the
                // distant ones are collapsed. This method only ever turns the message on, never
                // off.
                if (displayMsgShowing) {
                    stationListData.getExpandCollapseFavouriteListItem().setHelperMsgDisplayed(displayMsgShowing);
                    notifyItemChanged(stationListData.getIndexOfFavToggle(false));
                }

                // Evaluated after both model lists were updated, so it already excludes the
                // removed favourite.
                boolean hasNoMoreFavourites = !stationListData.hasFavourites();
                if (hasNoMoreFavourites) {
                    if (currentItemList.contains(stationListData.getFavouriteHeader())) {
                        currentItemList.remove(stationListData.getFavouriteHeader());
                        notifyItemRemoved(stationListData.getIndexOfFavHeader());
                    }
                    // If there are no favourites and no recent stations header, hide the nearby stations header
                    if (currentItemList.contains(stationListData.getNearbyStationsHeader()) && !currentItemList.contains(stationListData.getRecentStationsHeader())) {
                        currentItemList.remove(stationListData.getNearbyStationsHeader());
                        // Here the favourites header is already gone and there is no recent
                        // stations header, so the nearby stations header is taken to be the first
                        // row, hence position 0.
                        notifyItemRemoved(0);
                    }
                }

                // The favourites toggle goes when no favourites remain at all, or when there are
                // no distant favourites left to expand into.
                if ((hasNoMoreFavourites || stationListData.getDistantOrAllFavouritesListItems().isEmpty())
                        && currentItemList.contains(stationListData.getExpandCollapseFavouriteListItem())) {
                    currentItemList.remove(stationListData.getExpandCollapseFavouriteListItem());
                    notifyItemRemoved(stationListData.getIndexOfFavToggle(hasNoMoreFavourites));
                }
            }
            // Reports whether the item was found in the shown list. The model lists and the
            // headers are changed only in that case.
            return wasRemoved;
        }

        return false;
    }

    // Show MoreStations
    public void showInactiveStops() {
        // Inserts the whole further-stations group, headers included, before the last row, which
        // is expected to be the more-stations toggle. Example: with 10 rows the group goes in at
        // 9, pushing the toggle to the end, and that last row is then refreshed.
        int totalSize = currentItemList.size();
        int indexToInsert = totalSize - 1;
        currentItemList.addAll(indexToInsert, stationListData.getFurtherStationsWithHeaders());
        notifyItemRangeInserted(indexToInsert, stationListData.getFurtherStationsWithHeaders().size());

        // Update the toggle
        notifyItemChanged(currentItemList.size() - 1);
    }

    // Hide MoreStations
    public void hideInactiveStops() {
        // The group's first index is the list size minus the group size minus one for the trailing
        // toggle. Example: 15 rows with a 5-item group gives 15 - 6 = 9, the same index
        // showInactiveStops inserted at.
        int indexToRemoveFrom = currentItemList.size() - (stationListData.getFurtherStationsWithHeaders().size() + 1);
        currentItemList.removeAll(stationListData.getFurtherStationsWithHeaders());
        notifyItemRangeRemoved(indexToRemoveFrom, stationListData.getFurtherStationsWithHeaders().size());

        // Update the toggle
        notifyItemChanged(currentItemList.size() - 1);
    }
    //endregion -----------------------------------------------------------------------------------


    private boolean isHelperMsgDisplayed() {
        // True when there are no nearby favourites and the distant favourites are collapsed, so
        // the favourites section has no station rows above its toggle.
        return stationListData.getNearbyFavouritesListItems().isEmpty() && !stationsActivityState.areAllFavouritesShown();
    }

    public void setStationItemClickListener(StationListItemClickListener stationItemClickListener) {
        // The listener is handed to each holder only when onCreateViewHolder creates it, so set
        // this before the first layout.
        this.stationItemClickListener = stationItemClickListener;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one layout per view type with attachToRoot false, leaving RecyclerView to
        // attach the view. The null default is never reached for codes from getItemViewType, which
        // returns only the four constants or throws.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractViewHolder holder;
        switch (viewType) {
            case ITEM_TYPE_STATION:
                ViewGroup itemLayout = (ViewGroup) inflater.inflate(R.layout.list_item_station, parent, false);
                holder = new StationListItemViewHolder(itemLayout, stationItemClickListener);
                break;
            case ITEM_TYPE_HEADER:
                itemLayout = (ViewGroup) inflater.inflate(R.layout.list_item_header, parent, false);
                holder = new HeaderListItemViewHolder(itemLayout, stationItemClickListener);
                break;
            case ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE:
                itemLayout = (ViewGroup) inflater.inflate(R.layout.list_item_toggle_expand_collapse, parent, false);
                holder = new ToggleExpandListItemViewHolder(itemLayout, stationItemClickListener);
                break;
            case ITEM_TYPE_NO_NEARBY_HEADER:
                itemLayout = (ViewGroup) inflater.inflate(R.layout.list_item_no_nearby_stops_header, parent, false);
                holder = new NoNearbyStopsHeaderListItemViewHolder(itemLayout, stationItemClickListener);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        // The casts below hold because the view type was derived from the class of the item at
        // this same position in getItemViewType.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_STATION:
                StationListItem stopItem = (StationListItem) currentItemList.get(position);
                stopListItemViewHolderBinder.bind((StationListItemViewHolder) holder, stopItem);
                break;

            case ITEM_TYPE_HEADER:
                HeaderListItem headerItem = (HeaderListItem) currentItemList.get(position);
                headerListItemViewHolderBinder.bind((HeaderListItemViewHolder) holder, headerItem);
                break;

            case ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE:
                ToggleExpandListItem toggleExpandItem = (ToggleExpandListItem) currentItemList.get(position);
                toggleExpandListItemViewHolderBinder.bind((ToggleExpandListItemViewHolder) holder, toggleExpandItem);
                break;

            case ITEM_TYPE_NO_NEARBY_HEADER:
                LocationDisabledListItem locationListItem = (LocationDisabledListItem) currentItemList.get(position);
                noNearbyStopsHeaderListItemViewHolderBinder.bind((NoNearbyStopsHeaderListItemViewHolder) holder, locationListItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return currentItemList == null ? 0 : currentItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the item's runtime class. A ListItem of any other subclass throws
        // rather than being shown.
        ListItem item = currentItemList.get(position);
        if (item instanceof StationListItem) {
            return ITEM_TYPE_STATION;
        } else if (item instanceof HeaderListItem) {
            return ITEM_TYPE_HEADER;
        } else if (item instanceof ToggleExpandListItem) {
            return ITEM_TYPE_TOGGLE_EXPAND_COLLAPSE;
        } else if (item instanceof LocationDisabledListItem) {
            return ITEM_TYPE_NO_NEARBY_HEADER;
        } else {
            throw new IllegalStateException("Not a proper list item subclass type");
        }
    }

    public ListItem getItem(int position) {
        // Positions at or past the end return null instead of throwing. Callers such as
        // removeRecentStop and getAssociatedToggleExpandListItem check for null.
        if (currentItemList != null && position < currentItemList.size()) {
            try {
                return currentItemList.get(position);
            } catch (ArrayIndexOutOfBoundsException e) {
                Log.e(TAG, e.getMessage());
                CrashReporter.report(e);
                return null;
            }
        } else {
            return null;
        }
    }

    public int findPosition(ListItem item) {

        // Tries three passes in order: the same reference in the shown list, then a station with
        // the same id in the shown list, then a station with the same id in the model's full list.
        // The last pass returns an index into getAllListItems, which is not an adapter position
        // when rows are filtered out. It throws IllegalArgumentException on an empty shown list or
        // when nothing matches.
        if (currentItemList == null || currentItemList.isEmpty()) {
            throw new IllegalArgumentException("Unable to find list item");
        }

        //first try to find the StationListItem by reference
        for (int i = 0; i < currentItemList.size(); i++) {
            if (currentItemList.get(i) == item) return i;
        }

        if (item instanceof StationListItem) {
            StationListItem stationListItem = (StationListItem) item;
            Integer position = findInList(stationListItem, currentItemList);
            if (position != null) return position;

            position = findInList(stationListItem, stationListData.getAllListItems());
            if (position != null) return position;
        }

        throw new IllegalArgumentException("Unable to find list item");
    }

    private Integer findInList(StationListItem item, List<ListItem> itemList) {
        // Compares station ids with equals and skips non-station items. It returns null rather
        // than -1 when there is no match, which findPosition tests for.
        for (int i = 0; i < itemList.size(); i++) {
            ListItem listItem = itemList.get(i);
            if (listItem instanceof StationListItem) {
                if (((StationListItem) listItem).getStation().getId().equals(item.getStation().getId())) return i;
            }
        }
        return null;
    }

    public StationListData getStationListData() {
        return stationListData;
    }

    private boolean isStopInactive(ListItem item) {
        // Membership in the further-stations group is decided by equals on the model's list.
        return stationListData.getFurtherStationsWithHeaders().contains(item);
    }

    private boolean isStopVisible(ListItem item) {
        return item instanceof StationListItem && ((StationListItem) item).isVisible();
    }

    private boolean isFavourite(ListItem item) {
        return item instanceof StationListItem && ((StationListItem) item).getCategory() == StationListItem.Category.FAVOURITE;
    }

    /**
     * Removes the recent station at position from both the shown list and the model's recent list.
     * Once none remain, it also drops the recent stations header. A null or non-station item only
     * logs.
     */
    @Deprecated
    public void removeRecentStop(int position) {
        ListItem itemAtPosition = getItem(position);
        if (itemAtPosition == null) {
            Log.e(TAG, "Recent stop item was null");
            return;
        }

        if (itemAtPosition instanceof StationListItem) {
            StationListItem itemToRemove = (StationListItem) itemAtPosition;
            //Update currentItemList
            currentItemList.remove(position);
            //Update stationListData.recentStationsListItem
            stationListData.getRecentStationsListItem().remove(itemToRemove);
            notifyItemRemoved(position);

            if (!stationListData.hasRecentlySearchedStations()) {
                currentItemList.remove(stationListData.getRecentStationsHeader());
                notifyItemRemoved(stationListData.getIndexOfRecentStationsHeader());
            }
        } else {
            Log.e(TAG, "Recent stop item was wrong type.");
        }

    }

    public boolean onItemMove(int fromPostion, int toPosition) {
        //The code below is purely a swap function
        if (fromPostion < toPosition) {
            for (int i = fromPostion; i < toPosition; i = i + 1) {
                Collections.swap(currentItemList, i, i + 1);
            }
        } else {
            for (int i = fromPostion; i > toPosition; i = i - 1) {
                Collections.swap(currentItemList, i, i - 1);
            }
        }
        notifyItemMoved(fromPostion, toPosition);
        return true;
    }

    public ToggleExpandListItem getAssociatedToggleExpandListItem(HeaderListItem item) {
        // Returns the first toggle in the shown list whose collapsible type matches the header: a
        // FAVOURITE header with a FAVOURITE toggle, or a MORE header with a MORE toggle. Any other
        // header type, or no matching toggle, gives null.
        int size = getItemCount();

        //Look for associated item
        for (int i = 0; i < size; i++) {
            ListItem currentItem = getItem(i);
            if (currentItem != null && currentItem instanceof ToggleExpandListItem) {
                ToggleExpandListItem currentToggle = (ToggleExpandListItem) currentItem;
                if (item.getType() == HeaderListItem.Type.FAVOURITE && currentToggle.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.FAVOURITE) {
                    return currentToggle;
                } else if (item.getType() == HeaderListItem.Type.MORE && currentToggle.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.MORE) {
                    return currentToggle;
                }
            }
        }
        return null;
    }
}
