package com.evtania.cyclenow.activity.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.util.InvokeLimiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnlockBikeTest {

    /**
     * Writes the shortcut place straight into the default shared preferences with commit, so the
     * value is stored synchronously before the menu is rebuilt and the helper reads it.
     */
    private static void placeShortcut(Activity activity, String location) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_key_unlock_bike_location_v2", location).commit();
    }

    /** From the FAB: the intro once, then (no app for this network) the dialog that sends the user to set an app id. */
    @Test
    public void unlockFromEachPlaceTheSettingPutsIt() throws Exception {
        // The server is stopped in the finally block, so a failed assertion still shuts it down.
        BikeShareStandInServer server = AppHost.startServer();
        try {
            AppHost.placeDevice(52.52, 13.405);
            DrawerActionsTest.appConfig("callabike-berlin", IdSource.CITYBIKES);
            StationsActivity activity = AppHost.launch().get();
            AppHost.settle(2);
            assertEquals(View.VISIBLE, activity.fabUnlockPersistent.getVisibility());

            // Idling the main looper after the click lets the intro dialog show before its decor
            // view text is read.
            activity.fabUnlockPersistent.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppHost.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(activity.getString(R.string.unlock_bike_dialog_title)));
            // The first positive press closes the intro and the second accepts the dialog that
            // leads to settings, as the test comment describes.
            DrawerActionsTest.press(DialogInterface.BUTTON_POSITIVE);
            DrawerActionsTest.press(DialogInterface.BUTTON_POSITIVE);
            // getNextStartedActivity removes the intent from the shadow's queue, so each later
            // assertion sees only the activity started by its own entry point.
            assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // The intro is not shown again; the drawer and the toolbar reach the same helper.
            placeShortcut(activity, AppConfig.UNLOCK_BIKE_SHORT_LOCATION_SIDENAV);
            // Invalidating the options menu and idling the looper rebuilds the toolbar menu, so
            // item visibility reflects the new preference.
            activity.invalidateOptionsMenu();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.navigationViewMenu.getMenu().findItem(R.id.nav_unlock_bike).isVisible());
            assertFalse(activity.getToolbar().getMenu().findItem(R.id.action_unlock_bike_toolbar).isVisible());
            DrawerActionsTest.pick(activity, R.id.nav_unlock_bike);
            // One press is enough here because the intro was already shown on the first run.
            DrawerActionsTest.press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            placeShortcut(activity, AppConfig.UNLOCK_BIKE_SHORT_LOCATION_TOOLBAR);
            activity.invalidateOptionsMenu();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.navigationViewMenu.getMenu().findItem(R.id.nav_unlock_bike).isVisible());
            assertTrue(activity.getToolbar().getMenu().findItem(R.id.action_unlock_bike_toolbar).isVisible());
            // performIdentifierAction runs the toolbar item as a tap would, without needing its
            // view to be laid out.
            activity.getToolbar().getMenu().performIdentifierAction(R.id.action_unlock_bike_toolbar, 0);
            shadowOf(Looper.getMainLooper()).idle();
            DrawerActionsTest.press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            placeShortcut(activity, AppConfig.UNLOCK_BIKE_SHORT_LOCATION_STATION);
            // For the station place only the helper's flags are checked; no entry is clicked.
            assertTrue(activity.unlockBikeHelper.isVisibleOnStation());
            assertFalse(activity.unlockBikeHelper.isVisibleAsFAB());
        } finally {
            server.stop();
        }
    }

    /**
     * Bare activity that serves as context for unlock and install; appChosenPerNetwork sets it
     * first, so both helpers need it set before they are called.
     */
    private Activity screen;

    /**
     * Builds the network's config and stores the custom app id. It marks the intro as recorded and
     * clears earlier dialogs, so getLatestDialog afterwards refers only to this call. It returns
     * null when the helper started no activity.
     */
    private Intent unlock(String networkId, IdSource source, String customAppId) {
        AppConfig appConfig = DrawerActionsTest.appConfig(networkId, source);
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("pref_custom_unlock_bike_app_id", customAppId).commit();
        InvokeLimiter invokeLimiter = new InvokeLimiter(screen);
        invokeLimiter.recordTimestamp(InvokeLimiter.RESOURCE_INTRO_MESSAGE);
        ShadowDialog.reset();
        new UnlockBikeHelper(appConfig, invokeLimiter, screen, new RemoteAppConfig(appConfig)).unlockBike(null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The resolve info is keyed on a launcher intent restricted to the package, so a package
     * manager query for that package's launcher finds this fake activity.
     */
    private void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    @Test
    public void appChosenPerNetwork() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // With no custom id and nothing installed, each of these networks yields a market details
        // link for its package.
        assertEquals("market://details?id=com.lyft.android.torontoapp", unlock("bixi-toronto", IdSource.CITYBIKES, "").getDataString());
        assertEquals("market://details?id=de.nextbike", unlock("leipzig", IdSource.NEXTBIKE, "").getDataString());
        assertEquals("market://details?id=de.nextbike", unlock("wrm-wroclaw", IdSource.CITYBIKES, "").getDataString());
        // For this network no activity starts and a dialog is left showing instead.
        assertNull(unlock("callabike-berlin", IdSource.CITYBIKES, ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        install("com.lyft.android.torontoapp");
        // Once the package is installed, the result is a launch intent with a component rather
        // than a store link.
        assertEquals("com.lyft.android.torontoapp", unlock("divvy", IdSource.CITYBIKES, "").getComponent().getPackageName());

        // The user's own app id wins where it opens; where it doesn't, its store page is offered.
        install("com.example.bikes");
        // The padded id still resolves to the installed package, which shows that the custom id is
        // trimmed before use.
        assertEquals("com.example.bikes", unlock("callabike-berlin", IdSource.CITYBIKES, " com.example.bikes ").getComponent().getPackageName());
        assertEquals("market://details?id=com.example.missing", unlock("callabike-berlin", IdSource.CITYBIKES, "com.example.missing").getDataString());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
    }
}
