/*
 * Handles messages the phone receives from a paired Wear device, dispatching on the message path.
 * Requests for nearby or favourite stations run the shared WearStationListFetcherConverter for the
 * sending node, and that node is told when nothing was found. A tracking request looks up a
 * station by id and starts an availability tracker if notification and alarm permissions are
 * already held. Several paths are swallowed here; anything unmatched goes to the base service.
 */
package com.evtania.cyclenow.service;

import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.dagger.service.CycleNowWearPhoneBaseWearableListenerService;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.frankdu.dagger.WithoutCache;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.service.tracker.TrackerAlarmManager;
import com.evtania.cyclenow.util.permissions.AlarmPermissionUtil;
import com.evtania.cyclenow.util.permissions.NotificationPermissionUtil;
import com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter;
import com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer;
import com.evtania.cyclenow.wearcommunication.messages.MessageValues;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens to callbacks from the Wear device.
 */
public class CycleNowPhoneWearableListenerServicePhone extends CycleNowWearPhoneBaseWearableListenerService {

    private static final String TAG = "PhoneWearableListener";

    /**
     * Lazy defers building the finder and the alarm manager until a message needs them; the finder
     * is the WithoutCache variant.
     */
    @Inject @WithoutCache Lazy<NearbyStationsFinder>  nearbyStationsFinderLazy2;
           @Inject        ToWearMessenger             toWearMessenger;
           @Inject        WearStationListFetcherConverter wearStationListFetcherConverter;
           @Inject        MessageDeserializer           messageDeserializer;
           @Inject        Lazy<TrackerAlarmManager>     trackerAlarmManagerLazy2;

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        final String path = messageEvent.getPath();
        final String nodeId = messageEvent .getSourceNodeId();
        Log.d(TAG, path);

        //Process messages which also have values.
        MessageValues messageValues = messageDeserializer.deserializeMessageForValues(path);

        // Exact match, unlike the prefix tests below; a find-nearby path with anything appended
        // reaches the base class.
        if (path.equals("MSG_CYCLE_NOW_FIND_NEARBY_TO_PHONE")) {
            findStations(nodeId, false);
        } else if (path.startsWith("MSG_CYCLE_NOW_TRACK_AVAILABILITY")) {
            //Turn on tracker for the station
            findStationAndSetTracker(messageValues);

        } else if (path.startsWith("MSG_CYCLE_NOW_GET_FAVOURITES_TO_PHONE")) {
            findStations(nodeId, true);

        } else if (path.startsWith("MSG_CYCLE_NOW_EXIT_TO_PHONE") ||
                path.startsWith("MSG_CYCLE_NOW_PAUSE_TO_PHONE") ||
                path.startsWith("MSG_CYCLE_NOW_PLAY_TO_PHONE")) {
            //Handled here so they are not passed to the base class
        } else if (path.startsWith("MSG_CYCLE_NOW_TIMER_TO_PHONE")) {
            messageValues.setMaximizeVolume(true);
        } else if (path.startsWith("MSG_CYCLE_NOW_TOGGLE_FAV_TO_PHONE")) {
            //Handled here so it is not passed to the base class
        } else {
            super.onMessageReceived(messageEvent);
        }
    }

    private void findStationAndSetTracker(MessageValues messageValues) {
        //Look up the station to track
        Station station;
        try {
            // The first get on the Lazy creates the finder; the station id comes from the values
            // parsed out of the message path.
            station = nearbyStationsFinderLazy2.get().findStation(messageValues.getStationId());

            //Get comparison
            Integer stationBankCount = station.getEmptySlots(); //The number to track against

            // Notify when the empty-slot count is unknown or free bikes are fewer than empty
            // slots: 3 bikes and 7 slots give true; 8 bikes and 2 slots give false.
            final boolean notify = stationBankCount == null || station.getFreeBikes() < stationBankCount;

            //Set tracker notification.
            if (!NotificationPermissionUtil.hasPermissionWithoutPrompt(this)) {
                // Permissions are checked without prompting, because a service cannot show a
                // request; missing either permission drops the request silently.
                return;
            }

            if (!AlarmPermissionUtil.hasPermissionWithoutPrompt(this)) {
                return;
            }

            trackerAlarmManagerLazy2.get().beginTrackingAsync(false, station, true, notify, false, -1);

        } catch (IOException e) {
            //Relay IOExceptions
            CrashReporter.report(e);
        }
    }

    private void findStations(String nodeId, boolean favouritesOnly) {
        // Node and favourites flag are set before fetching, so the fetch runs for this node and
        // this filter.
        wearStationListFetcherConverter.setSourceNodeId(nodeId);
        wearStationListFetcherConverter.setFavouritesOnly(favouritesOnly);
        List<StationListItem> stations = wearStationListFetcherConverter.fetchAndCallOnReceiveWithFiltered();
        // Null and empty both count as failure; a non-empty list gets no reply from this method.
        if (stations == null || stations.isEmpty()) {
            //Inform that there are no stations
            toWearMessenger.foundNearbyFailed(nodeId);
        }
    }
}
