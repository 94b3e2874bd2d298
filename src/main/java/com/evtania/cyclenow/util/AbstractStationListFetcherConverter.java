/*
 * Fetches nearby and favourite stations for the last known location and merges them into one list
 * with no repeated station id. If that list is non-empty, it goes to the subclass through
 * onReceivedStationListItems. fetchAndCallOnReceiveWithFiltered drives the whole path: it reads a
 * Config, gets the location, calls the fetcher, filters the result, and may post an error
 * notification instead of delivering anything. Subclasses supply only the callback, and they can
 * use the protected adapter, config and context.
 */
package com.evtania.cyclenow.util;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractStationListFetcherConverter {

    public static final String TAG = "AbstractStationListFetcherConverter";
    /**
     * Every error notification posted here uses this one id, so a newer one replaces the one still
     * showing.
     */
    public static final int ERROR_NOTIFICATION_ID = 2005;

    private final StationsFetcher stationsFetcher;
    private final LocationHelperSyncImpl locationHelperSyncImpl;
    protected final StationListItemAdapter stationListItemAdapter;
    protected final AppConfig appConfig;
    protected final Context context;

    public AbstractStationListFetcherConverter(StationsFetcher stationsFetcher,
                                               LocationHelperSyncImpl locationHelperSyncImpl,
                                               StationListItemAdapter stationListItemAdapter,
                                               AppConfig appConfig,
                                               Context context) {
        this.stationsFetcher = stationsFetcher;
        this.locationHelperSyncImpl = locationHelperSyncImpl;
        this.stationListItemAdapter = stationListItemAdapter;
        this.appConfig = appConfig;
        this.context = context;
    }

    /**
     * Called only from fetchAndCallOnReceiveWithFiltered, and only with a non-empty merged list.
     * The same list is then returned to the caller of the fetch.
     */
    public abstract void onReceivedStationListItems(List<StationListItem> stationListItems);

    /**
     * Returns null when the location is missing under the conditions below, or when the fetch
     * yields null or no items. Returns an empty list when filtering leaves nothing, and otherwise
     * returns the delivered list. Callers must handle all three outcomes.
     */
    public List<StationListItem> fetchAndCallOnReceiveWithFiltered() {

        Config config = getConfig();
        boolean favouritesOnly = config.isFavouritesOnly();
        // True only when a network id is set and the app has been launched at least twice.
        boolean alternativeLaunch = !StringUtils.isBlank(appConfig.getNetworkId()) && AppConfig.getNumberOfAppLaunches(context) > 1;

        // May be null. The fetch still runs with a null location unless the early return below
        // applies.
        Location localLocationState = locationHelperSyncImpl.getLastLocationSyncSafe();

        if (localLocationState == null) {
            Log.w(TAG, "No location found.");
        }

        // Gives up early only when nearby stations are wanted, there is no location, and the
        // launch counts as alternative. In any other case a missing location still reaches the
        // fetcher.
        if (config.isShowErrorNotification() && !favouritesOnly && localLocationState == null && alternativeLaunch) {
            // no favourites required, and no location available

            NotificationUtil.showErrorNotification(context,
                    context.getString(R.string.error_location_bg_title),
                    context.getString(R.string.error_location_bg_message), ERROR_NOTIFICATION_ID);
            return null; // complete comms
        }

        // favouritesOnly lets us know the user is only interested in favourites
        // it is possible this is a background update, no point in trying to also list nearby stations also
        StationListData data = stationsFetcher.fetchNearbyAndFavouriteStations(localLocationState, favouritesOnly);

        if (data != null && !data.getAllStationListItems().isEmpty()) {
            // Favourites come first, then nearby stations not already in the list.
            List<StationListItem> stationsGPSOrAll = filterStops(data, favouritesOnly);

            if (stationsGPSOrAll.isEmpty()) {
                // likely no bike stops nearby
                if (config.isShowErrorNotification()) {
                    NotificationUtil.showErrorNotification(context,
                            context.getString(R.string.wearable_error_no_nearby_stops_message),
                            context.getString(R.string.wearable_error_no_nearby_stops_message), ERROR_NOTIFICATION_ID);
                }

                return stationsGPSOrAll; // complete comms
            } else {
                onReceivedStationListItems(stationsGPSOrAll);
                return stationsGPSOrAll;
            }

        } else {
            // This is the negation of alternativeLaunch: the "no stops" notice appears only when
            // no network id is set or the app has been launched fewer than two times.
            if (config.isShowErrorNotification() && (StringUtils.isBlank(appConfig.getNetworkId()) || AppConfig.getNumberOfAppLaunches(context) < 2)) {
                NotificationUtil.showErrorNotification(context, context.getString(R.string.error_no_stops_title),
                        context.getString(R.string.error_no_stops_message), ERROR_NOTIFICATION_ID);
            }

            return null; // complete comms
        }

    }

    public Config getConfig() {
        // The notification flag is passed as true here. Favourites-only mode follows from the list
        // configuration being FAVOURITES.
        return new Config(true, appConfig.getListConfiguration() == ListConfiguration.FAVOURITES);
    }

    /**
     * Starts from the nearby favourites. If there are none and only favourites are wanted, it uses
     * the distant or all-favourites list instead. It then appends nearby stations whose ids have
     * not been added yet. Example: favourites [A, C] and nearby entries [header, A, B] give [A, C,
     * B].
     */
    private List<StationListItem> filterStops(StationListData data, boolean onlyFavourites) {
        List<StationListItem> nearbyAndDistantBikeStops = data.getNearbyFavouritesListItems();

        if (nearbyAndDistantBikeStops.isEmpty() && onlyFavourites) {
            nearbyAndDistantBikeStops = data.getDistantOrAllFavouritesListItems();
        }

        List<StationListItem> stationListItems = new ArrayList<>();

        // Holds the station ids already added, so each station appears at most once in the result.
        Set<String> includedStations = new HashSet<>(nearbyAndDistantBikeStops.size());

        for (StationListItem bikeStop : nearbyAndDistantBikeStops) { // first copy all favourites (in order of nearby, distant)
            includedStations.add(bikeStop.getStation().getId());
        }

        stationListItems.addAll(nearbyAndDistantBikeStops);

        for (ListItem favouritesNearbyItem : data.getNearbyStationsWithHeaders()) { // filter out duplicate favourites
            // Nearby entries that are not StationListItem are left out of the result.
            if (favouritesNearbyItem instanceof StationListItem) {
                if (!includedStations.contains(((StationListItem) favouritesNearbyItem).getStation().getId())) {
                    stationListItems.add((StationListItem) favouritesNearbyItem);
                    includedStations.add(((StationListItem) favouritesNearbyItem).getStation().getId());
                }
            }
        }
        return stationListItems;
    }

    /**
     * An immutable pair of flags read by the fetch flow. The getters are package-private.
     */
    public static class Config {

        private final boolean showErrorNotification;
        private final boolean favouritesOnly;

        public Config(boolean showErrorNotification, boolean favouritesOnly) {
            this.showErrorNotification = showErrorNotification;
            this.favouritesOnly = favouritesOnly;
        }

        boolean isShowErrorNotification() {
            return showErrorNotification;
        }

        boolean isFavouritesOnly() {
            return favouritesOnly;
        }
    }

}
