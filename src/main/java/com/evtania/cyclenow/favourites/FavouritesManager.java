/*
 * Stores the user's favourite stations as one JSON string in private SharedPreferences, along with
 * the chosen sort order. Every read deserializes the stored string afresh, and every change is a
 * read, modify and save cycle. Lists handed out are therefore fresh copies, and editing them
 * changes nothing until save is called. Lookups match favourites by station id through
 * Favourite.equals. getFavouritesSorted runs the migrator, joins favourites with a station map and
 * sorts them by the stored order.
 */
package com.evtania.cyclenow.favourites;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.SortUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavouritesManager {

    private static final String PREFERENCE_NAME = "FavouritesManager";
    private static final String PROPERTY_FAVOURITES = "PROPERTY_FAVOURITES";
    private static final String PROPERTY_SORT_ORDER = "PROPERTY_SORT_ORDER";

    private final Context context;
    private final AppConfig appConfig;
    private final FavouriteSerializer favouriteSerializer;
    private final FavouritesMigrator favouritesMigrator;

    public FavouritesManager(Context context, AppConfig appConfig, FavouriteSerializer favouriteSerializer,
                             FavouritesMigrator favouritesMigrator) {
        this.context = context;
        this.appConfig = appConfig;
        this.favouriteSerializer = favouriteSerializer;
        this.favouritesMigrator = favouritesMigrator;
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the stored list is empty.
     */
    public List<Favourite> getFavourites() {
        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        if (isNullOrEmpty(favouritesWrapper)) {
            return null;
        }
        return favouritesWrapper.getFavourites();
    }

    public List<FavouriteStation> getFavouritesSorted(Map<String, Station> stationMap, Location location) {

        List<Favourite> favourites = getFavourites();
        // Runs before the empty checks, so the migrator may receive null favourites or an empty
        // map. When it returns true, the same list object is wrapped and saved.
        if (favouritesMigrator.migrateFavouritesIfNecessary(stationMap, favourites)) {
            FavouritesWrapper favouritesWrapper = new FavouritesWrapper(favourites);
            save(favouritesWrapper);
        }

        // With no favourites or no stations, the result is an empty list, never null.
        if (favourites == null || favourites.isEmpty() || stationMap == null || stationMap.isEmpty()) {
            return new ArrayList<>();
        }

        List<FavouriteStation> favouriteStations = new ArrayList<>(favourites.size());
        for (Favourite favourite : favourites) {
            // Favourites whose station id is absent from the map are skipped, so the result can be
            // shorter than the stored list; network ids are not compared here.
            Station station = stationMap.get(favourite.getStationId());
            if (station == null) {
                continue;
            }
            FavouriteStation favouriteStation = new FavouriteStation(favourite, station);
            favouriteStations.add(favouriteStation);
        }

        SortOrder sortOrder = getSortOrder();
        // LOCATION with a null location matches none of the branches, leaving favourites in stored
        // order.
        if (sortOrder == SortOrder.LOCATION && location != null) {
            SortUtil.sortFavouritesStationsByLocation(favouriteStations, location);
        } else if (sortOrder == SortOrder.CUSTOM) {
            SortUtil.sortFavouritesStationsByPriority(favouriteStations);
        } else if (sortOrder == SortOrder.STATION_NAME) {
            SortUtil.sortFavouritesStationsByName(favouriteStations);
        }
        return favouriteStations;
    }

    /**
     * Returns null when nothing is stored, but an empty list when all favourites belong to other
     * networks. The removals act on a freshly deserialized list, not on storage.
     */
    List<Favourite> getFavouritesForCurrentNetwork() {
        List<Favourite> allFavourites = getFavourites();
        if (allFavourites == null || allFavourites.isEmpty()) {
            return null;
        }
        Iterator<Favourite> iterator = allFavourites.iterator();
        while (iterator.hasNext()) {
            Favourite favourite = iterator.next();
            if (!favourite.getNetworkId().equals(appConfig.getNetworkId())) {
                iterator.remove();
            }
        }
        return allFavourites;
    }

    public boolean isFavourite(Station station) {
        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        // The probe from convertToFavourite matches on station id alone, so a favourite saved
        // under another network with the same station id also counts.
        return !isNullOrEmpty(favouritesWrapper) && favouritesWrapper.getFavourites().contains(convertToFavourite(station));
    }

    public Favourite getFavourite(Station station) {
        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        if (isNullOrEmpty(favouritesWrapper)) {
            return null;
        }

        // Returns the stored instance, which carries the saved label and priority, rather than the
        // probe.
        Favourite favourite = convertToFavourite(station);
        for (Favourite fav : favouritesWrapper.getFavourites()) {
            if (fav.equals(favourite)) {
                return fav;
            }
        }
        return null;
    }

    public void updateFavourite(Favourite favourite) {
        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        if (isNullOrEmpty(favouritesWrapper)) {
            return;
        }
        // Every stored entry with the same station id takes the new priority and label. The list
        // is saved even when no entry matched.
        for (Favourite fav : favouritesWrapper.getFavourites()) {
            if (fav.equals(favourite)) {
                fav.setPriority(favourite.getPriority());
                fav.setLabel(favourite.getLabel());
            }
        }
        save(favouritesWrapper);
    }

    private void addFavourite(Station station) {
        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        if (isNullOrEmpty(favouritesWrapper)) {
            // Starts a new list when storage holds nothing or an empty list.
            favouritesWrapper = new FavouritesWrapper(new ArrayList<>(1));
        }

        Favourite favourite = convertToFavourite(station);
        List<Favourite> favourites = favouritesWrapper.getFavourites();
        // Skips duplicates by station id, so adding twice leaves one entry, with no label and
        // priority -1.
        if (!favourites.contains(favourite)) {
            favourites.add(favourite);
        }
        save(favouritesWrapper);
    }

    private void removeFavourite(Station station) {

        FavouritesWrapper favouritesWrapper = getFavouritesWrapper();
        if (isNullOrEmpty(favouritesWrapper)) {
            return;
        }
        Favourite favourite = convertToFavourite(station);

        List<Favourite> favourites = favouritesWrapper.getFavourites();
        // Removes the first entry with the same station id.
        favourites.remove(favourite);
        save(favouritesWrapper);
    }

    public void toggleFavourite(Station station) {
        if (isFavourite(station)) {
            removeFavourite(station);
        } else {
            addFavourite(station);
            // Only additions are tracked in analytics.
            GoogleAnalyticsHelper.trackEvent("add_fav");
        }
    }

    public void updateSortOrder(SortOrder sortOrder) {

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // apply writes asynchronously, unlike save, which commits synchronously.
        editor.putString(PROPERTY_SORT_ORDER, sortOrder.name()).apply();
    }

    public SortOrder getSortOrder() {
        try {
            // CUSTOM is the default when nothing is stored. A stored name that matches no
            // SortOrder constant is reported and overwritten with CUSTOM.
            String stringSortOrder = getSharedPreferences().getString(PROPERTY_SORT_ORDER, SortOrder.CUSTOM.name());
            return SortOrder.valueOf(stringSortOrder);
        } catch (IllegalArgumentException e) {
            CrashReporter.report(e);
            SortOrder defaultSortOrder = SortOrder.CUSTOM;
            updateSortOrder(defaultSortOrder);
            return defaultSortOrder;
        }
    }

    public boolean favouritesExists() {
        return !isNullOrEmpty(getFavouritesWrapper());
    }

    private boolean isNullOrEmpty(FavouritesWrapper favouritesWrapper) {
        return favouritesWrapper == null || favouritesWrapper.getFavourites() == null || favouritesWrapper.getFavourites().isEmpty();
    }

    private Favourite convertToFavourite(Station station) {
        // The probe carries the current network id, no label and DEFAULT_PRIORITY; only its
        // station id matters for equality.
        return new Favourite(appConfig.getNetworkId(), station.getId(), null, Favourite.DEFAULT_PRIORITY);
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously and returns whether it succeeded; the whole wrapper replaces the
     * previously stored JSON.
     */
    boolean save(final FavouritesWrapper favouritesWrapper) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(PROPERTY_FAVOURITES, favouriteSerializer.serialize(favouritesWrapper));
        return editor.commit();
    }

    private FavouritesWrapper getFavouritesWrapper() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Deserializes on each call; callers check the result with isNullOrEmpty rather than
        // assume a wrapper is present.
        String value = sharedPreferences.getString(PROPERTY_FAVOURITES, "");
        return favouriteSerializer.deserialize(value);
    }

    /**
     * Round-trips the stored JSON through the wrapper, so the output is produced by Gson again
     * rather than being the raw stored string.
     */
    String getFavouritesSerialized() {
        return favouriteSerializer.serialize(getFavouritesWrapper());
    }

    public enum SortOrder {

        LOCATION(R.string.favourites_sort_order_location),
        STATION_NAME(R.string.favourites_sort_order_stop_name),
        CUSTOM(R.string.favourites_sort_order_custom);

        /**
         * String resource for this order's display label.
         */
        public final int stringResId;

        SortOrder(int stringResId) {
            this.stringResId = stringResId;
        }
    }
}
