/*
 * Covers remote config at two levels. The first two tests launch the full stations screen against
 * the server, one with the XML defaults and one with values written by reflection into
 * FirebaseRemoteConfig's defaults map. The rest build a CriticalAlertManager on a bare activity
 * whose RemoteAppConfig reads the remote map, and call notify once per step to see whether a
 * dialog, window text or nothing appears. State carries between steps through the shared
 * preferences, such as the acknowledged alert revision.
 */
package com.evtania.cyclenow.activity.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAlertsTest {

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The whole message must match exactly, so a log line with extra text does not count.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** From the start: defaults from the XML, banner after the waiting days, analytics and crash reporting told the network. */
    @Test
    public void startReadsDefaultsShowsBannerAndReports() throws Exception {
        BikeShareStandInServer server = AppHost.startServer();
        try {
            AppHost.placeDevice(52.52, 13.405);
            DrawerActionsTest.appConfig("callabike-berlin", IdSource.CITYBIKES);
            // Forced ads and a launch count of zero are set before launch, and commit writes the
            // count synchronously so the launch reads it.
            AdmobApplicationUtil.forceAdsToAppear(org.robolectric.RuntimeEnvironment.getApplication());
            PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                    .putInt(AppConfig.PROPERTY_APP_NUMBER_LAUNCHES, 0).commit();
            StationsActivity activity = AppHost.launch().get();
            AppHost.settle(2);

            RemoteAppConfig remote = activity.remoteAppConfig;
            assertTrue(remote.isAdvertisingEnabled());
            assertFalse(remote.isAdvertisingEnabledForBikeShareToronto());
            assertTrue(remote.isUnlockBikeEnabled());
            assertTrue(remote.isFlexzoneEnabled());
            assertFalse(remote.isServiceAlertEnabled());
            AdView adView = activity.findViewById(R.id.adView);
            assertEquals(View.VISIBLE, adView.getVisibility());
            // A non-null loaded request shows that the banner asked for an ad, not only that it
            // became visible.
            assertNotNull(adView.getLoadedAdRequest());
            assertTrue(logged("FirebaseAnalytics", "User property: network = callabike-berlin"));
            assertTrue(logged("FirebaseCrashlytics", "Custom key: network = callabike-berlin"));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop();
        }
    }

    /** A non-urgent alert for the user's network, activated after the start as Play services do, is not replaced by a coach tip. */
    @Test
    @SuppressWarnings("unchecked")
    public void nonUrgentAlertOnStartStaysOverTheCoachTip() throws Exception {
        BikeShareStandInServer server = AppHost.startServer();
        try {
            AppHost.placeDevice(52.52, 13.405);
            DrawerActionsTest.appConfig("callabike-berlin", IdSource.CITYBIKES);
            AppHost.graph(RemoteAppConfig.class); // has read the XML defaults
            // The private field is reached by reflection. The four keys written into its map
            // describe an alert for the user's network with no ALERT_IS_URGENT key.
            Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
            values.setAccessible(true);
            Map<String, String> fetched = (Map<String, String>) values.get(FirebaseRemoteConfig.getInstance());
            fetched.put("ALERT_ENABLED", "true");
            fetched.put("ALERT_REVISION", "5");
            fetched.put("ALERT_MSG", "Stations closed today");
            fetched.put("ALERT_NETWORK_ID_AFFECTED", "callabike-berlin");
            StationsActivity activity = AppHost.launch().get();
            AppHost.settle(2);
            assertTrue(AppHost.visibleText(activity.coordinatorLayout).contains("Stations closed today"));
        } finally {
            server.stop();
        }
    }

    /**
     * The map stays filled across host calls within one test, so keys put earlier still apply
     * after the network changes.
     */
    private final Map<String, String> remote = new HashMap<>();

    private Activity screen;
    private AppConfig appConfig;
    private RemoteAppConfig remoteAppConfig;

    private void host(String networkId) {
        appConfig = DrawerActionsTest.appConfig(networkId, IdSource.CITYBIKES);
        // A plain activity with the app theme and an empty FrameLayout gives the manager a window
        // for dialogs and a content view for in-window messages, without the stations screen.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
        screen.setContentView(new FrameLayout(screen));
        remoteAppConfig = new RemoteAppConfig(appConfig) {
            // Missing keys read as false, 0 and the empty string: parseBoolean(null) gives false,
            // and the long and string readers check containsKey first.
            @Override public boolean getBoolean(String key) { return Boolean.parseBoolean(remote.get(key)); }
            @Override public long getLong(String key) { return remote.containsKey(key) ? Long.parseLong(remote.get(key)) : 0; }
            @Override public String getString(String key) { return remote.containsKey(key) ? remote.get(key) : ""; }
            @Override public boolean isServiceAlertEnabled() { return getBoolean("ALERT_ENABLED"); }
        };
    }

    /** A new manager, as each screen gets, told that remote config was activated. */
    private Dialog notifyScreen() {
        // Resetting first means a dialog from an earlier step cannot be returned again.
        ShadowDialog.reset();
        new CriticalAlertManager(remoteAppConfig, screen, appConfig, () -> new SnackBarRenderer(screen))
                .notify(screen.findViewById(android.R.id.content));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, so null means nothing was shown or it was already
        // dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceAlertShowsOncePerRevisionForTheUsersNetwork() {
        host("callabike-berlin");
        remote.put("ALERT_ENABLED", "true");
        remote.put("ALERT_IS_URGENT", "true");
        remote.put("ALERT_REVISION", "3");
        remote.put("ALERT_MSG", "Stations closed today");
        remote.put("ALERT_NETWORK_ID_AFFECTED", "some-other-network");
        assertNull(notifyScreen());

        // The differently cased id matches where the other network did not, so network ids are
        // compared without regard to case.
        remote.put("ALERT_NETWORK_ID_AFFECTED", "CALLABIKE-berlin");
        press(notifyScreen(), DialogInterface.BUTTON_NEUTRAL);
        // Remind me later: the same revision comes back; OK acknowledges it.
        Dialog dialog = notifyScreen();
        // The message is the second line of the dialog's visible text.
        assertEquals("Stations closed today", AppHost.visibleText(dialog.getWindow().getDecorView()).split("\n")[1]);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Once acknowledged, revision 3 does not show again.
        assertNull(notifyScreen());

        remote.put("ALERT_REVISION", "4");
        remote.put("ALERT_NETWORK_ID_AFFECTED", "all");
        remote.put("ALERT_IS_URGENT", "false");
        // A newer, non-urgent revision for "all" shows no dialog. Its text appears in the window
        // instead, and tapping OK there stores 4 under ALERT_REVISION, where -1 would mean nothing
        // was stored.
        assertNull(notifyScreen());
        assertTrue(AppHost.visibleText(screen.getWindow().getDecorView()).contains("Stations closed today"));
        DrawerActionsTest.clickText(screen.findViewById(android.R.id.content), "OK");
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(screen).getLong("ALERT_REVISION", -1));
    }

    @Test
    public void forcedUpdateOnlyBelowTheMinimumVersion() {
        host("callabike-berlin");
        remote.put("FORCED_APP_UPDATE_REQUIRED", "true");
        remote.put("FORCED_APP_UPDATE_MIN_VERSION", "252160000");
        assertNull(notifyScreen());

        // The first minimum shows no dialog and one higher shows the update dialog, so the cut-off
        // lies between these two values.
        remote.put("FORCED_APP_UPDATE_MIN_VERSION", "252160001");
        Dialog dialog = notifyScreen();
        assertTrue(AppHost.visibleText(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.forced_update_app_title)));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.evtania.cyclenow", shadowOf(screen).getNextStartedActivity().getDataString());

        remote.put("FORCED_APP_UPDATE_REQUIRED", "false");
        // With the flag off, no dialog shows whatever the minimum.
        assertNull(notifyScreen());
    }

    @Test
    public void goPremiumOfferedOnlyToUnpaidUsersWhereAdsRun() {
        host("callabike-berlin");
        CriticalAlertManager manager = new CriticalAlertManager(remoteAppConfig, screen, appConfig, null);
        assertTrue(manager.isRemoveAdsVisible());
        appConfig.updatePremium(true);
        assertFalse(manager.isRemoveAdsVisible());
        // Premium is set back to false because the next host builds its AppConfig over the same
        // preferences.
        appConfig.updatePremium(false);

        host("bixi-toronto");
        manager = new CriticalAlertManager(remoteAppConfig, screen, appConfig, null);
        assertFalse(manager.isRemoveAdsVisible());
        remote.put("ADVERTISING_ENABLED_FOR_BST", "true");
        // The same manager now shows the offer for the second network once its ads flag is set, so
        // it reads remote config on each call.
        assertTrue(manager.isRemoveAdsVisible());

        host(null);
        // With no active network the offer stays hidden, even though the second network's ads flag
        // is still set in the shared map.
        assertFalse(new CriticalAlertManager(remoteAppConfig, screen, appConfig, null).isRemoveAdsVisible());
    }
}
