/*
 * Launches the stations screen with a stored network and taps each drawer item in turn. It checks
 * list-mode changes in AppConfig, the intents for settings, mail, rating, the follow page, sharing
 * and billing, the promo item's hide and undo, and the night-mode restart. pick, clickText and
 * press each idle the main looper after acting, so asserts see posted work. appConfig and
 * clickText are also used by RemoteConfigAlertsTest.
 */
package com.evtania.cyclenow.activity.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.billing.BillingActivity;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.placeDevice(52.52, 13.405);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's own AppConfig over the same preferences; sets the network so the picker is skipped. */
    public static AppConfig appConfig(String networkId, IdSource source) {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig appConfig = new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));
        // A null id clears the active network, which RemoteConfigAlertsTest uses for a user with
        // no network. Any other id gets the same coordinates and bounds, with only the id, name
        // and id source varying.
        appConfig.setActiveNetworkConfig(networkId == null ? null : new NetworkConfig(networkId, networkId, 52.52, 13.405,
                "Berlin", "DE", "DB", true, false, 52.4, 13.2, 52.6, 13.6, source, null));
        return appConfig;
    }

    /** Picks a drawer item as the user does: the drawer is open, the item tapped, the drawer closes. */
    public static void pick(StationsActivity activity, int itemId) {
        // The false argument opens and closes the drawer without animation, so no animation has to
        // run out before the item is handled.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // Runs the item's selection handling as a tap would, with no flags.
        activity.navigationViewMenu.getMenu().performIdentifierAction(itemId, 0);
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickText(View root, String text) {
        // A match needs equal text and a shown view, and every matching view in the tree is
        // clicked, not just the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        // Idling runs once per call, including each recursive call, so every visited view costs
        // one idle pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        AppConfig appConfig = appConfig("callabike-berlin", IdSource.CITYBIKES);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(3);
        // getNextStartedActivity takes the oldest queued intent off the shadow's list, so each
        // check below consumes the intent of the pick just before it.
        ShadowActivity shadow = shadowOf(activity);

        pick(activity, R.id.nav_item_favourites);
        assertEquals(ListConfiguration.FAVOURITES, appConfig.getListConfiguration());
        assertTrue(activity.stationsTabsController.isViewingList());
        pick(activity, R.id.nav_item_nearby_list);
        assertEquals(ListConfiguration.NEARBY, appConfig.getListConfiguration());

        pick(activity, R.id.nav_item_settings);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        pick(activity, R.id.nav_feedback);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(Arrays.asList("support@stationfinder.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("callabike-berlin"));

        pick(activity, R.id.nav_rate);
        assertEquals("market://details?id=com.evtania.cyclenow", shadow.getNextStartedActivity().getDataString());

        pick(activity, R.id.nav_follow_us);
        Intent follow = shadow.getNextStartedActivity();
        assertEquals("http://instagram.com/_u/stationfinder", follow.getDataString());
        assertEquals("com.instagram.android", follow.getPackage());

        pick(activity, R.id.nav_invite_friends);
        // The first positive press answers the opening dialog and brings up a second one with a
        // text field. The second press sends the entered text.
        press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog enter = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) enter.findViewById(R.id.promo_input)).setText("great maps");
        press(DialogInterface.BUTTON_POSITIVE);
        // The share intent arrives inside EXTRA_INTENT of the started intent, the form a chooser
        // intent takes.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("great maps #CycleNow https://cyclenow.example", share.getStringExtra(Intent.EXTRA_TEXT));

        pick(activity, R.id.nav_go_premium);
        // The request code is BILLING_ACTIVITY_RESULT, the same code PremiumPaidPathTest passes
        // back to onActivityResult.
        ShadowActivity.IntentForResult billing = shadow.getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), billing.intent.getComponent().getClassName());
        assertEquals(BillingActivity.BILLING_ACTIVITY_RESULT, billing.requestCode);

        // The promo item: shown, opens its page, hides with its close button, comes back with undo.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem promo = activity.navigationViewMenu.getMenu().findItem(R.id.nav_promo_generic_dedux);
        assertTrue(promo.isVisible());
        pick(activity, R.id.nav_promo_generic_dedux);
        assertEquals("https://sideapp.example", shadow.getNextStartedActivity().getDataString());
        ((ViewGroup) promo.getActionView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promo.isVisible());
        // The undo control is found by its label anywhere under the content view.
        clickText(activity.findViewById(android.R.id.content), activity.getString(R.string.undo));
        assertTrue(promo.isVisible());

        // Night mode: the theme flips and the app restarts on the stations screen.
        pick(activity, R.id.nav_night_mode);
        assertTrue(AppConfig.isDarkModeTheme(activity));
        assertEquals(StationsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The screen finishes while a new stations screen has been started.
        assertTrue(activity.isFinishing());
    }
}
