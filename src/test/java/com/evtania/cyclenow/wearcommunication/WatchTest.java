package com.evtania.cyclenow.wearcommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.favourites.Favourite;
import com.evtania.cyclenow.favourites.FavouriteSerializer;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListDTO;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListDTO$$Parcelable;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListItemDTO;
import com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer;
import com.evtania.cyclenow.wearcommunication.messages.MessageValues;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started afresh in each setUp and stopped in tearDown, so every test reads the same served
     * data.
     */
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppConfig appConfig = new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));
        // The network id given here is the one stations() requires in every payload checked below.
        appConfig.setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike",
                52.52, 13.405, "Berlin", "DE", "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        // Adding the station and then saving a label produces the expected first row "FAVOURITE
        // Work - Alexanderplatz cab-001 6/8": the label comes before the name, and 6/8 are the two
        // counts passed to the constructor.
        FavouritesManager favourites = new FavouritesManager(app, appConfig, new FavouriteSerializer(), null);
        WorldBikeStation alexanderplatz = new WorldBikeStation("cab-001", "Alexanderplatz", 6, 8, 52.5219, 13.4132, null, false);
        favourites.toggleFavourite(alexanderplatz);
        Favourite favourite = favourites.getFavourite(alexanderplatz);
        favourite.setLabel("Work");
        favourites.updateFavourite(favourite);
        // CONNECTED_NODES is static, so tearDown clears it; onlyAnswer expects every reply to go
        // to this node's id.
        NodeApi.CONNECTED_NODES.add(new Node("watch-1", true));
    }

    @After
    public void tearDown() {
        server.stop();
        NodeApi.CONNECTED_NODES.clear();
        MessageApi.SENT_MESSAGES.clear();
    }

    /** A message from the watch reaches the listener service off the main thread, as on a device. */
    private void fromWatch(String path) throws Exception {
        // A new service instance is created for each message, so no state carries over from an
        // earlier message.
        CycleNowPhoneWearableListenerServicePhone service =
                Robolectric.buildService(CycleNowPhoneWearableListenerServicePhone.class).create().get();
        // Delivery runs on its own thread, so this thread stays free to run any work the service
        // posts to the main looper while it handles the message.
        Thread delivery = new Thread(() -> service.onMessageReceived(new MessageEvent("watch-1", path)));
        delivery.start();
        // The loop alternates between running queued main-looper tasks and waiting up to 50 ms for
        // delivery to end; the final idle runs anything posted just before the thread finished.
        while (delivery.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            delivery.join(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MessageApi.SentMessage onlyAnswer(String path) {
        // Exactly one reply is required, so a duplicate answer or an extra failure message fails
        // the test.
        assertEquals(1, MessageApi.SENT_MESSAGES.size());
        MessageApi.SentMessage sent = MessageApi.SENT_MESSAGES.get(0);
        assertEquals("watch-1", sent.nodeId);
        assertEquals(path, sent.path);
        return sent;
    }

    /** The watch's side: the payload unmarshalled into the Parceler DTOs, one line a station. */
    private static List<String> stations(byte[] data, String networkId) {
        Parcel parcel = Parcel.obtain();
        // unmarshall copies the bytes into the parcel; the position is then set back to 0 so
        // createFromParcel reads from the start.
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        WearStationListDTO list = Parcels.unwrap(WearStationListDTO$$Parcelable.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        assertEquals(networkId, list.getNetworkId());
        List<String> lines = new ArrayList<>();
        for (WearStationListItemDTO item : list.getWearStationListItem()) {
            // Each station becomes "category label id bikes/slots", for example "NEARBY Rotes
            // Rathaus cab-004 0/10".
            lines.add(item.getCategory() + " " + item.getLabel() + " " + item.getWearStationDTO().getId() + " "
                    + item.getWearStationDTO().getFreeBikes() + "/" + item.getWearStationDTO().getEmptySlots());
        }
        return lines;
    }

    @Test
    public void findNearbyIsAnsweredWithFavouriteThenNearbyStationsToTheWatch() throws Exception {
        // The device is placed at the same coordinates the active network was given in setUp.
        AppHost.placeDevice(52.52, 13.405);
        fromWatch("MSG_CYCLE_NOW_FIND_NEARBY_TO_PHONE");

        MessageApi.SentMessage answer = onlyAnswer("MSG_CYCLE_NOW_FIND_NEARBY_TO_WEAR");
        // The favourite comes first and does not appear again among the NEARBY rows; the nearby
        // rows must arrive in exactly this order.
        assertEquals(List.of("FAVOURITE Work - Alexanderplatz cab-001 6/8", "NEARBY Rotes Rathaus cab-004 0/10",
                "NEARBY Fernsehturm cab-005 9/0", "NEARBY Hackescher Markt cab-002 2/1", "NEARBY Museumsinsel cab-003 1/2"),
                stations(answer.data, "callabike-berlin"));
    }

    @Test
    public void getFavouritesIsAnsweredWithTheFavouritesOnly() throws Exception {
        AppHost.placeDevice(52.52, 13.405);
        fromWatch("MSG_CYCLE_NOW_GET_FAVOURITES_TO_PHONE");

        MessageApi.SentMessage answer = onlyAnswer("MSG_CYCLE_NOW_GET_FAVOURITES_TO_WEAR");
        assertEquals(List.of("FAVOURITE Work - Alexanderplatz cab-001 6/8"), stations(answer.data, "callabike-berlin"));
    }

    @Test
    public void trackAvailabilityStartsTheTrackerForThatStation() throws Exception {
        AppHost.placeDevice(52.52, 13.405);
        // Exact alarms are allowed, so the tracker can schedule its alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The station id follows the message name after a slash.
        fromWatch("MSG_CYCLE_NOW_TRACK_AVAILABILITY/cab-002");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.evtania.cyclenow.service.action.ACTION_SET_TRACKER", started.getAction());
        String extra = "com.evtania.cyclenownow.service.extra.EXTRA_PARAM_";
        assertEquals("cab-002", started.getStringExtra(extra + "STATION_ID"));
        // 2 bikes, 1 dock: the scarcer docks are tracked
        assertEquals("DOCKS", started.getStringExtra(extra + "AVAILABILITY_TYPE"));
        // Starting a tracker sends no reply to the watch.
        assertTrue(MessageApi.SENT_MESSAGES.isEmpty());
    }

    @Test
    public void noLocationAnswersFailureAndShowsTheLocationError() throws Exception {
        // Location permissions are granted, but no device position is placed, so no location is
        // available.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A launch count of 5 is stored; the first-launch test below leaves this value unset.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(AppConfig.PROPERTY_APP_NUMBER_LAUNCHES, 5).commit();
        fromWatch("MSG_CYCLE_NOW_FIND_NEARBY_TO_PHONE");

        // The failure reply carries no payload.
        assertNull(onlyAnswer("MSG_CYCLE_NOW_FAILED_TO_FIND_STOPS_TO_WEAR").data);
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both failure tests read notification 2005; only its title tells the location error from
        // the no-stops error.
        Notification error = shadowOf(notificationManager).getNotification(2005);
        assertEquals(app.getString(R.string.error_location_bg_title), shadowOf(error).getContentTitle().toString());
    }

    @Test
    public void unknownNetworkOnFirstLaunchAnswersFailureAndShowsNoStationsError() throws Exception {
        AppHost.placeDevice(52.52, 13.405);
        // Replaces the network set in setUp with one that has a different id, leaving every other
        // argument the same.
        new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app)).setActiveNetworkConfig(new NetworkConfig(
                "nowhere-bikes", "Nowhere", 52.52, 13.405, "Berlin", "DE", "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        fromWatch("MSG_CYCLE_NOW_FIND_NEARBY_TO_PHONE");

        assertNull(onlyAnswer("MSG_CYCLE_NOW_FAILED_TO_FIND_STOPS_TO_WEAR").data);
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.error_no_stops_title),
                shadowOf(shadowOf(notificationManager).getNotification(2005)).getContentTitle().toString());
    }

    @Test
    public void watchMessagesAreParsedIntoStationIdAndValue() {
        // Values are taken from the slash-separated parts after the message name, in order.
        MessageDeserializer deserializer = new MessageDeserializer();
        MessageValues timer = deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_TIMER_TO_PHONE/12/5");
        assertEquals("12", timer.getStationId());
        assertEquals(Integer.valueOf(5), timer.getMinutesForTimer());
        MessageValues favourite = deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_TOGGLE_FAV_TO_PHONE/12/true");
        // The second part of a toggle-favourite message is read as the realtime flag.
        assertEquals(Boolean.TRUE, favourite.getIsRealtime());
        // The literal text "null" becomes a null value, not a string.
        MessageValues noValue = deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_TIMER_TO_PHONE/null/null");
        assertNull(noValue.getStationId());
        assertNull(noValue.getMinutesForTimer());
        assertEquals("cab-2", deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_TRACK_AVAILABILITY/cab-2").getStationId());
        // A message with no parts after its name gives null instead of an empty MessageValues.
        assertNull(deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_FIND_NEARBY_TO_PHONE"));
        assertNull(deserializer.deserializeMessageForValues("MSG_CYCLE_NOW_TIMER_TO_PHONE"));
    }
}
