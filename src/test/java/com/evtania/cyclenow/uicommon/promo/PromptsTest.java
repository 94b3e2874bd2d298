/*
 * Tests two prompts in one launch of the stations screen against the local server. First the
 * launch-count rule is checked directly on RateAppDialog, and the count is left at 40. Then the
 * screen is launched: its first coach tip must be visible, and tapping "Got it" records the tip as
 * completed. Last, the latest dialog's positive button must open the store page and mark the rate
 * dialog acknowledged. The server stops in the finally block even if an assertion fails.
 */
package com.evtania.cyclenow.uicommon.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.activity.stations.DrawerActionsTest;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /** A coach tip on the first screen, and the rate dialog once the app has been launched more than 40 times. */
    @Test
    public void coachTipAndRateDialog() throws Exception {
        BikeShareStandInServer server = AppHost.startServer();
        try {
            AppHost.placeDevice(52.52, 13.405);
            // Activates the Berlin network, so the launched screen has stations to load near the
            // placed device.
            AppConfig appConfig = DrawerActionsTest.appConfig("callabike-berlin", IdSource.CITYBIKES);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
            // 41 launches is one more than 40, so enoughAppLaunches is true.
            prefs.edit().putInt(AppConfig.PROPERTY_APP_NUMBER_LAUNCHES, 41).commit();
            Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
            // Each dialog gets the remote config through a supplier returning this one instance.
            RemoteAppConfig remote = new RemoteAppConfig(appConfig);
            assertTrue(new RateAppDialog(plain, null, () -> remote).enoughAppLaunches());
            prefs.edit().putInt(AppConfig.PROPERTY_APP_NUMBER_LAUNCHES, 40).commit();
            // At exactly 40 launches the dialog is not shown, so the count must go above 40.
            assertFalse(new RateAppDialog(plain, null, () -> remote).showRateAppDialog());

            // Earlier screens in this process may have enabled a higher tip.
            TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_IGNORE_DOCK.disable();
            StationsActivity activity = AppHost.launch().get();
            AppHost.settle(3);
            String tip = activity.getString(com.evtania.cyclenow.R.string.coach_snack_bar_message_stations_map_plan_trip_enter_destination);
            // The whole decor view is searched, because the tip is shown in a snack bar rather
            // than inside the content view.
            assertTrue(AppHost.visibleText(activity.getWindow().getDecorView()).contains(tip));
            // Tapping "Got it" stores the tip's name in the coach manager's completed-actions set.
            DrawerActionsTest.clickText(activity.findViewById(android.R.id.content),
                    activity.getString(com.evtania.cyclenow.R.string.coach_snack_bar_action_text_got_it));
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("TutorialCoachManager", 0)
                    .getStringSet("PROPERTY_COMPLETED_ACTIONS", null).contains("STATIONS_MAP_PLAN_TRIP_ENTER_DESTINATION"));

            // Presses the positive button of the latest dialog, which is the rate dialog shown on
            // the launched screen.
            DrawerActionsTest.press(DialogInterface.BUTTON_POSITIVE);
            // The store link is built from the app's package id.
            assertEquals("market://details?id=com.evtania.cyclenow", shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(prefs.getBoolean("PROPERTY_ACKNOWLEDGED_RATE_DIALOG", false));
        } finally {
            server.stop();
        }
    }
}
