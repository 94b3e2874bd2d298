/*
 * Shows or hides the banner ad in one activity's layout, deciding from the premium flag, the
 * remote advertising switch and the install-age check held by AdmobApplicationUtil. bindAdView
 * looks up the ad view lazily and caches it, and loadBanner acts at most once per instance.
 * Constructing an instance also installs the test device IDs into the Mobile Ads SDK's request
 * configuration.
 */
package com.evtania.cyclenow.firebase.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Set your test devices in this class.
 */
public class AdmobActivityUtil {
    private static final String TAG = AdmobActivityUtil.class.getSimpleName();

    private static final String TEST_DEVICE_SAMSUNG_S20 = "2E4642118C1475B08FB645E261AAE05F";

    private static final List<String> TEST_DEVICE_IDS = Arrays.asList(
            TEST_DEVICE_SAMSUNG_S20,
            "58D5813E72A0FA7C87A5D05884CF517A",
            "65CF76394D666DE514252E3AA4DD6BCC",
            "2BB3A43ED96CE2BE411DAE05BC3F80D0",
            "8A2548FEB1DF86E412B87CCD8D6AD209",
            "B4854F0008E4BA74283AD8F3601C66ED");

    private final Activity activity;
    private final AdmobApplicationUtil admobApplicationUtil;
    private final RemoteAppConfig remoteAppConfig;

    private AdView adView;
    private boolean loadedBanner = false;

    /**
     * MobileAds.setRequestConfiguration applies to the whole process, so each new instance
     * replaces it with the same test device list.
     */
    public AdmobActivityUtil(Activity activity, AdmobApplicationUtil admobApplicationUtil, RemoteAppConfig remoteAppConfig) {
        this.activity = activity;
        this.admobApplicationUtil = admobApplicationUtil;
        this.remoteAppConfig = remoteAppConfig;

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(TEST_DEVICE_IDS).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public void hideBanner() {
        bindAdView();
        adView.setVisibility(View.GONE);
    }

    /**
     * The flag is set before any check. A banner hidden for premium or disabled advertising, or
     * skipped during the waiting period, is therefore not reconsidered by later calls on this
     * instance.
     */
    public void loadBanner() {
        if (loadedBanner) {
            Log.i(TAG, "Already loaded banner for " + activity.getTitle());
            return;
        } else {
            loadedBanner = true;
        }

        bindAdView();

        if (admobApplicationUtil.isPremiumApp() || !remoteAppConfig.isAdvertisingEnabled()) {
            Log.i(TAG, "Hiding banner.");
            adView.setVisibility(View.GONE);
            return;
        }

        // Within the waiting period the view's visibility is left as the layout set it.
        if (!admobApplicationUtil.hasEnoughTimePassedSinceInstallationToShowAds()) {
            return;
        }

        adView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Log.i(TAG, "Making banner request for " + activity.getTitle());
    }

    /**
     * Looks the view up only while none is cached; when it is found, its height is set to a smart
     * banner's height in this activity's pixels.
     */
    private void bindAdView() {
        if (adView == null) {
            adView = activity.findViewById(R.id.adView);

            if (adView != null) {
                LayoutParams layoutParams = adView.getLayoutParams();
                layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(activity);
            }
        }
    }
}
