/*
 * Rewrites the station IDs stored in favourites from one ID scheme to another for a single
 * network, using a live fetch of the CityBikes network feed as the mapping.
 * migrateFavouritesIfNecessary is the entry point. It runs a chain of cheap guards, then fetches
 * the network's stations and keys them by CityBikes ID. It then replaces each matching favourite's
 * ID with the first value of that station's "uid" extra. The list passed in is modified in place
 * and is not saved here, and every exception is reported and turned into false.
 */
package com.evtania.cyclenow.favourites;

import com.evtania.cyclenow.api.citybikes.CityBikesService;
import com.evtania.cyclenow.api.citybikes.responses.CityBikesStation;
import com.evtania.cyclenow.api.citybikes.responses.NetworkResponse;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.InvokeLimiter;

import dagger.Lazy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FavouritesMigrator {

    private final InvokeLimiter invokeLimiter;
    private final AppConfig appConfig;
    private final Lazy<CityBikesService> cityBikesServiceLazy2;

    public FavouritesMigrator(InvokeLimiter invokeLimiter, AppConfig appConfig, Lazy<CityBikesService> cityBikesServiceLazy2) {
        this.invokeLimiter = invokeLimiter;
        this.appConfig = appConfig;
        this.cityBikesServiceLazy2 = cityBikesServiceLazy2;
    }

    /**
     * Returns true only when the migration ran to its end. Any exception from the guards, the
     * network call or the ID rewrite is sent to crash reporting and logged as a failure event, and
     * the method then returns false. Favourites rewritten before a failure keep their new IDs.
     */
    boolean migrateFavouritesIfNecessary(Map<String, Station> stationMap, List<Favourite> favourites) {
        try {
            return migrateFavourites(stationMap, favourites);
        } catch (Exception e) {
            CrashReporter.report(e);
            GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Event.EVENT_FAVOURITES_MIGRATED_FAILED);
        }
        return false;
    }

    private boolean migrateFavourites(Map<String, Station> stationMap, List<Favourite> favourites)
            throws IOException {
        if (stationMap == null || stationMap.isEmpty()) {
            return false;
        }

        // The limiter is consulted only after the station map check passes, so calls made with no
        // stations never reach it.
        if (!invokeLimiter.canInvoke(InvokeLimiter.RESOURCE_MIGRATE_FAVOURITES_FROM_251090000_TO_251100000)) {
            return false;
        }

        if (favourites == null || favourites.isEmpty()) {
            return false;
        }

        // Only the one hard-coded network ID below is migrated; the comparison ignores case.
        String networkId = appConfig.getNetworkId();
        if (StringUtils.isBlank(networkId) || !networkId.equalsIgnoreCase("bixi-toronto")) {
            return false;
        }

        // Migration goes ahead only if some favourite of that network has an ID longer than 7
        // characters; for example "12345678" qualifies while "1234567" does not.
        boolean containsLegacyFavs = false;
        for (Favourite favourite : favourites) {
            String stationId = favourite.getStationId();
            if (stationId != null && stationId.length() > 7 && favourite.getNetworkId().equalsIgnoreCase("bixi-toronto")) {
                containsLegacyFavs = true;
                break;
            }
        }
        if (!containsLegacyFavs) {
            return false;
        }

        Map<String, CityBikesStation> cityBikesStationMap = getCityBikesStationMap();

        // This loop does not repeat the length or network test: any non-null ID equal to a fetched
        // station's ID is rewritten, and IDs with no match are left alone.
        for (Favourite favourite : favourites) {
            String stationId = favourite.getStationId();
            if (stationId == null) {
                continue;
            }

            CityBikesStation cityBikesStation = cityBikesStationMap.get(stationId);

            if (cityBikesStation != null) {
                // The new ID is element 0 of the "uid" list in the station's extra data.
                String newStationId = cityBikesStation.getExtra().getMap().get("uid").get(0);
                favourite.setStationId(newStationId);
            }
        }

        GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Event.EVENT_FAVOURITES_MIGRATED_SUCCESS);

        return true;
    }

    /**
     * execute() blocks the calling thread until the response arrives, and the service behind the
     * Lazy is created on its first get().
     */
    private Map<String, CityBikesStation> getCityBikesStationMap() throws IOException {
        Call<NetworkResponse> responseCall = cityBikesServiceLazy2.get().getNetwork(appConfig.getNetworkId());
        Response<NetworkResponse> response = responseCall.execute();
        NetworkResponse body = response.body();
        List<CityBikesStation> stations = body.getNetwork().getStations();

        // Keyed by CityBikes station ID; if two stations share an ID, the later one in the list
        // wins.
        Map<String, CityBikesStation> map = new HashMap<>();
        for (CityBikesStation cityBikesStation : stations) {
            map.put(cityBikesStation.getId(), cityBikesStation);
        }
        return map;
    }
}
