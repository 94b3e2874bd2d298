/*
 * Reads and writes individual settings in two SharedPreferences stores: the default preferences of
 * the held or application context, and a private file named NonBackedUpPreference. First-run state
 * and the app version code live in the private file, and NetworkConfigManager reaches the same
 * file through the package-private static getter; every other key here uses the default store.
 * Most setters write with apply, while updatePremium uses commit and returns whether the write
 * succeeded. Absent values read as true for first run and promos, -1 for the realm version, 0 for
 * the version code, null for the stop-list state and false for the other flags.
 */
package com.evtania.cyclenow.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps Shared Preferences access for config use cases
 */
public class PreferenceAccess {
    /**
     * First-run flag key, read and written only in the non-backed-up file.
     */
    private static final String PROPERTY_FIRST_FUN = "PROPERTY_FIRST_FUN";
    private static final String PROPERTY_APP_VERSION_CODE = "PROPERTY_APP_VERSION_CODE";

    private static final String PROPERTY_KEY_PREMIUM = "PROPERTY_KEY_PREMIUM";
    private static final String PROPERTY_STOP_LIST_STATE = "PROPERTY_STOP_LIST_STATE";
    private static final String PROPERTY_STOP_LIST_FAVOURITES_EXPANDED = "PROPERTY_STOP_LIST_FAVOURITES_EXPANDED";

    private static final String PROPERTY_NEXTBUS_REALM_VERSION = "PROPERTY_NEXTBUS_REALM_VERSION";

    private Context context;

    public PreferenceAccess(Context context){
        this.context = context;
    }

    private SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    private static SharedPreferences getSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * This file is shared with NetworkConfigManager, which keeps the active and visited network
     * configs in it.
     */
    private static final String NON_BACKED_UP_PREFERENCE_NAME = "NonBackedUpPreference";

    private SharedPreferences getNonBackedUpPreferences(){
        return this.context.getSharedPreferences(NON_BACKED_UP_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    static SharedPreferences getNonBackedUpPreferences(Context context){
        return context.getSharedPreferences(NON_BACKED_UP_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    int getNextbusRealmVersion() {
        return getSharedPreferences().getInt(PROPERTY_NEXTBUS_REALM_VERSION, -1);
    }

    /**
     * The caller's key is used directly as the preference name in the default store; a key never
     * written reads as enabled.
     */
    boolean isPromoEnabled(String key) {
        return getSharedPreferences().getBoolean(key, true);
    }

    void updatePromoEnabled(boolean enabled, String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.putBoolean(key, enabled);
        editor.apply();
    }

    boolean isPremium() {
        return getSharedPreferences().getBoolean(PROPERTY_KEY_PREMIUM, false);
    }

    boolean isAutoPopupKeyboardEnabled() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        return sharedPreferences.getBoolean("pref_key_auto_popup_keyboard", false);
    }


    boolean isStopListColored() {
        return getSharedPreferences().getBoolean("pref_key_colored_stop_list_categories", false);
    }

    boolean updatePremium(boolean enable) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.putBoolean(PROPERTY_KEY_PREMIUM, enable);
        // commit writes synchronously and returns false if the write fails;
        // AppConfig.updatePremium passes this result on to its caller.
        return editor.commit();
    }

    String getStopListState() {
        // Null when never written; AppConfig.getListConfiguration then falls back to NEARBY.
        return getSharedPreferences().getString(PROPERTY_STOP_LIST_STATE, null);
    }

    void updateStopListState(String state) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.putString(PROPERTY_STOP_LIST_STATE, state);
        editor.apply();
    }

    boolean isFirstRun() {
        SharedPreferences sharedPreferences = getNonBackedUpPreferences();
        return sharedPreferences.getBoolean(PROPERTY_FIRST_FUN, true);
    }

    void updateFirstRun(boolean firstRun) {
        SharedPreferences.Editor editor = getNonBackedUpPreferences().edit();
        editor.putBoolean(PROPERTY_FIRST_FUN, firstRun);
        editor.apply();
    }

    boolean isNumericInputForRoutesEnabled() {
        return getSharedPreferences().getBoolean("pref_key_numeric_input_routes", false);
    }

    boolean isFavouritesExpanded() {
        return getSharedPreferences().getBoolean(PROPERTY_STOP_LIST_FAVOURITES_EXPANDED, false);
    }

    void updateFavouritesExpanded(boolean expanded) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.putBoolean(PROPERTY_STOP_LIST_FAVOURITES_EXPANDED, expanded);
        editor.apply();
    }

    public static int getAppVersionCode(final Context context){
        // Returns 0 when updateAppVersionCode has never run against this store.
        return getNonBackedUpPreferences(context).getInt(PROPERTY_APP_VERSION_CODE, 0);
    }

    public static void updateAppVersionCode(final Context context){
        SharedPreferences.Editor editor = getNonBackedUpPreferences(context).edit();
        // Stores a fixed literal, so getAppVersionCode returns that same number after any call.
        editor.putInt(PROPERTY_APP_VERSION_CODE, 252160000);
        editor.apply();
    }
}
