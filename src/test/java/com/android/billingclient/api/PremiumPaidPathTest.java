/*
 * Drives the paid premium path through the billing client's package-private fields. Each test
 * stocks BillingClient.ownedPurchases or sets flowBuys, launches the stations screen, and checks
 * four things: the premium preference, purchase acknowledgement, the ad banner and the go-premium
 * drawer item. setUp starts the server, places the device and stores an active network before each
 * launch, and tearDown stops the server and resets the static billing state. The billing screen
 * and the stations screen only meet through that preference and the activity result, which the
 * second test hands over by hand.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.billing.BillingActivity;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import bikeshare.server.BikeShareStandInServer;

/** The paid path, which only a test may open: the billing stand-in's paid seams are package-private. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPaidPathTest {
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.placeDevice(52.52, 13.405);
        Application app = RuntimeEnvironment.getApplication();
        // Storing an active network before launch lets the stations screen open on that network
        // instead of a network picker, as DrawerActionsTest.appConfig does.
        new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app)).setActiveNetworkConfig(new NetworkConfig(
                "callabike-berlin", "Call a Bike", 52.52, 13.405, "Berlin", "DE", "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
    }

    @After
    public void tearDown() {
        server.stop();
        // Both billing fields are static, so without this reset an owned purchase or a buying flow
        // would carry into the next test in the same runtime.
        BillingClient.ownedPurchases.clear();
        BillingClient.flowBuys = false;
    }

    private static boolean premium() {
        // Reads the stored flag directly, and gives false when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("PROPERTY_KEY_PREMIUM", false);
    }

    private static boolean goPremiumShown(StationsActivity stations) {
        // The menu is invalidated and the looper idled before the item's visibility is read, so
        // the read sees the rebuilt menu.
        stations.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return ((NavigationView) stations.findViewById(R.id.nav_view_menu)).getMenu().findItem(R.id.nav_go_premium).isVisible();
    }

    @Test
    public void firstRunRestoresAnOwnedUpgrade() {
        Purchase owned = new Purchase(Arrays.asList("cycle_now_premium_upgrade"), "token", Purchase.PurchaseState.PURCHASED, false);
        // The purchase exists before launch, so premium can only turn true by the app finding it
        // on start.
        BillingClient.ownedPurchases.add(owned);
        StationsActivity stations = AppHost.launch().get();
        AppHost.settle(2);
        assertTrue(premium());
        assertTrue(owned.isAcknowledged());
        assertEquals(View.GONE, stations.findViewById(R.id.adView).getVisibility());
        assertFalse(goPremiumShown(stations));
    }

    @Test
    public void buyingOnTheBillingScreenUpgradesTheStationsScreen() {
        StationsActivity stations = AppHost.launch().get();
        AppHost.settle(2);
        assertFalse(premium());
        assertTrue(goPremiumShown(stations));

        // With flowBuys set, the billing flow ends in a purchase, which the asserts below find as
        // the first entry of ownedPurchases.
        BillingClient.flowBuys = true;
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
                new Intent(stations, BillingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        billing.findViewById(R.id.buttonRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium());
        assertTrue(BillingClient.ownedPurchases.get(0).isAcknowledged());
        assertEquals(View.GONE, billing.findViewById(R.id.buttonRemoveAds).getVisibility());
        assertEquals(View.VISIBLE, billing.findViewById(R.id.happyFace).getVisibility());

        billing.onBackPressed();
        ShadowActivity shadow = shadowOf(billing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is passed by hand with the request code the drawer uses for the billing
        // screen, and nothing here delivers it to the stations screen on its own.
        stations.onActivityResult(BillingActivity.BILLING_ACTIVITY_RESULT, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(View.GONE, stations.findViewById(R.id.adView).getVisibility());
        assertFalse(goPremiumShown(stations));
    }
}
