/*
 * Drives the station-availability tracker under Robolectric. Tests start tracking, fire alarms or
 * tap notification actions, and then run each queued service start by hand through runService, the
 * way the system would run them. All tests share the app's notifications, scheduled alarms, audio
 * state and tracker preferences, plus the foreground service instance held in `foreground`. setUp
 * must run before each test: it empties leftover tracker state, starts the local server, places
 * the device in Berlin and activates the Berlin network; tearDown stops the server. The first test
 * follows one tracking job from a long press to cancel, and the others each pin one rule.
 */
package com.evtania.cyclenow.service.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.service.tracker.TrackerConfiguration.AvailabilityType;
import com.evtania.cyclenow.service.tracker.TrackerManager.TrackerChange;
import com.evtania.cyclenow.util.SystemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import bikeshare.server.BikeShareStandInServer;

/** The availability tracker: one run through the app, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /**
     * Path of the Berlin station file under the server's content; setStation reads the same path
     * from disk and serves an edited copy.
     */
    private static final String BERLIN = "citybikes/network-callabike-berlin.json";
    /**
     * JUnit builds a new instance for each test, so these managers are fresh each time, but they
     * still share the application's preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final TrackerManager trackerManager = new TrackerManager(app);
    private final TrackerAlarmManager trackerAlarmManager = new TrackerAlarmManager(app, new SystemInfo(app));
    private BikeShareStandInServer server;
    /**
     * The TrackerForegroundService most recently built by runService; foreground-notification and
     * stopped-by-self assertions read this instance, so they see the latest start.
     */
    private TrackerForegroundService foreground;

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test in the sandbox: stop the foreground service, sound and error count.
        runService(new Intent(app, TrackerForegroundService.class).setAction(TrackerForegroundService.ACTION.STOP_FOREGROUND_ACTION));
        // The launcher gets null collaborators here because it is built only to call
        // clearNotifications.
        new TrackerNotificationLauncher(app, null, null, null).clearNotifications(app);
        TrackerForegroundService.stopSound();
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // player has media info for whichever sound the tracker loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = AppHost.startServer();
        // The same coordinates as the centre of the network configured below, so the station list
        // loads around the Berlin stations.
        AppHost.placeDevice(52.52, 13.405);
        // The active network decides which station data the app fetches; for these coordinates
        // that is the BERLIN file that setStation edits.
        new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app)).setActiveNetworkConfig(new NetworkConfig("callabike-berlin",
                "Call a Bike", 52.52, 13.405, "Berlin", "DE", "DB", true, false, 52.4, 13.3, 52.6, 13.5, IdSource.CITYBIKES, null));
        // Allows exact alarms, so the tracker's scheduling is not refused for lack of that
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Baseline music volume of 4. Tracking must raise it to the maximum, and cancelling must
        // bring back exactly this 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
    }

    @After
    public void tearDown() {
        // Each setUp starts a new server, so each one must be stopped here.
        server.stop();
    }

    @Test
    public void longPressTracksStationAndAlarmCheckAlertsOnChange() throws Exception {
        View list = AppHost.launch().get().findViewById(android.R.id.content);
        // Lets the launched screen fetch and lay out the station list before its rows are
        // searched.
        AppHost.settle(4);

        // Hackescher Markt has 2 bikes and 1 dock: quick tracking picks its docks.
        row(list, "Hackescher Markt").performLongClick();
        // The long press only queues service starts; running them builds the foreground service
        // and posts the tracker notifications.
        runStartedServices();
        // Starting to track raises the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNotNull(shadowOf(foreground).getLastForegroundNotification());
        // Notification 1333 shows the tracked station's counts: 2 bikes, then 1 of the other kind.
        assertTrue(title(notification(1333)), title(notification(1333)).startsWith("2 bikes - 1 "));
        // Nothing has changed yet, so notification 1330 (the alert) must not exist.
        assertNull(notification(1330));

        // The last dock goes; the next alarm, delivered as the system would, fetches the station again.
        setStation("\"free_bikes\": 2, \"empty_slots\": 1", "\"free_bikes\": 3, \"empty_slots\": 0");
        fireAlarm();
        // Losing the last tracked dock posts notification 1330 on the critical channel and starts
        // R.raw.alarm looping.
        Notification alert = notification(1330);
        assertEquals(app.getString(R.string.notification_tracker_no_more_dock_available_title), title(alert));
        assertEquals("station_tracking_critical", alert.getChannelId());
        assertEquals(R.raw.alarm, shadowOf(TrackerForegroundService.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(TrackerForegroundService.mediaPlayer).getState());
        assertTrue(TrackerForegroundService.mediaPlayer.isLooping());

        // Got it: the sound stops and the alert goes.
        runAction(notification(1333), R.string.action_acknowledge);
        // Acknowledging releases the static player, which leaves the field null rather than just
        // stopped.
        assertNull(TrackerForegroundService.mediaPlayer);
        assertNull(notification(1330));

        // Pause drops the alarm and offers Resume; Resume schedules it again, Refresh keeps it.
        runAction(notification(1333), R.string.action_pause);
        // Pausing removes the pending check alarm completely.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        runAction(notification(1333), R.string.action_resume);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Refresh runs a check but still leaves exactly one alarm, so the pending alarm is
        // replaced rather than a second one added.
        runAction(notification(1333), R.string.action_refresh);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // Cancel from the foreground notification ends tracking and gives the volume back.
        runAction(shadowOf(foreground).getLastForegroundNotification(), R.string.cancel);
        assertNull(notification(1333));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Cancel ends the foreground service through stopSelf.
        assertTrue(shadowOf(foreground).isStoppedBySelf());
    }

    @Test
    public void dialogTracksTheChosenTypeAndWarnsOfSilentMode() {
        // A plain activity is enough to host the dialog and to record the activity it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackerDialogManager dialogManager = new TrackerDialogManager(app);
        TrackerDialog trackerDialog = new TrackerDialog(activity, trackerAlarmManager, dialogManager, trackerManager,
                new TrackerSoundPlayer(trackerManager, app, dialogManager));
        // A silent ringer makes the dialog show its silent-mode warning, and makes quiet alerts
        // show a toast.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        // 2 bikes, 10 docks: bikes come first; the user picks docks and quiet alerts.
        trackerDialog.showDialog(station("s1", 2, 10, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView warning = dialog.findViewById(R.id.track_dialog_ringer_warning);
        assertEquals(app.getString(R.string.tracker_dialog_warning_silent_mode_extended), warning.getText().toString());
        dialog.findViewById(R.id.radio_button_docks).performClick();
        dialog.findViewById(R.id.track_dialog_checkbox_alert_loudly).performClick();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button queues a service start whose intent carries the serialized
        // configuration; deserialize reads it back.
        TrackerConfiguration tracked = TrackerConfiguration.deserialize(shadowOf(app).getNextStartedService());
        assertEquals(AvailabilityType.DOCKS, tracked.getAvailabilityType());
        assertFalse(tracked.isAlertLoudly());
        // The dock count seen when tracking started, 10, is stored as the baseline that later
        // counts are compared against.
        assertEquals(10, tracked.getOriginalFreeDocks());
        assertEquals(app.getString(R.string.toast_warning_silent_mode), ShadowToast.getTextOfLatestToast());

        // Loud alerts on a silenced phone without do-not-disturb access ask for that access.
        trackerDialog.showDialog(station("s1", 2, 10, 0));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.track_dialog_checkbox_alert_loudly).performClick();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Tracking still starts, with bikes as the default again; the access request comes as a
        // second dialog on top.
        assertEquals(AvailabilityType.BIKES, TrackerConfiguration.deserialize(shadowOf(app).getNextStartedService()).getAvailabilityType());
        // Accepting that dialog opens the system page for granting do-not-disturb policy access.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void changeIsJudgedOnTheTrackedCount() {
        // Bikes: none -> some, several -> one, one -> several, small drop; some -> none is the dock alert of the job test.
        assertChange(TrackerChange.NEW_BIKE_AVAILABLE, true, false, station("s", 0, 5, 0), station("s", 2, 3, 0));
        assertChange(TrackerChange.BIKE_AVAILABLE_1, true, false, station("s", 3, 5, 0), station("s", 1, 7, 0));
        assertChange(TrackerChange.NOTHING_RESET, true, false, station("s", 1, 5, 0), station("s", 4, 2, 0));
        assertChange(TrackerChange.NOTHING, true, false, station("s", 3, 0, 0), station("s", 2, 1, 0));
        // E-bikes: their own count decides, with plain bikes unchanged, and none left is the critical level.
        assertChange(TrackerChange.NO_ELECTRIC_BIKE_AVAILABLE, false, true, station("s", 3, 3, 2), station("s", 3, 3, 0));
        // This check uses the timer that the last assertChange set, which tracks e-bikes, so it
        // must come after that line.
        assertTrue(trackerManager.isCriticalLevel(station("s", 3, 3, 0)));
    }

    @Test
    public void checkIntervalFollowsPowerAndWifi() {
        // Each step allows 500 ms for time that passes between scheduling and reading the clock.
        // The interval is 20 s on battery, 16 s on AC power, and 12 s on AC with Wi-Fi.
        assertEquals(20_000, nextCheckIn(), 500);
        // The battery state is sent as a sticky broadcast, because that is where a later
        // registration finds the current plug state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        assertEquals(16_000, nextCheckIn(), 500);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(12_000, nextCheckIn(), 500);
        // Each check replaces the pending alarm rather than adding one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void trackerPausesAfterItsTimeLimitAndCancelEndsIt() throws Exception {
        // A silent ringer with policy access granted lets loud tracking switch the ringer to
        // normal, which is checked below.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        trackerAlarmManager.beginTrackingAsync(false, station("cab-004", 0, 10, 0), true, true, false, -1);
        runStartedServices();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // Tracking again while the alert is loud keeps the silent mode for the restore.
        trackerAlarmManager.beginTrackingAsync(false, station("cab-004", 0, 10, 0), true, true, false, -1);
        runStartedServices();

        // Backdates the start time by an hour, so the next check finds the time limit passed,
        // drops the alarm and offers Resume as the first action.
        startedMinutesAgo(60);
        fireAlarm();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(app.getString(R.string.action_resume), notification(1333).actions[0].title.toString());

        // Swiping the notification away cancels: data gone, ringer back; a late alarm then posts nothing.
        app.startService(shadowOf(notification(1333).deleteIntent).getSavedIntent());
        runStartedServices();
        assertNull(trackerManager.getCurrentTrackerConfiguration());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // A show request that arrives after cancel finds no configuration and posts no
        // notification.
        runService(new Intent(app, TrackerNotificationService.class).setAction(TrackerNotificationService.ACTION_SHOW_TRACKER_NOTIFICATION));
        assertNull(notification(1333));

        // A later tracking that finds the phone ringing at full volume leaves it ringing.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        trackerAlarmManager.beginTrackingAsync(false, station("cab-004", 0, 10, 0), true, true, false, -1);
        runStartedServices();
        TrackerNotificationService.cancelTracker(app);
        runStartedServices();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void failedChecksPostErrorsAndStopAtTheLimit() throws Exception {
        // No station has the id "gone", so every check fails and raises the error count.
        trackerAlarmManager.beginTrackingAsync(false, station("gone", 0, 10, 0), true, true, false, -1);
        runStartedServices();
        assertEquals("Connection error 1 of 10 for your station", title(notification(1333)));
        assertEquals("station_tracking_error", notification(1333).getChannelId());
        // Attempt 1 is checked above. Each later attempt fires the single pending alarm; attempts
        // 4 and 8 use the error channel, the others the plain tracking channel, and attempt 9
        // plays the bicycle horn.
        for (int attempt = 2; attempt <= 10; attempt++) {
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            fireAlarm();
            assertEquals("Connection error " + attempt + " of 10 for your station", title(notification(1333)));
            assertEquals(attempt == 4 || attempt == 8 ? "station_tracking_error" : "station_tracking", notification(1333).getChannelId());
            if (attempt == 9) {
                assertEquals(R.raw.bicycle_horn, shadowOf(TrackerForegroundService.mediaPlayer).getSourceResId());
            }
        }
        // The tenth failure stops checking but leaves the error showing; Retry starts checking again.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(foreground).isStoppedBySelf());
        runAction(notification(1333), R.string.retry);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Starts tracking without running the service: the queued intent is taken off the queue and
     * its configuration goes straight into setTimer. That keeps the queue empty for the next call,
     * and then the after-station is compared with the before baseline.
     */
    private void assertChange(TrackerChange expected, boolean bikes, boolean eBikes, BikeShareTorontoStation before, BikeShareTorontoStation after) {
        trackerAlarmManager.beginTrackingAsync(false, before, true, bikes, eBikes, -1);
        trackerManager.setTimer(TrackerConfiguration.deserialize(shadowOf(app).getNextStartedService()));
        assertEquals(expected, trackerManager.getTrackerChange(after));
    }

    private void startedMinutesAgo(int minutes) {
        // Writes the start time straight into the tracker's preferences; multiplying by 60_000L
        // keeps the sum in long, so 60 minutes is 3,600,000 ms.
        app.getSharedPreferences("TrackerManager", Context.MODE_PRIVATE).edit()
                .putLong("PROPERTY_TIMESTAMP_TRACKER_STARTED", System.currentTimeMillis() - minutes * 60_000L).commit();
    }

    /**
     * Schedules the next check with no station and returns its delay from now; peek reads the
     * alarm without removing it, so the one-alarm count can be checked afterwards.
     */
    private long nextCheckIn() {
        trackerAlarmManager.setNextAlarm(null);
        return shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
    }

    /**
     * Builds a station for the given id, with the name "Station " plus that id and the three
     * counts.
     */
    private static BikeShareTorontoStation station(String id, int bikes, int docks, int eBikes) {
        BikeShareTorontoStation station = new BikeShareTorontoStation();
        station.setId(id);
        station.setStationName("Station " + id);
        station.setAvailableBikes(bikes);
        station.setAvailableDocks(docks);
        station.setAvailableElectricBikes(eBikes);
        return station;
    }

    private void setStation(String from, String to) throws Exception {
        // Rereads the original file on every call, so edits never build on one another.
        // String.replace changes every exact occurrence, and changes nothing if the text is not
        // found.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data", BERLIN)), StandardCharsets.UTF_8);
        server.setContent(BERLIN, json.replace(from, to));
    }

    /** The pending alarm goes off: the system drops it and sends its broadcast. */
    private void fireAlarm() throws Exception {
        // getNextScheduledAlarm takes the alarm off the shadow list, as the system drops a fired
        // one. The main looper must then idle so the receiver runs and queues its service starts,
        // which are then run.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    private void runAction(Notification notification, int titleId) {
        // Actions are matched by their visible title text. The first match is run as a started
        // service, and a missing title fails with its name.
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(app.getString(titleId))) {
                app.startService(shadowOf(action.actionIntent).getSavedIntent());
                runStartedServices();
                return;
            }
        }
        throw new AssertionError("no action " + app.getString(titleId));
    }

    /** Runs the services the app started, in order, as the system would. */
    private void runStartedServices() {
        Intent intent;
        // Draws from the queue until it is empty, so services started while one is running also
        // get run, in the order they were queued.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            runService(intent);
        }
    }

    private void runService(Intent intent) {
        // Foreground intents go through create and onStartCommand with start id 1. Any other
        // intent is handled by calling TrackerNotificationService.onHandleIntent directly on the
        // test thread.
        if (intent.getComponent().getClassName().equals(TrackerForegroundService.class.getName())) {
            foreground = Robolectric.buildService(TrackerForegroundService.class, intent).create().startCommand(0, 1).get();
        } else {
            Robolectric.buildService(TrackerNotificationService.class, intent).create().get().onHandleIntent(intent);
        }
    }

    private static void click(View button) {
        button.performClick();
        // Idles the main looper so that work the click posted, such as a follow-up dialog, is done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification(int id) {
        return shadowOf(notifications).getNotification(id);
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static View row(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text. It then
        // climbs from that view to the ancestor whose parent is the RecyclerView, which is the
        // whole row, so a long click reaches the row's handler; it returns null if there is no
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
