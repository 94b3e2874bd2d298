/*
 * Assembles the rows of a sectioned station list into one flat list in display order: recently
 * searched, favourites, nearby and further stations, with headers, expand/collapse toggles and a
 * location prompt. The constructor builds both combined lists once from the section lists it
 * receives. The expand flags and the toggle and prompt visibility are therefore read only at that
 * moment. The index helpers compute adapter positions from section sizes and assume the recent
 * section, when non-empty, comes first with its header. Address, alternative network and
 * last-updated time are plain state set later and do not affect row order.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.model;

import android.location.Location;
import android.util.Log;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.HeaderListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.LocationDisabledListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ToggleExpandListItem;
import com.evtania.cyclenow.api.common.Network;

import java.util.ArrayList;
import java.util.List;

public class StationListData {

    private static final String TAG = "StationListData";

    private final HeaderListItem nearbyStationsHeader;
    private final HeaderListItem recentStationsHeader;
    private final HeaderListItem favouriteHeader;
    private final ToggleExpandListItem expandCollapseFavouriteListItem;
    private final LocationDisabledListItem locationDisabledListItem;
    private final HeaderListItem furtherStationsHeader;
    private final ToggleExpandListItem expandCollapseInactiveListItem;
    private final List<ListItem> nearbyStationsWithHeaders;

    private final List<ListItem> furtherStationsWithHeaders;
    private final List<ListItem> allListItems;
    /**
     * Station rows only, in section order, with headers, toggles and prompts dropped.
     */
    private final List<StationListItem> allStationListItems;

    private final List<StationListItem> recentStationsListItem;
    private final List<StationListItem> nearbyFavouritesListItems;
    private final List<StationListItem> distantFavouritesListItems;

    /**
     * Null when no location is known; the location-disabled row can only appear in that case.
     */
    private final Location relatedLocation;
    private long lastUpdatedTimestamp;
    private String addressOfLocation;
    private Network alternativeNetwork;

    public StationListData(HeaderListItem nearbyStationsHeader,
                           HeaderListItem recentlySearchedStationsHeader,
                           List<StationListItem> recentPlaceStations,
                           boolean nearbyAndDistantExpanded,
                           boolean furtherStationsExpanded,
                           HeaderListItem favouriteHeader,
                           List<StationListItem> nearbyFavouriteStations,
                           List<StationListItem> distantFavouriteStations,
                           ToggleExpandListItem expandCollapseFavouriteListItem,
                           LocationDisabledListItem locationDisabledListItem,
                           List<ListItem> nearbyStationsWithHeaders,
                           HeaderListItem furtherStationsHeader,
                           ToggleExpandListItem expandCollapseInactiveListItem,
                           List<ListItem> furtherStationsWithHeaders,
                           Location relatedLocation,
                           long lastUpdatedTimestamp) {
        this.nearbyStationsHeader = nearbyStationsHeader;
        this.recentStationsHeader = recentlySearchedStationsHeader;
        this.recentStationsListItem = recentPlaceStations;
        this.favouriteHeader = favouriteHeader;
        this.expandCollapseFavouriteListItem = expandCollapseFavouriteListItem;
        this.nearbyFavouritesListItems = nearbyFavouriteStations;
        this.distantFavouritesListItems = distantFavouriteStations;
        this.locationDisabledListItem = locationDisabledListItem;
        this.furtherStationsHeader = furtherStationsHeader;
        this.expandCollapseInactiveListItem = expandCollapseInactiveListItem;
        this.nearbyStationsWithHeaders = nearbyStationsWithHeaders;
        this.furtherStationsWithHeaders = furtherStationsWithHeaders;
        this.relatedLocation = relatedLocation;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;

        // Runs after every section field is assigned, because it reads them all through the hasX
        // checks.
        this.allListItems = initAllListItemsOrderedAndCombined(nearbyAndDistantExpanded, furtherStationsExpanded);
        this.allStationListItems = initStationListItems();
    }

    /**
     * Order is recent, nearby favourites, distant favourites, then station rows from the nearby
     * and further lists. Nothing is deduplicated, so an item held in two sections appears twice.
     */
    private List<StationListItem> initStationListItems() {
        List<StationListItem> stations = new ArrayList<>();
        stations.addAll(recentStationsListItem);
        stations.addAll(nearbyFavouritesListItems);
        stations.addAll(distantFavouritesListItems);
        addOnlyStationListItems(stations, nearbyStationsWithHeaders);
        addOnlyStationListItems(stations, furtherStationsWithHeaders);
        return stations;
    }

    /**
     * Filters by type so that header rows mixed into the nearby and further lists are skipped.
     */
    private void addOnlyStationListItems(List<StationListItem> stations, List<ListItem> listItems) {
        for (ListItem listItem : listItems) {
            if(listItem instanceof StationListItem) {
                stations.add((StationListItem) listItem);
            }
        }
    }

    public List<StationListItem> getDistantOrAllFavouritesListItems() {
        return distantFavouritesListItems;
    }

    /**
     * The first flag receives the constructor's nearbyAndDistantExpanded value.
     */
    private List<ListItem> initAllListItemsOrderedAndCombined(boolean nearbyFavouritesExpanded, boolean furtherStationsExpanded) {
        List<ListItem> items = new ArrayList<>();
        if (recentStationsListItem != null && !recentStationsListItem.isEmpty()) {
            items.add(recentStationsHeader);
            items.addAll(recentStationsListItem);
        }

        boolean hasFavourites = this.hasFavourites();
        if (hasFavourites) {
            items.add(favouriteHeader);
            items.addAll(nearbyFavouritesListItems);
            // if nearby favs are expanded then toggle the add after
            if(!nearbyFavouritesExpanded && distantFavouritesListItems.size() > 0 && expandCollapseFavouriteListItem.isVisible()) {
                items.add(expandCollapseFavouriteListItem);
            }
            items.addAll(distantFavouritesListItems);
            if(nearbyFavouritesExpanded && distantFavouritesListItems.size() > 0 && expandCollapseFavouriteListItem.isVisible()) {
                items.add(expandCollapseFavouriteListItem);
            }
        }
        // This block is added when any of the nearby, further or recent sections has content, even
        // if the nearby list itself is empty.
        if (hasNearbyStations() || hasFurtherStations() || hasRecentlySearchedStations()) {
            // The nearby header only separates this block from a recent or favourites section
            // above; when nearby stations lead the list, no header is added.
            if (!hasFavourites && !hasRecentlySearchedStations()) {
                // do nothing extra because no favs and no recently searched stations
            } else {
                items.add(nearbyStationsHeader);
            }
            if (locationDisabledListItem.isDisplayed() && relatedLocation == null) {
                // show location prompt only when no location is known
                items.add(locationDisabledListItem);
            }
            items.addAll(nearbyStationsWithHeaders);
        }
        if(!this.furtherStationsWithHeaders.isEmpty()) {
            items.add(furtherStationsHeader);

            // Same placement rule as favourites: the toggle precedes the further rows when
            // collapsed and follows them when expanded.
            if(!furtherStationsExpanded) {
                items.add(expandCollapseInactiveListItem);
            }
            items.addAll(furtherStationsWithHeaders);

            if(furtherStationsExpanded) {
                items.add(expandCollapseInactiveListItem);
            }
        }

        return items;
    }

    /**
     * Both favourites lists are dereferenced here, so they must be non-null.
     */
    public boolean hasFavourites() {
        return !(nearbyFavouritesListItems.isEmpty() && distantFavouritesListItems.isEmpty());
    }

    public boolean hasRecentlySearchedStations() {
        return recentStationsListItem != null && !recentStationsListItem.isEmpty();
    }

    public boolean hasNearbyStations() {
        return nearbyStationsWithHeaders != null && !nearbyStationsWithHeaders.isEmpty();
    }

    /**
     * Favourites header index plus the nearby count: with 2 recent stations the header is at 3,
     * and with 2 nearby favourites this gives 5, the last of them.
     */
    public int getIndexOfLastNearbyFavourite() {
        return getAbsoluteStartIndexForFavs() + nearbyFavouritesListItems.size();
    }

    /**
     * The pre-increment steps past the favourites header. With the header at 3 and 2 nearby
     * favourites, true gives 4 and false gives 6, where the collapsed toggle sits.
     */
    public int getIndexOfFavToggle(boolean wasNearbyFavourite) {
        int indexForExpandCollapseToggle;

        if(wasNearbyFavourite) {
            indexForExpandCollapseToggle = getAbsoluteStartIndexForFavs();
        } else {
            indexForExpandCollapseToggle = getAbsoluteStartIndexForFavs() + nearbyFavouritesListItems.size();
        }
        return ++indexForExpandCollapseToggle;
    }

    public int getIndexOfFavHeader() {
        return getAbsoluteStartIndexForFavs();
    }

    /**
     * Returns 0 without recent stations, otherwise the recent count plus one for its header: 2
     * recent stations give 3. Only the recent section can precede favourites in allListItems, so
     * nothing else is counted.
     */
    public int getAbsoluteStartIndexForFavs() {
        int startIndexForFavourites = 0;
        if (recentStationsListItem != null && !recentStationsListItem.isEmpty()) {
            startIndexForFavourites += recentStationsListItem.size();
            startIndexForFavourites++; // account for header of recent stations
        }
        Log.d(TAG, "starting index for favourites: " + startIndexForFavourites);
        return startIndexForFavourites;
    }

    public List<StationListItem> getRecentStationsListItem() {
        return recentStationsListItem;
    }

    public List<ListItem> getAllListItems() {
        return allListItems;
    }

    public List<StationListItem> getAllStationListItems() {
        return allStationListItems;
    }


    public List<ListItem> getFurtherStationsWithHeaders() {
        return furtherStationsWithHeaders;
    }

    public List<StationListItem> getNearbyFavouritesListItems() {
        return nearbyFavouritesListItems;
    }

    public HeaderListItem getFavouriteHeader() {
        return favouriteHeader;
    }

    public HeaderListItem getNearbyStationsHeader() {
        return nearbyStationsHeader;
    }

    public HeaderListItem getRecentStationsHeader() {
        return recentStationsHeader;
    }

    public ToggleExpandListItem getExpandCollapseFavouriteListItem() {
        return expandCollapseFavouriteListItem;
    }

    public Location getRelatedLocation() {
        return relatedLocation;
    }

    public void setLastUpdatedTimestamp(long lastUpdatedTimestamp) {
        // Changing this does not rebuild any rows.
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public List<ListItem> getNearbyStationsWithHeaders() {
        return nearbyStationsWithHeaders;
    }

    public boolean hasFurtherStations() {
        return furtherStationsWithHeaders != null && !furtherStationsWithHeaders.isEmpty();
    }

    public String getAddressOfLocation() {
        return addressOfLocation;
    }

    public void setAddressOfLocation(String addressOfLocation) {
        this.addressOfLocation = addressOfLocation;
    }

    /**
     * Sum of nearby and distant favourites, with a null list counted as zero.
     */
    public int getNumberOfFavourites() {
        int count = 0;
        if(nearbyFavouritesListItems != null) {
            count += nearbyFavouritesListItems.size();
        }
        if(distantFavouritesListItems != null) {
            count += distantFavouritesListItems.size();
        }
        return count;
    }

    public int getIndexOfRecentStationsHeader() {
        // Recent stations, when present, are always the first section.
        return 0;
    }

    public void setAlternativeNetwork(Network alternativeNetwork) {
        this.alternativeNetwork = alternativeNetwork;
    }

    public Network getAlternativeNetwork() {
        return alternativeNetwork;
    }
}
