/*
 * Holds the shared ad rules: a premium check, a waiting period measured from a stored first-use
 * timestamp, and gates for requesting and showing interstitials. The timestamp lives in a private
 * SharedPreferences file and is written the first time
 * hasEnoughTimePassedSinceInstallationToShowAds runs. forceAdsToAppear backdates that same entry
 * so the waiting period counts as over. Request and show state is kept in instance fields, so it
 * resets with each new instance.
 */
package com.evtania.cyclenow.firebase.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;

public class AdmobApplicationUtil {
    private static final boolean SUPPRESS_ALERTS_DURING_DEBUG = false;

    private static final String TAG = AdmobApplicationUtil.class.getSimpleName();

    // 3 days
    private static final long WAITING_PERIOD_MS = 3L * 24 * 3600 * 1000;

    private static final String PROPERTY_INSTALL_TIME = "PROPERTY_INSTALL_TIME";

    // preference name for ad purposes
    private static final String PREFERENCE_NAME = "AdmobApplicationUtilPrefName";

    static final String TEST_DEVICE = "C827B952E9CC870D8E1BC29AB6794AD5";
    static final String TEST_DEVICE2 = "3CD5E845009C62F8C9EE8924AF20C2FB";

    private final Context context;
    private final AppConfig appConfig;
    private final RemoteAppConfig remoteAppConfig;

    private InterstitialAd interstitialAd;
    private boolean interstitialAdLoaded = false;
    private boolean interstitialAdShown = false;

    public AdmobApplicationUtil(Context context, AppConfig appConfig, RemoteAppConfig remoteAppConfig) {
        this.context = context;
        this.appConfig = appConfig;
        this.remoteAppConfig = remoteAppConfig;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private void updateInstallTime(long time) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(PROPERTY_INSTALL_TIME, time);
        editor.apply();
        Log.i(TAG, "Install time updated to " + time);
    }

    private long getInstallTime() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(PROPERTY_INSTALL_TIME, 0);
    }

    /**
     * A stored value below 100, including the default 0 when nothing was written, is treated as
     * missing, and the current time is saved and returned. The "install time" is thus the time of
     * the first ad check.
     */
    private long getAndUpdateInstallTime() {
        long installTime = getInstallTime();

        if (installTime < 100) {
            long now = System.currentTimeMillis();
            updateInstallTime(now);
            return now;
        }
        return installTime;
    }

    /**
     * True only when strictly more than 259,200,000 ms have passed since the stored time. Example:
     * with the time stored at T, a check at T + 259,200,000 returns false and one at T +
     * 259,200,001 returns true. The very first call stores now and so returns false.
     */
    boolean hasEnoughTimePassedSinceInstallationToShowAds() {
        long installTime = getAndUpdateInstallTime();
        boolean enoughTimePassedSinceInstall = System.currentTimeMillis() - installTime > WAITING_PERIOD_MS;

        Log.v(TAG, enoughTimePassedSinceInstall ? "Enough time has passed to show ads" : "Not enough time has passed to show ads");
        return enoughTimePassedSinceInstall;
    }

    boolean isPremiumApp() {
        return appConfig.isPremium();
    }

    /**
     * interstitialAdLoaded is set on both abort paths, so after one aborted request every later
     * call on this instance stops at the first check. When all checks pass, nothing is requested
     * and the flag stays false.
     */
    public void requestNewInterstitial() {
        if (interstitialAdLoaded) {
            Log.i(TAG, "Requesting new interstitial: Aborted since it was already requested.");
            return;
        }

        if (isPremiumApp() || !remoteAppConfig.isAdvertisingEnabled()) {
            Log.i(TAG, "Requesting new interstitial: Aborted since app was upgraded or advertising is disabled.");
            interstitialAdLoaded = true;
            return;
        }

        if (!hasEnoughTimePassedSinceInstallationToShowAds()) {
            Log.i(TAG, "Requesting new interstitial: Aborted since not enough time has passed since install.");
            interstitialAdLoaded = true;
            return;
        }
    }

    /**
     * The checks decide only which message is logged; every path returns false.
     */
    public boolean showInterstitial() {
        if (interstitialAdShown) {
            Log.i(TAG, "Show interstitial: Aborted since ad was already shown");
            return false;
        }

        if (isPremiumApp() || !remoteAppConfig.isAdvertisingEnabled()) {
            Log.i(TAG, "Show interstitial: Aborted since app was upgraded");
            return false;
        }

        if (!hasEnoughTimePassedSinceInstallationToShowAds()) {
            Log.i(TAG, "Show interstitial: Aborted since not enough time has passed since install.");
            return false;
        }

        if (interstitialAd == null) {
            Log.w(TAG, "Show interstitial: Aborted since interstitial was not initialized.");
        }
        return false;
    }

    /**
     * Static so it can run without an instance, and it writes the same file and key that
     * getInstallTime reads. The time is set one millisecond past the waiting period, so the strict
     * comparison passes at once. Because the value is far above 100, getAndUpdateInstallTime keeps
     * it rather than replacing it. The method also stores 100 under a launch count key in the
     * default preferences.
     */
    public static void forceAdsToAppear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AdmobApplicationUtil.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long time = System.currentTimeMillis() - AdmobApplicationUtil.WAITING_PERIOD_MS - 1;
        editor.putLong(AdmobApplicationUtil.PROPERTY_INSTALL_TIME, time);
        editor.apply();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("PROPERTY_APP_NUMBER_LAUNCHES", 100);
        editor.apply();
    }
}
