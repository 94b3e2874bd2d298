/*
 * Persists the active network config and the list of visited ones as Gson JSON strings in the
 * non-backed-up preference file obtained from PreferenceAccess. Reads check in-memory fields
 * first: the active config is parsed once and kept until setActiveNetworkConfig clears it, and the
 * list getter returns a held wrapper when one is set. Writers update the stored string and then
 * drop the matching cached field so the next read parses the new value. The static reset clears
 * the visited list without needing an instance, writing an empty string that the list getter
 * treats as an empty list.
 */
package com.evtania.cyclenow.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Stores the active network config and the list of network configs the user has visited.
 */
public class NetworkConfigManager {
    /**
     * JSON of the currently chosen NetworkConfig; a blank or absent value means none is chosen.
     */
    private final static String PROPERTY_ACTIVE_NETWORK_CONFIG = "ACTIVE_NETWORK_CONFIG";
    /**
     * JSON of a NetworkConfigListWrapper, an object holding a networkConfigList array rather than
     * a bare array.
     */
    private final static String PROPERTY_VISITED_NETWORK_CONFIG_LIST = "VISITED_NETWORK_CONFIG_LIST";

    private final Context context;

    //Cached values
    private NetworkConfig activeNetworkConfigCached;
    private NetworkConfigListWrapper networkConfigListWrapperCached;

    public NetworkConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Null input is ignored, and a config whose id is already listed is not added again, so the
     * first stored copy for each id is kept even if a later one differs.
     */
    void addVisitedNetworkConfig(NetworkConfig networkConfig) {
        if (networkConfig == null) {
            return;
        }

        NetworkConfigListWrapper networkConfigListWrapper = this.getNetworkConfigListWrapper();

        //Check if we have seen this before
        for (NetworkConfig existingNetworkConfig : networkConfigListWrapper.getNetworkConfigList()) {
            if (existingNetworkConfig.getId().equals(networkConfig.getId())) {
                return;
            }
        }

        // Mutates the wrapper's list in place, then rewrites the whole list to preferences.
        networkConfigListWrapper.getNetworkConfigList().add(networkConfig);

        //Update the store with the new value
        SharedPreferences.Editor editor = this.getSharedPreferences().edit();
        editor.putString(PROPERTY_VISITED_NETWORK_CONFIG_LIST, serializeList(networkConfigListWrapper));
        editor.apply();

        //Reset cached value so we reload the updated network config list wrapper
        this.networkConfigListWrapperCached = null;
    }

    /**
     * Clears the stored list of visited network configs.
     */
    public static void resetVisitedNetworkConfigs(Context context){
        SharedPreferences.Editor editor = PreferenceAccess.getNonBackedUpPreferences(context).edit();
        // Writes an empty string rather than removing the key; getNetworkConfigListWrapper turns a
        // blank value into a new empty wrapper.
        editor.putString(PROPERTY_VISITED_NETWORK_CONFIG_LIST, "");
        editor.apply();
    }

    List<NetworkConfig> getVisitedNetworkConfigs() {
        // Hands back the wrapper's own list rather than a copy.
        return getNetworkConfigListWrapper().getNetworkConfigList();
    }

    NetworkConfig getActiveNetworkConfig(){
        if(this.activeNetworkConfigCached != null){
            return this.activeNetworkConfigCached;
        }

        // Example: on a fresh store the key is absent, "" comes back and the method returns null
        // without caching, so every call re-reads until a config is set.
        String config = this.getSharedPreferences().getString(PROPERTY_ACTIVE_NETWORK_CONFIG, "");

        if(StringUtils.isBlank(config)){
            return null;
        }

        this.activeNetworkConfigCached = this.deserialize(config);
        return this.activeNetworkConfigCached;
    }

    void setActiveNetworkConfig(NetworkConfig networkConfig){
        //Update the store with the new value
        SharedPreferences.Editor editor = this.getSharedPreferences().edit();
        // apply updates the in-memory preferences at once, so the cache reset below lets the next
        // read parse this value even before the disk write finishes.
        editor.putString(PROPERTY_ACTIVE_NETWORK_CONFIG, this.serialize(networkConfig));
        editor.apply();

        //Reset cached value so we reload the updated value
        this.activeNetworkConfigCached = null;
    }

    private NetworkConfigListWrapper getNetworkConfigListWrapper() {
        if (this.networkConfigListWrapperCached != null) {
            return this.networkConfigListWrapperCached;
        }

        String wrapper = this.getSharedPreferences().getString(PROPERTY_VISITED_NETWORK_CONFIG_LIST, "");
        NetworkConfigListWrapper networkConfigListWrapper;

        // A blank or absent value gives a new empty wrapper instead of parsing.
        if (StringUtils.isBlank(wrapper)) {
            networkConfigListWrapper = new NetworkConfigListWrapper();
        } else {
            networkConfigListWrapper = this.deserializeList(wrapper);
        }

        return networkConfigListWrapper;
    }

    private NetworkConfig deserialize(String input){
        // A new Gson per call; the JSON keys must match NetworkConfig's field names.
        return new Gson().fromJson(input, NetworkConfig.class);
    }

    private String serialize(NetworkConfig networkConfig){
        return new Gson().toJson(networkConfig);
    }

    private NetworkConfigListWrapper deserializeList(String input) {
        return new Gson().fromJson(input, NetworkConfigListWrapper.class);
    }

    private String serializeList(NetworkConfigListWrapper object) {
        return new Gson().toJson(object);
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceAccess.getNonBackedUpPreferences(this.context);
    }

    /**
     * Wrapping the list in a class lets deserializeList pass NetworkConfigListWrapper.class and
     * still get NetworkConfig elements back.
     */
    private static class NetworkConfigListWrapper {
        private final List<NetworkConfig> networkConfigList;

        NetworkConfigListWrapper() {
            this.networkConfigList = new ArrayList<>();
        }

        List<NetworkConfig> getNetworkConfigList() {
            return networkConfigList;
        }
    }
}
