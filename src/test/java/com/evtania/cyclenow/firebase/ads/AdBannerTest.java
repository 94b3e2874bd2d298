/*
 * Checks when the banner loads: only once the install time is more than three days in the past,
 * not for premium users, and not on Bike Share Toronto by default. banner() builds a bare activity
 * holding an AdView with the id the loader looks up and calls loadBanner on it. installedAgo
 * rewrites the stored install time. The same util and remote config are reused until the network
 * changes, so each step builds on the previous one.
 */
package com.evtania.cyclenow.firebase.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.DrawerActionsTest;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    private AdView banner(AdmobApplicationUtil util, RemoteAppConfig remote) {
        // A new activity per call, so each banner starts without a loaded request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        AdView adView = new AdView(activity);
        adView.setId(R.id.adView);
        root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        activity.setContentView(root);
        new AdmobActivityUtil(activity, util, remote).loadBanner();
        return adView;
    }

    private static void installedAgo(Duration duration) {
        // Writes the stored install time directly; commit saves it before the next check reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdmobApplicationUtilPrefName", 0).edit()
                .putLong("PROPERTY_INSTALL_TIME", System.currentTimeMillis() - duration.toMillis()).commit();
    }

    @Test
    public void bannerOnlyForUnpaidUsersAfterTheWaitingDays() {
        AppConfig appConfig = DrawerActionsTest.appConfig("callabike-berlin", IdSource.CITYBIKES);
        RemoteAppConfig remote = new RemoteAppConfig(appConfig);
        AdmobApplicationUtil util = new AdmobApplicationUtil(RuntimeEnvironment.getApplication(), appConfig, remote);

        // The first check starts the three days; exactly three days is still too soon.
        assertNull(banner(util, remote).getLoadedAdRequest());
        // One minute short of three days is too soon; one second past three days is enough.
        installedAgo(Duration.ofDays(3).minusSeconds(60));
        assertFalse(util.hasEnoughTimePassedSinceInstallationToShowAds());
        installedAgo(Duration.ofDays(3).plusSeconds(1));
        AdView adView = banner(util, remote);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(adView.getLoadedAdRequest());

        // Going premium hides the banner and loads no request, even though the waiting time has
        // passed.
        appConfig.updatePremium(true);
        adView = banner(util, remote);
        assertEquals(View.GONE, adView.getVisibility());
        assertNull(adView.getLoadedAdRequest());

        // Premium is reset so the last check depends only on the network; the install time from
        // earlier stays stored.
        appConfig.updatePremium(false);
        // Bike Share Toronto has its own switch, off by default.
        appConfig = DrawerActionsTest.appConfig("bixi-toronto", IdSource.CITYBIKES);
        remote = new RemoteAppConfig(appConfig);
        assertEquals(View.GONE, banner(new AdmobApplicationUtil(RuntimeEnvironment.getApplication(), appConfig, remote), remote).getVisibility());
    }
}
