/*
 * Gathers the app's user settings and per-network state behind one object: network selection is
 * delegated to NetworkConfigManager, several flags go through PreferenceAccess, and the rest are
 * read and written directly in the default SharedPreferences of the held context. Changing the
 * active network also writes the dock-count preference from the network's free-rack flag and
 * clears static state held by StationService, NearbyMapFragment and StationsActivityState. A few
 * static helpers for theme, night-mode toggling and launch count take a Context so they can be
 * called without an instance. Two getters, isStationsAdapterResetRequired and isFirstRun, clear
 * their flag as they read it, so only the first caller after a set sees true.
 */
package com.evtania.cyclenow.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AppConfig {
    /**
     * Holds the last location as "latitude,longitude" text, written by updateLastLocation and
     * parsed back by getLastLocation.
     */
    private final static String PROPERTY_LAST_LOCATION = "PROPERTY_LAST_LOCATION";
    /**
     * Read and cleared only through getNetworkIdLegacy and resetNetworkIdLegacy; the current
     * network id comes from the NetworkConfig held by NetworkConfigManager.
     */
    @Deprecated
    private final static String PROPERTY_NETWORK_ID = "PROPERTY_NETWORK_ID";

    private final static String PROPERTY_MAP_FIRST = "PROPERTY_MAP_FIRST";

    public static final String PROPERTY_APP_NUMBER_LAUNCHES = "PROPERTY_APP_NUMBER_LAUNCHES";
    private final PreferenceAccess preferenceAccess;
    private final Context context;
    /**
     * In-memory one-shot flag, never persisted: set by setStopsAdapterResetRequired and cleared by
     * isStationsAdapterResetRequired.
     */
    private boolean stopsAdapterResetRequired;

    private final NetworkConfigManager networkConfigManager;

    //Options for how to unlock a bike
    public static final String UNLOCK_BIKE_SHORT_LOCATION_FAB = "fab";
    public static final String UNLOCK_BIKE_SHORT_LOCATION_SIDENAV = "sidenav";
    public static final String UNLOCK_BIKE_SHORT_LOCATION_TOOLBAR = "toolbar";
    public static final String UNLOCK_BIKE_SHORT_LOCATION_STATION = "station";
    public static final String UNLOCK_BIKE_SHORT_LOCATION_HIDDEN = "hidden";

    public AppConfig(PreferenceAccess preferenceAccess, Context context, NetworkConfigManager networkConfigManager) {
        this.preferenceAccess = preferenceAccess;
        this.context = context;
        this.networkConfigManager = networkConfigManager;
    }

    public static int getTheme(final Context context){
        return isDarkModeTheme(context) ?
                R.style.AppThemeNightMode : R.style.AppTheme;
    }

    public NetworkConfig getActiveNetworkConfig(){
        return this.networkConfigManager.getActiveNetworkConfig();
    }

    /**
     * A null config skips the dock-count write but still clears the static state and is handed to
     * the manager for storing.
     */
    public void setActiveNetworkConfig(NetworkConfig networkConfig){
        if(networkConfig != null){
            // Stores the inverse of the free-rack flag: a network with showFreeRacks true writes
            // pref_key_ignore_dock_count as false.
            this.setIgnoreDockCountEnabled(!networkConfig.isShowFreeRacks());
        }

        //Some code uses these static values to determine app state, so reset them for the new network
        StationService.NUMBER_STATIONS = null;
        NearbyMapFragment.DRAWN_FLEX_ZONES = false;
        StationsActivityState.setAttemptedFlexzoneFetch(false);
        StationsActivityState.setFlexzones(null);

        // Storing last also drops the manager's cached config, so the next getActiveNetworkConfig
        // parses the value just written.
        this.networkConfigManager.setActiveNetworkConfig(networkConfig);
    }

    /**
     * Used to store a history of the different cities the users has viewed in the app.
     */
    public void addVisitedNetworkConfig(NetworkConfig networkConfig){
        this.networkConfigManager.addVisitedNetworkConfig(networkConfig);
    }

    public List<NetworkConfig> getVisitedNetworkConfigs(){
        return this.networkConfigManager.getVisitedNetworkConfigs();
    }

    /**
     * Returns null when no network has been set; isNetworkSelected and isBikeShareTO build on this
     * result.
     */
    public String getNetworkId(){
        NetworkConfig networkConfig = getActiveNetworkConfig();
        if(networkConfig == null){
            return null;
        }
        return networkConfig.getId();
    }

    public String getCountryCode(){
        NetworkConfig networkConfig = getActiveNetworkConfig();
        if(networkConfig == null){
            return null;
        }
        return networkConfig.getCountryCode();
    }

    public String getNetworkIdLegacy() {
        return getSharedPreferences().getString(PROPERTY_NETWORK_ID, null);
    }

    public void resetNetworkIdLegacy() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Passing null to putString removes the entry, so getNetworkIdLegacy returns null
        // afterwards.
        editor.putString(PROPERTY_NETWORK_ID, null);
        editor.apply();
    }

    public boolean isMapTabDisplayedFirst() {
        // Defaults to true, so the map tab comes first until updateMapFirst writes false.
        return getSharedPreferences().getBoolean(PROPERTY_MAP_FIRST, true);
    }

    public void updateMapFirst(boolean mapFirst) {
        getSharedPreferences()
                .edit()
                .putBoolean(PROPERTY_MAP_FIRST, mapFirst)
                .apply();
    }

    public boolean isNetworkSelected() {
        // A null or whitespace-only id counts as no network selected.
        return StringUtils.isNotBlank(getNetworkId());
    }

    public boolean isPremium() {
        return preferenceAccess.isPremium();
    }

    public boolean updatePremium(boolean enable) {
        return preferenceAccess.updatePremium(enable);
    }

    /**
     * Read-and-clear: returns the current flag and resets it to false, so a second call without a
     * new set returns false.
     */
    public boolean isStationsAdapterResetRequired() {
        boolean isRequired = stopsAdapterResetRequired;

        //Reset for next round
        stopsAdapterResetRequired = false;

        return isRequired;
    }

    public void setStopsAdapterResetRequired(boolean stopsAdapterResetRequired) {
        this.stopsAdapterResetRequired = stopsAdapterResetRequired;
    }

    public boolean isStopListColored() {
        return preferenceAccess.isStopListColored();
    }

    public boolean isAutoPopupKeyboardEnabled(){
        return preferenceAccess.isAutoPopupKeyboardEnabled();
    }

    public boolean isNumericInputForRoutesEnabled(){
        return preferenceAccess.isNumericInputForRoutesEnabled();
    }

    public void updateStopListState(ListConfiguration state) {
        preferenceAccess.updateStopListState(state.name());
    }

    public ListConfiguration getListConfiguration() {
        ListConfiguration listConfiguration = ListConfiguration.NEARBY;

        // The stored text is the enum name written by updateStopListState; it must still match a
        // constant for valueOf to succeed.
        String prop = preferenceAccess.getStopListState();

        // A missing or blank value keeps the NEARBY default.
        if (StringUtils.isNotBlank(prop)) {
            listConfiguration = ListConfiguration.valueOf(prop);
        }

        return listConfiguration;
    }

    /**
     * Same key that toggleNightMode flips; an absent value means the light theme.
     */
    public static boolean isDarkModeTheme(final Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_key_dark_theme", false);
    }


    public boolean isMapBackButtonGoToListView() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean("pref_key_map_back_button", false);
    }

    public boolean isPromoEnabled(String key) {
        return preferenceAccess.isPromoEnabled(key);
    }

    public void disablePromo(String key) {
        preferenceAccess.updatePromoEnabled(false, key);
    }

    public void enablePromo(String key) {
        preferenceAccess.updatePromoEnabled(true, key);
    }

    /**
     * Read-and-clear on the non-backed-up store: the first call on a fresh store returns true and
     * writes false, and each later call returns false.
     */
    public boolean isFirstRun() {
        boolean isFirstRun = preferenceAccess.isFirstRun();

        if(isFirstRun){
            preferenceAccess.updateFirstRun(false);
            return true;
        }else{
            return false;
        }
    }

    public static int getNumberOfAppLaunches(Context context){
        SharedPreferences prefs = getSharedPreferences(context);
        // Returns 0 when nothing has been stored under the launch-count key.
        return prefs.getInt(PROPERTY_APP_NUMBER_LAUNCHES, 0);
    }

    private static SharedPreferences getSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void setFavouritesExpanded(boolean expanded) {
        preferenceAccess.updateFavouritesExpanded(expanded);
    }

    public boolean isFavouritesExpanded() {
        return preferenceAccess.isFavouritesExpanded();
    }

    public static void toggleNightMode(Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously, so the flipped theme value is persisted before the restart
        // call on the next line.
        editor.putBoolean("pref_key_dark_theme", !isDarkModeTheme(activity)).commit();
        SettingsActivity.restartAppForThemeSwitch(activity);
    }

    public void updateLastLocation(Location location) {
        // A null location leaves the previously stored value in place.
        if(location == null) return;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Example: latitude 43.65 and longitude -79.38 are stored as "43.65,-79.38".
        editor.putString(PROPERTY_LAST_LOCATION, location.getLatitude() + "," + location.getLongitude());
        editor.apply();
    }

    public Location getLastLocation() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        String location = sharedPreferences.getString(PROPERTY_LAST_LOCATION, null);

        // A missing or blank value returns null without reporting anything.
        if (StringUtils.isNotBlank(location)) {
            String[] split = location.split(",");

            // Anything other than exactly two parts, such as "43.65" or "1,2,3", is reported to
            // CrashReporter and yields null.
            if (split.length != 2) {
                CrashReporter.report(new IllegalStateException("Malformatted last location in app config."));
                return null;
            }

            double latitude = Double.parseDouble(split[0]);
            double longitude = Double.parseDouble(split[1]);

            Location result = new Location("");
            result.setLatitude(latitude);
            result.setLongitude(longitude);

            return result;
        }

        return null;
    }

    /**
     * When isBikeShareTO is true this returns false regardless of the stored preference.
     */
    public boolean isIgnoreDockCountEnabled() {
        //This feature isn't supported in Toronto
        if(isBikeShareTO()){
            return false;
        }

        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean("pref_key_ignore_dock_count", false);
    }

    private void setIgnoreDockCountEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("pref_key_ignore_dock_count", isEnabled);
        editor.apply();
    }

    private void setUnlockBike(String location) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("pref_key_unlock_bike_location_v2", location);
        editor.apply();
    }

    /**
     * Controls how the user will unlock their bike in the app
     */
    public String getUnlockBikeShortcutLocation(){
        // Falls back to UNLOCK_BIKE_SHORT_LOCATION_FAB when nothing is stored.
        return getSharedPreferences().getString(
                "pref_key_unlock_bike_location_v2", UNLOCK_BIKE_SHORT_LOCATION_FAB
        );
    }

    public String getCustomUnlockBikeAppId(){
        return getSharedPreferences().getString(
                "pref_custom_unlock_bike_app_id", ""
        );
    }

    public boolean isBikeShareTO() {
        // Calling on the constant means a null network id yields false instead of throwing; the
        // comparison ignores case.
        return "bixi-toronto".equalsIgnoreCase(this.getNetworkId());
    }

    /**
     * Static so it can check any config, not only the active one; null gives false.
     */
    public static boolean isNextbikeSource(NetworkConfig networkConfig) {
        if(networkConfig == null){
            return false;
        }

        return networkConfig.getIdSource() == IdSource.NEXTBIKE;
    }
}
