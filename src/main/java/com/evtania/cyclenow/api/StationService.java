/*
 * Fetches the station list for the active network and keeps an offline copy of it. getStations
 * wraps _getStations, which reads the Paper cache when offline, otherwise calls __getStations and
 * retries or falls back to the cache on failure. __getStations picks a fetcher by the network's id
 * source; the CityBikes branch sends the ids "bixi-toronto" and "foli" to their own services. The
 * hadPriorSuccess flag links calls: it enables one delayed retry and turns off the CityBikes
 * backup. getFlexzones is a separate Nextbike request that only needs the active network's domain.
 */
package com.evtania.cyclenow.api;

import android.content.Context;
import android.util.Log;

import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoResponse;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStationStatus;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStatusData;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStatusResponse;
import com.evtania.cyclenow.api.citybikes.CityBikesService;
import com.evtania.cyclenow.api.citybikes.responses.NetworkResponse;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.foli.FoliService;
import com.evtania.cyclenow.api.foli.responses.FoliPackage;
import com.evtania.cyclenow.api.nextbike.NextbikeService;
import com.evtania.cyclenow.api.nextbike.responses.City;
import com.evtania.cyclenow.api.nextbike.responses.Country;
import com.evtania.cyclenow.api.nextbike.responses.NextbikeResponse;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;
import com.evtania.cyclenow.api.worldbikes.WorldBikesService;
import com.evtania.cyclenow.api.worldbikes.WorldBikesServiceProvider;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.LogUtil;
import com.evtania.cyclenow.util.SystemInfo;

import dagger.Lazy;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Provides an interface to retrieve stations from Citybikes or from agency-specific APIs.
 */
public class StationService {

    private static final String TAG = "StationService";
    /**
     * Compared without regard to case against each Toronto station's status; stations with any
     * other status are removed from the result.
     */
    private static final String IN_SERVICE = "IN_SERVICE";

    /**
     * True when the last _getStations call ended with a non-empty list. It turns on the two-second
     * retry in _getStations and turns off the one-time CityBikes backup in getCityBikesStations.
     */
    private boolean hadPriorSuccess = false;
    private final AppConfig appConfig;
    private final Context context;
    private final Lazy<RemoteAppConfig> remoteAppConfigLazy2;
    private final Lazy<CityBikesService> cityBikesServiceLazy2;
    private final Lazy<BikeShareTorontoService> bikeShareTorontoServiceLazy2;
    private final Lazy<NextbikeService> nextbikeServiceLazy2;
    private final Lazy<WorldBikesService> worldBikesServiceLazy2;
    private final Lazy<FoliService> foliServiceLazy2;
    /**
     * Last cache write time in milliseconds for each Paper key, held only in memory by this
     * instance. It limits writes to one every three minutes per key; a success after a write
     * within 180000 ms leaves the older cached list in place.
     */
    private final Map<String, Long> cacheWriteTimestamp = new HashMap<>();

    /**
     * Static, so shared by every instance. Once non-null it is kept by getNumberOfStations, so the
     * first count stays until a null station list sets it back to null.
     */
    public static Integer NUMBER_STATIONS;
    /**
     * Set on every getStations call, including calls that return null.
     */
    public static long TIMESTAMP;

    public StationService(
            AppConfig appConfig,
            Context context,
            Lazy<RemoteAppConfig> remoteAppConfigLazy2,
            Lazy<CityBikesService> cityBikesServiceLazy2,
            Lazy<BikeShareTorontoService> bikeShareTorontoServiceLazy2,
            Lazy<NextbikeService> nextbikeServiceLazy2,
            Lazy<WorldBikesService> worldBikesServiceLazy2,
            Lazy<FoliService> foliServiceLazy2) {
        this.appConfig = appConfig;
        this.context = context;
        this.remoteAppConfigLazy2 = remoteAppConfigLazy2;
        this.cityBikesServiceLazy2 = cityBikesServiceLazy2;
        this.bikeShareTorontoServiceLazy2 = bikeShareTorontoServiceLazy2;
        this.nextbikeServiceLazy2 = nextbikeServiceLazy2;
        this.worldBikesServiceLazy2 = worldBikesServiceLazy2;
        this.foliServiceLazy2 = foliServiceLazy2;
    }

    /**
     * Retrieve stations for the {@link AppConfig#getActiveNetworkConfig()}.
     *
     * @return List of stations when available, or {@code null} on error.
     */
    public List<Station> getStations() {
        // The setting is applied to the list after the fetch, so it also applies to lists read
        // from the cache.
        List<Station> stations = _getStations();
        if (stations != null && appConfig.isIgnoreDockCountEnabled()) {
            for (Station station : stations) {
                // Changes the Station objects in place; null rather than 0 is stored for each
                // station's empty slots.
                station.setEmptySlots(null);
            }
        }

        // Update station info locally.
        TIMESTAMP = System.currentTimeMillis();
        // Runs even when stations is null, and then NUMBER_STATIONS becomes null.
        NUMBER_STATIONS = getNumberOfStations(stations);

        return stations;
    }

    /**
     * Returns null for a null list and the stored count if there is one. CityBikes networks use
     * the list size; the others leave out floating bikes, so 10 stations of which 3 are floating
     * give 7.
     */
    private Integer getNumberOfStations(List<Station> stations) {
        if (stations == null) return null;
        if (NUMBER_STATIONS != null) return NUMBER_STATIONS;
        if (appConfig.getActiveNetworkConfig().getIdSource() == IdSource.CITYBIKES) {
            // Citybike values are factual and do not require checking.
            return stations.size();
        }

        // After checking all else, resort to manually fetching the data.
        int count = 0;
        for (Station station : stations) {
            if (station.isFloatingBike()) continue;
            ++count;
        }

        return count;
    }

    /**
     * Returns the fetched list, a cached list, or null. The cache read gives null if nothing was
     * ever written for the key.
     */
    private List<Station> _getStations() {
        final NetworkConfig network = appConfig.getActiveNetworkConfig();
        if (network == null) return null;

        final String key = "stations-" + network.getId();
        // The cache key holds the network id, for example "stations-abc", so each network has its
        // own cached list.
        final boolean isOnline = SystemInfo.isOnlineAsync(context);
        if (!isOnline) {
            Log.d(TAG, "Used cache 1.");
            return Paper.book().read(key);
        }

        // Fetch stations
        List<Station> output = __getStations(network);

        // If the user has had a prior successful response, retry after small wait duration.
        boolean hadSuccess = output != null && !output.isEmpty();
        // A retry is made only when the previous call succeeded, so a network that keeps failing
        // costs one request per call, not two.
        if (!hadSuccess && hadPriorSuccess) {
            LogUtil.logMessage(context, "Stations were null, had prior success, retrying.");
            try {
                // An interrupt is swallowed and the retry starts at once.
                Thread.sleep(2000);
            } catch (InterruptedException e) { /* do nothing */ }

            output = __getStations(network);
            hadSuccess = output != null && !output.isEmpty();

            LogUtil.logMessage(context, "Stations were null, had prior success. RESULT: "
                    + hadSuccess + " is online: " + isOnline);
            // The event name ends in "true" or "false" to record whether the retry worked.
            GoogleAnalyticsHelper.trackEvent("RECOVERED_NW_FAILURE_" + hadSuccess);
        }

        // Set after any retry, so two failures in a row stop further retries until a success.
        this.hadPriorSuccess = hadSuccess;
        if (hadSuccess) {
            final Long prevTS = cacheWriteTimestamp.get(key);
            final long currTS = System.currentTimeMillis();
            // Three minutes is 3 * 60 * 1000 = 180000 ms; the first success for a key always
            // writes.
            if (prevTS == null || currTS - prevTS > 3 * 60 * 1000) {
                cacheWriteTimestamp.put(key, currTS);
                Paper.book().write(key, output);
                Log.d(TAG, "Wrote stations to cache.");
            }
            SystemInfo.setWasAbleToPing(true);
        }

        // On failure, check connectivity and fall back to the cache if the ping failed.
        if (!hadSuccess) {
            // The ping must run before lastPingFailed is read. If the ping succeeds, the failed
            // output (null or empty) is returned rather than the cache.
            SystemInfo.pingInternet();
            if (SystemInfo.lastPingFailed()) {
                Log.d(TAG, "Used cache 2.");
                return Paper.book().read(key);
            }
        }

        return output;
    }

    /**
     * Any other id source gives null, which _getStations treats as a failure.
     */
    private List<Station> __getStations(final NetworkConfig network) {
        final String networkId = network.getId();
        CrashReporter.log("Getting stations for " + networkId);
        if (network.getIdSource() == IdSource.CITYBIKES) {
            return getCityBikesStations(network, networkId);
        } else if (network.getIdSource() == IdSource.NEXTBIKE) {
            return getNextbikeStations(network, networkId);
        } else if (network.getIdSource() == IdSource.WORLDBIKE) {
            return getWorldBikeStations(network, networkId);
        }

        return null;
    }

    private List<Station> getWorldBikeStations(NetworkConfig network, String networkId) {
        try {
            // The service returns the raw body as a string, and WorldBikesServiceProvider turns it
            // into station objects.
            final Call<String> response = worldBikesServiceLazy2.get().getStations(networkId);
            Log.d(TAG, response.request().url().toString());
            final String body = response.execute().body();
            final List<?> output = WorldBikesServiceProvider.convertStations(body);
            // Any exception in the request, the parsing or the cast is caught below and gives
            // null.
            return (ArrayList) output;
        } catch (Exception e) {
            CrashReporter.log("Failed getting stations for " + networkId);
            CrashReporter.report(e);
            return null;
        }
    }

    /**
     * Gives the places of the first city of the first country that has one; null when no country
     * lists a city.
     */
    private List<Station> getNextbikeStations(NetworkConfig network, String networkId) {
        try {
            final Call<NextbikeResponse> response = nextbikeServiceLazy2.get().getCity(networkId);
            Log.d(TAG, response.request().url().toString());
            final NextbikeResponse body = response.execute().body();
            // A null body throws here and ends up in the catch, which returns null.
            for (final Country country : body.getCountries()) {
                for (final City city : country.getCities()) {
                    return (ArrayList) city.getPlaces();
                }
            }
        } catch (Exception e) {
            CrashReporter.log("Failed getting stations for " + networkId);
            CrashReporter.report(e);
        }
        return null;
    }

    private List<Station> getCityBikesStations(NetworkConfig network, String networkId) {
        try {
            // Matched without regard to case. Exceptions from these fetchers go to the catch
            // below.
            if (networkId.equalsIgnoreCase("bixi-toronto")) return getBikeShareTorontoStations();
            else if (networkId.equalsIgnoreCase("foli")) return getFiloStations();
            return getCityBikeStations();
        } catch (Exception e) {
            // Log the type of Exception that occurred.
            CrashReporter.log("Failed getting stations for " + networkId);
            CrashReporter.report(e);
            // The backup applies only to ids in the custom-parser set. It also needs no prior
            // success, so after a success a failure returns null and the outer retry takes over.
            boolean alternateAttempt = CityBikesService
                    .CITYBIKES_SUPPORTED_NETWORK_IDS_WITH_CUSTOM_PARSER.contains(networkId);

            // Fallback - only occurs when 1-time backup should be attempted.
            if (alternateAttempt && !hadPriorSuccess) {
                CrashReporter.log("Trying to fetch stations from Citybikes as a backup.");
                LogUtil.logMessage(context, "Trying to fetch stations from Citybikes as a backup.");

                try {
                    // Fetches by appConfig.getNetworkId(), the same source as the non-custom path.
                    return getCityBikeStations();
                } catch (Exception e1) {
                    LogUtil.logMessage(context, "Failed to use citybikes as a backup.");
                    CrashReporter.log("Returning null as response");
                    return null;
                }
            }

            return null;
        }
    }

    /**
     * Makes two requests. A failure of the station request goes to the caller. A failure of the
     * status request is only reported, and the stations are then returned without bike counts.
     */
    private List<Station> getBikeShareTorontoStations() throws IOException {
        // Get all station data from first call.
        final Call<BikeShareTorontoResponse> response = bikeShareTorontoServiceLazy2
                .get().getStations();
        Log.d(TAG, response.request().url().toString());
        List<BikeShareTorontoStation> output = response.execute().body().getStations();

        // Get station status for available bike count data.
        BikeShareTorontoStatusData statusData = null;
        try {
            final Call<BikeShareTorontoStatusResponse> statusResponse = bikeShareTorontoServiceLazy2.get()
                    .getStatus();
            Log.d(TAG, statusResponse.request().url().toString());
            statusData = statusResponse.execute().body().getData();
        } catch (Exception e) {
            CrashReporter.report(e);
        }


        // Create a mapping of station ids to counts for use in future parsing.
        final Map<String, BikeShareTorontoStationStatus> statusMap = new HashMap<>();
        if (statusData != null) {
            // Station ids are the keys, so a repeated id keeps the last status.
            for (final BikeShareTorontoStationStatus status : statusData.getStations()) {
                statusMap.put(status.getStationId(), status);
            }
        }

        // Add station statuses to each station before removing all inactive stations.
        if (output != null) {
            final Iterator<BikeShareTorontoStation> it = output.iterator();
            while (it.hasNext()) {
                final BikeShareTorontoStation station = it.next();
                final BikeShareTorontoStationStatus status = statusMap.get(station.getId());
                if (status != null) {
                    // Set available bike types.
                    final Integer ebike = status.getBikesAvailableTypes().get("ebike");
                    final Integer mechanical = status.getBikesAvailableTypes().get("mechanical");
                    station.setAvailableElectricBikes(ebike == null ? 0 : ebike);
                    station.setAvailableMechanicalBikes(mechanical == null ? 0 : mechanical);
                }

                // Remove station if not in service.
                if (!station.getStatus().equalsIgnoreCase(IN_SERVICE)) it.remove();
            }
        }

        // A null station list is returned as null and handled as a failure by _getStations.
        return (ArrayList) output;
    }

    /**
     * A single request; a null body throws when getStations is called and is handled by
     * getCityBikesStations.
     */
    private List<Station> getFiloStations() throws IOException {
        final FoliService service = foliServiceLazy2.get();
        final Call<FoliPackage> response = service.getFoliPackage();
        final FoliPackage result = response.execute().body();
        return (ArrayList) result.getStations();
    }

    private List<Station> getCityBikeStations() throws IOException {
        final Call<NetworkResponse> response = cityBikesServiceLazy2.get()
                .getNetwork(appConfig.getNetworkId());
        // The URL is logged before the call runs.
        Log.d(TAG, response.request().url().toString());
        final NetworkResponse result = response.execute().body();
        return (ArrayList) result.getNetwork().getStations();
    }

    /**
     * Returns the {@link FlexZoneResponse} for the active network's Nextbike domain.
     * Returns {@code null} if flex zones are disabled, no network is active, the network has no
     * domain, or the request fails.
     *
     * @return Instance of {@link FlexZoneResponse} for Nextbike cities.
     */
    public FlexZoneResponse getFlexzones() {
        // The remote setting is checked first, so no network or domain lookup happens when flex
        // zones are off.
        final RemoteAppConfig config = remoteAppConfigLazy2.get();
        if (!config.isFlexzoneEnabled()) {
            Log.w(TAG, "Flex zone is disabled.");
            return null;
        }

        // An active network is required.
        final NetworkConfig network = appConfig.getActiveNetworkConfig();
        if (network == null) return null;

        // Check if the domain is unspecified.
        final String domain = network.getDomain();
        if (domain == null) {
            Log.w(TAG, "Domain was null.");
            return null; // could not be fetched for this network.
        }

        // Retrieve FlexZone data.
        final Call<FlexZoneResponse> responseCall = nextbikeServiceLazy2.get()
                .getFlexZones(domain, config.getNBAPIKey());

        final Response<FlexZoneResponse> response;
        try {
            response = responseCall.execute();
            // The URL is logged only after execute returns, so it is not logged when the request
            // throws.
            Log.d(TAG, responseCall.request().url().toString());
        } catch (Exception e) {
            CrashReporter.log("Failed to get Nextbike flexzone for domian " + domain);
            CrashReporter.report(e);
            return null;
        }

        // A non-2xx response gives null; a successful response can still have a null body, which
        // is returned as it is.
        if (!response.isSuccessful()) {
            Log.w(TAG, "Nextbike likely did not support flexzones for this network (city).");
            return null;
        }

        return response.body();
    }
}
