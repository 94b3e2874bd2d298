/*
 * Wraps the Firebase Remote Config singleton. The constructor applies a one-hour minimum fetch
 * interval and XML defaults. fetchAndActivateConfig then fetches and activates fresh values
 * asynchronously, and the getters read typed values by key from whatever set is active. Only when
 * activation replaces the active values does it record the app's network id as an analytics user
 * property and notify a weakly held listener. The advertising checks combine a global flag with a
 * network-specific one.
 */
package com.evtania.cyclenow.firebase.config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class RemoteAppConfig {
    private static final String TAG = RemoteAppConfig.class.getSimpleName();

    public interface RemoteAppConfigListener {
        void onActivatedFetched();
    }

    public interface RemoteProperty {
        String ADVERTISING_ENABLED = "ADVERTISING_ENABLED";
        String ADVERTISING_ENABLED_FOR_BST = "ADVERTISING_ENABLED_FOR_BST";

        String UNLOCK_BIKE_ENABLED = "UNLOCK_BIKE_ENABLED";

        String ALERT_REVISION = "ALERT_REVISION";
        String ALERT_ENABLED = "ALERT_ENABLED";
        String ALERT_IS_URGENT = "ALERT_IS_URGENT";
        String ALERT_MSG = "ALERT_MSG";
        String ALERT_NETWORK_ID_AFFECTED = "ALERT_NETWORK_ID_AFFECTED";

        String FORCED_APP_UPDATE_REQUIRED = "FORCED_APP_UPDATE_REQUIRED";
        String FORCED_APP_UPDATE_MIN_VERSION = "FORCED_APP_UPDATE_MIN_VERSION";
    }

    private final FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * One hour in seconds (3600). It serves both as the settings' minimum fetch interval and as
     * the explicit interval passed to fetch.
     */
    private static long CACHE_EXPIRATION = TimeUnit.HOURS.toSeconds(1);
    private final AppConfig appConfig;

    public RemoteAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        init();
    }

    /**
     * Both calls return tasks that are not awaited, so reads made right after construction can run
     * before the XML defaults are in place.
     */
    private void init() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(CACHE_EXPIRATION)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public void fetchAndActivateConfig(RemoteAppConfigListener listener) {
        // Held weakly so a pending fetch does not keep the listener reachable. If it has been
        // collected by the time activation ends, the callback is skipped without any log.
        final WeakReference<RemoteAppConfigListener> listenerWeakRef = new WeakReference<>(listener);
        firebaseRemoteConfig.fetch(CACHE_EXPIRATION).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activate()
                            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> task) {
                                    // activate() yields true only when fetched values replaced the
                                    // active ones. A successful activation with nothing new gives
                                    // false, falls through to the error log and does not notify
                                    // the listener.
                                    if (task.isSuccessful() && task.getResult().booleanValue()) {
                                        // A null or blank network id is recorded as "none".
                                        String netId = StringUtils.defaultIfBlank(appConfig.getNetworkId(), "none");
                                        GoogleAnalyticsHelper.setUserProperty("network", netId);

                                        RemoteAppConfigListener listener = listenerWeakRef.get();
                                        if (listener != null) {
                                            // Listener exceptions go to CrashReporter instead of
                                            // propagating out of the Firebase callback.
                                            try {
                                                listener.onActivatedFetched();
                                            } catch (Exception e) {
                                                CrashReporter.report(e);
                                            }
                                        }
                                        return;
                                    }

                                    Log.e(TAG, "There was a problem activating fetched remote config.");
                                }
                            });
                    // Returns so a successful fetch does not also log the fetch error below.
                    return;
                }

                Log.e(TAG, "There was a problem fetching remote config.");
            }
        });
    }

    /**
     * Examples: a null id gives false; "BIXI-Toronto" (compared case-insensitively) with the
     * global flag true gives the ADVERTISING_ENABLED_FOR_BST value; any other id gives the global
     * flag alone.
     */
    public boolean isAdvertisingEnabled() {
        String networkId = this.appConfig.getNetworkId();
        return networkId != null
                && getBoolean(RemoteProperty.ADVERTISING_ENABLED)
                && (!networkId.equalsIgnoreCase("bixi-toronto") || isAdvertisingEnabledForBikeShareToronto());
    }

    public boolean isAdvertisingEnabledForBikeShareToronto() {
        return getBoolean(RemoteProperty.ADVERTISING_ENABLED_FOR_BST);
    }

    @Deprecated
    public boolean isUnlockBikeEnabled() {
        return getBoolean(RemoteProperty.UNLOCK_BIKE_ENABLED);
    }

    /**
     * For a key with neither a remote nor an XML default value, Firebase returns its static
     * default: 0, an empty string or false.
     */
    public long getLong(String key) {
        return firebaseRemoteConfig.getLong(key);
    }

    public String getString(String key) {
        return firebaseRemoteConfig.getString(key);
    }

    public String getNBAPIKey() {
        return firebaseRemoteConfig.getString("NB_API_KEY");
    }

    public boolean getBoolean(String key) {
        return firebaseRemoteConfig.getBoolean(key);
    }

    /**
     * Reads the same key as RemoteProperty.ALERT_ENABLED, written here as a literal.
     */
    public boolean isServiceAlertEnabled() {
        return firebaseRemoteConfig.getBoolean("ALERT_ENABLED");
    }

    public boolean isFlexzoneEnabled() {
        return firebaseRemoteConfig.getBoolean("FLEX_ZONE_ENABLED");
    }
}
