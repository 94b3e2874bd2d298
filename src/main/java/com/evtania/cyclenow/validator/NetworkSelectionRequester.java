/*
 * Builds the list of bike-share networks a user can pick from, then decides whether a network
 * still has to be chosen. requestNetworks fetches and merges the citybikes, nextbike and Worldbike
 * lists into the cached NetworkList field, falling back to bundled asset files for the first two.
 * It sorts the list by the last known location when there is one. It then tries, in order, a
 * forced picker, an existing selection, a stored legacy id and a reverse-geocoded id. A matched id
 * is written to AppConfig as the active NetworkConfig, and the outcome returns as a ResultPackage
 * tagged with a Result. The Retrofit calls run synchronously, so these methods are run from a
 * background thread such as the async task's doInBackground.
 */
package com.evtania.cyclenow.validator;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoServiceProvider;
import com.evtania.cyclenow.api.citybikes.CityBikesService;
import com.evtania.cyclenow.api.citybikes.CityBikesServiceProvider;
import com.evtania.cyclenow.api.citybikes.responses.CityBikeNetwork;
import com.evtania.cyclenow.api.citybikes.responses.NetworkListResponse;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.api.foli.FoliServiceProvider;
import com.evtania.cyclenow.api.nextbike.NextbikeService;
import com.evtania.cyclenow.api.nextbike.responses.City;
import com.evtania.cyclenow.api.nextbike.responses.Country;
import com.evtania.cyclenow.api.nextbike.responses.NextbikeResponse;
import com.evtania.cyclenow.api.worldbikes.WorldBikesService;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeCity;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.LocationPermissionException;
import com.evtania.cyclenow.location.SortUtil;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.uicommon.UpgradeNextbike;
import com.evtania.cyclenow.util.SystemInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance keeps one cached NetworkList across calls, so reusing the same instance avoids
 * refetching an already usable list.
 */
public class NetworkSelectionRequester {

    private static final String TAG = "NetworkSelectionReqstr";

    private final AppConfig appConfig;
    private final UserGeocoder userGeocoder;
    private final SystemInfo systemInfo;
    private final CityBikesService cityBikesService;
    private final WorldBikesService worldBikesService;
    private final NextbikeService nextbikeService;
    private final LocationHelperSyncImpl locationHelperSyncImpl;
    private final Context context;

    /**
     * Null until the first requestNetworks call. It is replaced whenever it is missing, carries an
     * error, or holds 300 or fewer networks.
     */
    private NetworkList networkList;

    public NetworkSelectionRequester(final AppConfig appConfig, final UserGeocoder userGeocoder, final SystemInfo systemInfo,
                                     final CityBikesService cityBikesService, final WorldBikesService worldBikesService, final NextbikeService nextbikeService,
                                     final LocationHelperSyncImpl locationHelperSyncImpl, final Context context) {
        this.appConfig = appConfig;
        this.userGeocoder = userGeocoder;
        this.systemInfo = systemInfo;

        this.cityBikesService = cityBikesService;
        this.worldBikesService = worldBikesService;
        this.nextbikeService = nextbikeService;

        this.locationHelperSyncImpl = locationHelperSyncImpl;
        this.context = context;
    }

    /**
     * Returns false only when four things hold: the device is online, an active network is
     * configured, its IdSource is one of the three remote sources, and the probe for that source
     * fails or gets a non-2xx status. Every other case answers true, including offline, no
     * selection and any other IdSource. Only the presence of the response counts; its body is
     * discarded.
     */
    public boolean isProviderAlive() {
        if (!SystemInfo.isOnlineAsync(context)) {
            return true;
        }

        final NetworkConfig activeNetworkConfig = appConfig.getActiveNetworkConfig();
        if (activeNetworkConfig == null) {
            return true;
        }

        if (activeNetworkConfig.getIdSource() == IdSource.NEXTBIKE) {
            return getNextbikeResponse(nextbikeService) != null;
        } else if (activeNetworkConfig.getIdSource() == IdSource.CITYBIKES) {
            return getNetworkListResponse(cityBikesService) != null;
        } else if (activeNetworkConfig.getIdSource() == IdSource.WORLDBIKE) {
            return getWorldBikeResponse(worldBikesService) != null;
        }

        return true;
    }

    /**
     * The checks run in a fixed order. The offline check comes first, then the list must be
     * usable, then forcePickerDialog wins over an existing selection, which wins over legacy
     * migration, which wins over geocoding.
     */
    ResultPackage requestNetworks(final boolean forcePickerDialog) {
        if (!SystemInfo.isOnlineAsync(context)) {
            return new ResultPackage(Result.OFFLINE);
        }

        // Example: an error-free cached list of 250 networks is fetched again on every call, while
        // one of 800 is reused and is only re-sorted if it was never sorted.
        if (networkList == null || networkList.hasError() || networkList.getNetworks() == null || networkList.getNetworks().size() <= 300) { // NOTE: A list of 300 or fewer elements is not reused from the cache; re-fetch the list.
            // The new list replaces the cache even when it carries an error, and that error forces
            // another fetch on the next call.
            networkList = new NetworkList().getList(cityBikesService, nextbikeService, worldBikesService, locationHelperSyncImpl, context);

            Log.d(TAG, "Cached network list. Sorted: " + networkList.isNetworksSorted());
        } else {
            Log.d(TAG, "Using cached network list.");

            // The location possibly couldn't be gotten the first time the list was fetched.  Sort the list again if possible.
            if (!networkList.isNetworksSorted()) {
                Log.d(TAG, "Sorting cached network list.");
                networkList.sortLocations(locationHelperSyncImpl);
            }
        }

        // An error here means getList threw partway through the merge, so a partial list is never
        // offered to the user.
        if (networkList.hasError()) {
            return new ResultPackage(Result.ERROR_EXCEPTION);
        }

        final List<Network> networks = networkList.getNetworks();
        final boolean networksSorted = networkList.isNetworksSorted();

        // An empty list is treated as a failure, because neither the picker nor id matching can
        // work without networks.
        if (networks == null || networks.isEmpty()) {
            return new ResultPackage(Result.ERROR_EXCEPTION);
        }

        // Step 2. Check to see if force dialog display is requested.
        if (forcePickerDialog) {
            // The picker gets the whole list whatever is already selected. The sorted flag tells
            // the receiver whether the order is by location or by merge order.
            return new ResultPackage(Result.USER_NETWORK_SELECTION_REQUIRED, networks, networksSorted);
        }

        // Step 3. Check to see if we've already configured network.
        else if (appConfig.isNetworkSelected()) {
            return new ResultPackage(Result.NETWORK_ALREADY_SELECTED);
        }

        // Step 5. If we have an already stored on config's network id through legacy means, use it.
        ResultPackage rp = resolveFromLegacyNetworkId(networks);
        if (rp != null) return rp;

        // Step 6. Attempt to resolve user location against refreshed agency data.
        return resolveUserLocationToNetwork(false, networks, networksSorted);
    }

    /**
     * System has already been installed previously, network id has been configured in the past and now it gets refreshed
     * with the latest network data
     */
    private ResultPackage resolveFromLegacyNetworkId(List<Network> networks) {
        final String storedNetworkId = appConfig.getNetworkIdLegacy();
        if (StringUtils.isBlank(storedNetworkId)) return null;

        // The legacy id is cleared before the lookup, so migration is tried exactly once. If the
        // id matches no current network, it is gone anyway.
        appConfig.resetNetworkIdLegacy();

        CrashReporter.log("Migrating legacy network id " + storedNetworkId);
        GoogleAnalyticsHelper.trackEvent("migrate_legacy_network_id");

        ResultPackage rp = findNetworkAndSetAsActive(networks, storedNetworkId);

        // A non-null result from findNetworkAndSetAsActive always comes from a match and carries
        // its NetworkConfig.
        if (rp != null && rp.getNetworkConfig() != null) {
            seeIfNextbikeUpgradeIsEligible(rp);
        }

        return rp;
    }

    /**
     * Sets the global UpgradeNextbike flag when the company names contain "nextbike" in any letter
     * case. For example, a companies string of "A, NEXTBIKE" sets it. Blank company names leave
     * the flag as it was, and nothing here ever clears it.
     */
    private void seeIfNextbikeUpgradeIsEligible(ResultPackage rp) {
        final String companiesString = rp.getNetworkConfig().getCompanyNames();
        if (StringUtils.isBlank(companiesString)) {
            return;
        }

        if (companiesString.toLowerCase().contains("nextbike")) {
            UpgradeNextbike.PROMPT_USER_TO_SWITCH_PROVIDER = true;
        }
    }

    /**
     * First run of application. Resolving user's closest network by using geocoding against user's address.
     */
    private ResultPackage resolveUserLocationToNetwork(boolean errorOnFail, final List<Network> networks, final boolean networksSorted) {
        try {
            // Step 1. Attempt to set position based on reverse geocoding.
            final Address address = userGeocoder.getUserAddress();
            // If getUserAddress throws LocationPermissionException, the method goes straight to
            // the permission result. A null id from this line counts as no match in
            // findNetworkAndSetAsActive.
            final String closestNetworkId = userGeocoder.findNetworkIdByAddress(address);

            final ResultPackage resultPackage = findNetworkAndSetAsActive(networks, closestNetworkId);
            if (resultPackage != null) {
                return resultPackage;
            }

            // Step 2. Something has gone wrong matching user to network. Return dialog to choose city.
            if (errorOnFail)
                return new ResultPackage(Result.ERROR_EXCEPTION);
            else
                return new ResultPackage(Result.USER_NETWORK_SELECTION_REQUIRED, networks, networksSorted);
        } catch (LocationPermissionException exception) {
            return new ResultPackage(Result.REQUIRES_LOCATION_PERMISSION);
        }
    }

    /**
     * Looks for the id with a case-insensitive linear search, and the first match wins. With
     * duplicate ids, the chosen network therefore depends on list order, which changes when the
     * list is sorted. A match writes its config into AppConfig as a side effect before returning
     * NEW_NETWORK_SELECTED. A null id, a null list or no match returns null and changes nothing.
     */
    private ResultPackage findNetworkAndSetAsActive(final List<Network> networks, final String networkId) {
        if (networkId == null) return null;
        if (networks == null) return null;

        Network network = null;
        for (Network n : networks) {
            if (n.getId().equalsIgnoreCase(networkId)) {
                network = n;
                break;
            }
        }

        if (network != null) {
            final NetworkConfig networkConfig = NetworkConfig.fromNetwork(network);
            appConfig.setActiveNetworkConfig(networkConfig);

            return new ResultPackage(Result.NEW_NETWORK_SELECTED, networkConfig);
        } else {
            return null;
        }
    }

    /**
     * Both an IOException and a non-2xx HTTP status become null, so callers only test for null.
     * Other runtime exceptions propagate to the caller.
     */
    private static Response<NetworkListResponse> getNetworkListResponse(CityBikesService cityBikesService) {
        Response<NetworkListResponse> response;

        try {
            final Call<NetworkListResponse> networksCall = cityBikesService.getNetworks();
            // request() only builds the request without sending it, so logging the URL costs no
            // network traffic.
            Log.d(TAG, networksCall.request().url().toString());
            response = networksCall.execute();

            if (!response.isSuccessful()) {
                response = null;
            }
        } catch (final IOException e) {
            response = null;
        }

        return response;
    }

    /**
     * Has the same null-on-failure contract as getNetworkListResponse, here for the nextbike city
     * list.
     */
    private static Response<NextbikeResponse> getNextbikeResponse(NextbikeService nextbikeService) {
        Response<NextbikeResponse> response;

        try {
            final Call<NextbikeResponse> networksCall = nextbikeService.getCities();
            Log.d(TAG, networksCall.request().url().toString());

            response = networksCall.execute();

            if (!response.isSuccessful()) {
                response = null;
            }
        } catch (final IOException e) {
            response = null;
        }

        return response;
    }

    /**
     * Has the same null-on-failure contract, passing null for all three getCities arguments.
     */
    private static Response<Map<String, WorldBikeCity>> getWorldBikeResponse(WorldBikesService worldBikesService) {
        Response<Map<String, WorldBikeCity>> response;

        try {
            final Call<Map<String, WorldBikeCity>> networksCall = worldBikesService.getCities(null, null, null);
            Log.d(TAG, networksCall.request().url().toString());

            response = networksCall.execute();

            if (!response.isSuccessful()) {
                response = null;
            }
        } catch (final IOException e) {
            response = null;
        }

        return response;
    }

    /**
     * Holds the result of one merged fetch: the list, whether it has been sorted by location, and
     * whether getList failed. The fields mean something only after getList has run.
     */
    private static class NetworkList {
        private List<Network> networks;
        private boolean networksSorted;
        private boolean errorOccurred;

        boolean hasError() {
            return errorOccurred;
        }

        public List<Network> getNetworks() {
            return networks;
        }

        boolean isNetworksSorted() {
            return networksSorted;
        }

        /**
         * Reads the bundled asset into a byte array and decodes it as UTF-8. On IOException it
         * reports the error and returns null. Gson's fromJson returns null for a null string, so
         * the caller's getNetworks or getCountries call then throws, and getList marks the list as
         * failed.
         */
        private String loadOfflineNetworkListAsJSON(Context context, final String filename) {
            try {
                final InputStream is = context.getAssets().open(filename);
                final int size = is.available();
                final byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                return new String(buffer, "UTF-8");
            } catch (final IOException ex) {
                CrashReporter.report(ex);
                return null;
            }
        }

        /**
         * Merge order is official citybikes, then nextbike, then Worldbike, then unofficial
         * citybikes, then the custom-parser networks. This order holds only until sortLocations
         * reorders the list. Any exception sets the error flag and can leave a partial list.
         */
        NetworkList getList(CityBikesService cityBikesService, NextbikeService nextbikeService, WorldBikesService worldBikesService, LocationHelperSyncImpl locationHelperSyncImpl, Context context) {
            // Resetting first keeps a reused instance from carrying over a list or sorted flag
            // from an earlier call.
            networks = null;
            networksSorted = false;

            try {
                // The three sources are fetched one after another, each call blocking. An
                // exception from any of them aborts the whole merge.
                final List<CityBikeNetwork> networks = getCityBikeNetworks(cityBikesService, context);
                final List<Network> nextbikeNetworks = getNextbikeNetworks(nextbikeService, context);
                final List<Network> worldbikeNetworks = getWorldBikeNetworks(worldBikesService, context);

                // Unofficial citybikes networks are held back here so they come after the nextbike
                // and Worldbike entries.
                final List<Network> unofficialNetworks = new ArrayList<Network>();

                if (networks != null) {
                    final List<CityBikeNetwork> officialNetworks = new ArrayList<CityBikeNetwork>();

                    for (CityBikeNetwork network : networks) {

                        // Separate out "official" networks from "unofficial"
                        if (network.isUnofficialSource()) {
                            unofficialNetworks.add(network);
                        } else {
                            officialNetworks.add(network);
                        }
                    }

                    // Only the official citybikes networks go in at this point, which puts them at
                    // the front of the merged list.
                    this.networks = new ArrayList<Network>(officialNetworks.size());
                    this.networks.addAll(officialNetworks);
                }

                // Entries are appended to whatever the earlier sources produced, keeping the
                // documented source order.
                if (nextbikeNetworks != null) {
                    if (this.networks == null) {
                        this.networks = new ArrayList<Network>(nextbikeNetworks.size());
                    }

                    this.networks.addAll(nextbikeNetworks);
                }

                if (worldbikeNetworks != null) {
                    if (this.networks == null) {
                        this.networks = new ArrayList<Network>(worldbikeNetworks.size());
                    }

                    this.networks.addAll(worldbikeNetworks);
                }

                if (this.networks == null)
                    this.networks = new ArrayList<Network>();

                // Unofficial networks are appended only after every other remote source.
                this.networks.addAll(unofficialNetworks);

                // The custom-parser networks are added last, so they sit at the end unless sorting
                // moves them.
                addMissingNetworks(this.networks);

                // With no known location the list stays in merge order and networksSorted stays
                // false. requestNetworks then retries sorting on a later call that reuses this
                // list.
                sortLocations(locationHelperSyncImpl);
            } catch (final Exception ex) {
                // Any exception, including a null body or a null parse result, is reported and
                // marks the list as failed. The networks field may still hold whatever had been
                // merged before the throw.
                CrashReporter.report(ex);
                errorOccurred = true;
                return this;
            }

            errorOccurred = false;
            return this;
        }

        /**
         * Sorts the list in place through SortUtil against the last known location. Without a
         * location it does nothing and leaves the sorted flag as it was, so a list that was sorted
         * before still counts as sorted.
         */
        public void sortLocations(final LocationHelperSyncImpl locationHelperSyncImpl) {
            final Location lastLocation = locationHelperSyncImpl.getLastLocationSyncSafe();
            if (lastLocation != null) {
                SortUtil.sortNetworksByLocation(this.networks, lastLocation);
                networksSorted = true;
            }
        }

        /**
         * Turns every city of every country into a NetworkConfig with IdSource.NEXTBIKE. It
         * prefers live data and uses the bundled networks_nextbike.json when the call fails. The
         * returned list is never null but may be empty.
         */
        private List<Network> getNextbikeNetworks(final NextbikeService nextbikeService, final Context context) {
            final List<Network> networks = new ArrayList<Network>();
            List<Country> countries = null;

            final Response<NextbikeResponse> response = getNextbikeResponse(nextbikeService);
            if (response != null) {
                Log.d(TAG, "Using live network list for nextbike.");
                countries = response.body().getCountries();
            } else {
                Log.w(TAG, "Using offline network list for nextbike");
                CrashReporter.report(new IllegalStateException("Unsuccessful call to nextbike api."));

                countries = CityBikesServiceProvider.getGson().fromJson(loadOfflineNetworkListAsJSON(context, "networks_nextbike.json"), NextbikeResponse.class).getCountries();
            }

            if (countries != null) {
                for (final Country country : countries) {
                    final List<City> cities = country.getCities();

                    // A country without a city list is skipped rather than failing the merge.
                    if (cities == null) continue;

                    for (final City city : cities) {
                        // The numeric uid becomes the string id, so uid 42 gives "42". That string
                        // is what findNetworkAndSetAsActive compares stored ids against.
                        final String id = String.valueOf(city.getUid());
                        final String name = city.getName();
                        final double latitude = city.getLat();
                        final double longitude = city.getLng();
                        final String locationName = city.getName();
                        // The country code, domain and free-rack flag are country-level values,
                        // copied onto each of that country's cities.
                        final String countryCode = country.getCountry();
                        final String companies = "nextbike";
                        final boolean hasFreeRacks = country.isShowFreeRacks();
                        final boolean hasIrregularRackCounts = city.isReturnToOfficialOnly();
                        // The bounding box comes from the city's south-west and north-east
                        // corners. A city with no bounds throws here, and that fails the whole
                        // getList.
                        final double aLatitudeS = city.getBounds().getSouthWest().getLat();
                        final double aLongitudeW = city.getBounds().getSouthWest().getLng();
                        final double aLatitudeN = city.getBounds().getNorthEast().getLat();
                        final double aLongitudeE = city.getBounds().getNorthEast().getLng();
                        final IdSource idSource = IdSource.NEXTBIKE;
                        final String domainUrl = country.getDomain();

                        networks.add(new NetworkConfig(id, name, latitude, longitude, locationName, countryCode, companies, hasFreeRacks, hasIrregularRackCounts, aLatitudeS, aLongitudeW, aLatitudeN, aLongitudeE, idSource, domainUrl));
                    }
                }
            }

            return networks;
        }

        /**
         * Turns the live city map into NetworkConfigs with IdSource.WORLDBIKE. This source has no
         * bundled fallback: when the call fails, results stays null and an empty list is returned.
         */
        private List<Network> getWorldBikeNetworks(final WorldBikesService worldBikesService, final Context context) {
            final List<Network> networks = new ArrayList<Network>();
            Map<String, WorldBikeCity> results = null;

            final Response<Map<String, WorldBikeCity>> response = getWorldBikeResponse(worldBikesService);
            if (response != null) {
                Log.d(TAG, "Using live network list for Worldbike.");
                results = response.body();
            } else {
                Log.w(TAG, "Using offline network list for Worldbike");
                CrashReporter.report(new IllegalStateException("Unsuccessful call to Worldbike api."));
            }

            final Set<String> countriesWithoutCodes = new HashSet<>();

            if (results != null) {
                for (Map.Entry<String, WorldBikeCity> city : results.entrySet()) {
                    final WorldBikeCity c = city.getValue();

                    // Cities in the nextbike script group are left out of this source's list, and
                    // so is the city whose id is "toronto" in any letter case.
                    final boolean isNextbikeSource = c.getScriptGroup() != null && c.getScriptGroup().equalsIgnoreCase("nextbike");
                    if (isNextbikeSource) {
                        Log.d(TAG, "Skipping Nextbike city " + c.getId());
                        continue;
                    }
                    final boolean isToronto = c.getId().equalsIgnoreCase("toronto");
                    if (isToronto) {
                        Log.d(TAG, "Skipping Toronto city " + c.getId());
                        continue;
                    }

                    final String id = String.valueOf(c.getId());
                    final String name;
                    // If the operator name already contains the city name, ignoring case, the
                    // operator name is used alone; otherwise the city name and operator name are
                    // joined. For example, city "Lyon" with operator "Velo Lyon" gives "Velo
                    // Lyon", while operator "Velo" gives "Lyon Velo". If either value is null, the
                    // joined form is used.
                    if (c.getOperatorName() != null && c.getCityName() != null && c.getOperatorName().toLowerCase().contains(c.getCityName().toLowerCase())) {
                        name = c.getOperatorName();
                    } else {
                        name = c.getCityName() + " " + c.getOperatorName();
                    }
                    final double latitude = c.getLat();
                    final double longitude = c.getLon();
                    final String locationName = c.getCityName();
                    // A country name with no known code leaves countryCode null, and the name is
                    // collected into the set printed in the warning.
                    final String countryCode = CountryCodes.getCode(c.getCountryName());
                    if (countryCode == null) {
                        countriesWithoutCodes.add(c.getCountryName());
                    }
                    Log.w(TAG, "Country code is null for " + countriesWithoutCodes);
                    final String companies = c.getOperator();
                    // Both rack flags are fixed at true. The bounding box collapses to the single
                    // centre point, with south equal to north and west equal to east.
                    final boolean hasFreeRacks = true;
                    final boolean hasIrregularRackCounts = true;
                    final double aLatitudeS = c.getLat();
                    final double aLongitudeW = c.getLon();
                    final double aLatitudeN = c.getLat();
                    final double aLongitudeE = c.getLon();
                    final IdSource idSource = IdSource.WORLDBIKE;
                    final String domainUrl = null;

                    networks.add(new NetworkConfig(id, name, latitude, longitude, locationName, countryCode, companies, hasFreeRacks, hasIrregularRackCounts, aLatitudeS, aLongitudeW, aLatitudeN, aLongitudeE, idSource, domainUrl));
                }
            }

            return networks;
        }

        /**
         * Returns the raw citybikes list, official and unofficial together, preferring live data
         * over the bundled networks.json. Unlike the other two helpers it can return null, and
         * getList then skips the citybikes part.
         */
        private List<CityBikeNetwork> getCityBikeNetworks(final CityBikesService cityBikesService, final Context context) {
            final Response<NetworkListResponse> response = getNetworkListResponse(cityBikesService);
            if (response != null) {
                Log.d(TAG, "Using live network list for citybikes.");
                return response.body().getNetworks();
            } else {
                Log.w(TAG, "Using offline network list for citybikes");
                CrashReporter.report(new IllegalStateException("Unsuccessful call to city bikes api."));
                return CityBikesServiceProvider.getGson().fromJson(loadOfflineNetworkListAsJSON(context, "networks.json"), NetworkListResponse.class).getNetworks();
            }
        }

        /**
         * Appends a network for each custom-parser id not already present. The presence check
         * compares ids exactly, while the provider choice ignores case. Only bixi-toronto and foli
         * have a provider here, so any other id in that set adds nothing.
         */
        private void addMissingNetworks(final List<Network> networks) {
            if (networks == null) {
                return;
            }

            // Build HashSet to reduce runtime for contains()
            final Set<String> networkIds = new HashSet<>(networks.size());
            for (Network network : networks) {
                networkIds.add(network.getId());
            }

            for (final String networkId : CityBikesService.CITYBIKES_SUPPORTED_NETWORK_IDS_WITH_CUSTOM_PARSER) {
                if (networkIds.contains(networkId)) {
                    continue;
                }

                if ("bixi-toronto".equalsIgnoreCase(networkId)) {
                    networks.add(BikeShareTorontoServiceProvider.getNetwork(networkId));
                } else if ("foli".equalsIgnoreCase(networkId)) {
                    networks.add(FoliServiceProvider.getNetwork(networkId));
                }
            }
        }
    }

    /**
     * Which fields are set depends on the constructor. Networks and the sorted flag are set only
     * for the picker outcome, and networkConfig only for NEW_NETWORK_SELECTED; all other fields
     * stay null or false.
     */
    public static class ResultPackage {
        private Result result;
        private NetworkConfig networkConfig;
        private List<Network> networks;
        private boolean networksSorted;

        ResultPackage(Result result) {
            this.result = result;
        }

        ResultPackage(Result result, List<Network> networks, final boolean networksSorted) {
            this.result = result;
            this.networks = networks;
            this.networksSorted = networksSorted;
        }

        ResultPackage(Result result, NetworkConfig networkConfig) {
            this.result = result;
            this.networkConfig = networkConfig;
        }

        public Result getResult() {
            return result;
        }

        public List<Network> getNetworks() {
            return networks;
        }

        boolean isNetworksSorted() {
            return networksSorted;
        }

        public NetworkConfig getNetworkConfig() {
            return networkConfig;
        }
    }

    /**
     * NetworkSelectionRequesterAsyncTask.onPostExecute maps each value to one listener call,
     * except NETWORK_ALREADY_SELECTED, which notifies nothing.
     */
    enum Result {
        USER_NETWORK_SELECTION_REQUIRED,
        NETWORK_ALREADY_SELECTED,
        NEW_NETWORK_SELECTED,
        OFFLINE,
        ERROR_EXCEPTION,
        REQUIRES_LOCATION_PERMISSION
    }

}
