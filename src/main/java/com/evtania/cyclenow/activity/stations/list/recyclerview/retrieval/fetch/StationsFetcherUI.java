/*
 * Starts station loads for the list screen from either an Android Location or a map LatLng. Each
 * request first stamps the refresher's last-refresh time, which holds off a periodic refresh for
 * its minimum interval. It then starts a StationsFetcherAsyncTask only if the static RUNNING flag
 * shows that none is pending. Results reach listeners through the shared StationsFetcherNotifier.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI;
import com.evtania.cyclenow.util.LocationFactory;
import com.evtania.cyclenow.util.devtools.DebuggerTools;
import com.evtania.cyclenow.validator.StaleNetworkDetector;

public class StationsFetcherUI {

    private static final String TAG = StationsFetcherUI.class.getSimpleName();

    private final StationsFetcher stationsFetcher;
    private final StationsFetcherNotifier stationsFetcherNotifier;
    private final Context activityContext;
    private final StationListDataRefresherUI stationListDataRefresherUI;
    private final StaleNetworkDetector staleNetworkDetector;

    public StationsFetcherUI(StationsFetcher stationsFetcher, final StaleNetworkDetector staleNetworkDetector, StationsFetcherNotifier stationsFetcherNotifier, Context activityContext, StationListDataRefresherUI stationListDataRefresherUI) {
        this.stationsFetcher = stationsFetcher;
        this.stationsFetcherNotifier = stationsFetcherNotifier;
        this.activityContext = activityContext;
        this.stationListDataRefresherUI = stationListDataRefresherUI;
        this.staleNetworkDetector = staleNetworkDetector;
    }

    public void fetchStations(final Location location) {
        // The public entry passes false, so fetches started here show no progress dialog.
        fetchStations(location, false);
    }

    private void fetchStations(final Location location, final boolean showProgressDialog) {
        Log.d(TAG, "Fetching stop data [new async task starting...]");
        // Stamped before the RUNNING check, so even a skipped fetch delays the next refresh by the
        // minimum interval.
        stationListDataRefresherUI.updateLastRefresh();
        if(!StationsFetcherAsyncTask.RUNNING) {
            new StationsFetcherAsyncTask(stationsFetcher, staleNetworkDetector, stationsFetcherNotifier, activityContext, showProgressDialog).execute(location);
        } else {
            Log.w(TAG, "Not fetching stations since a task was running already.");
        }

        DebuggerTools.makeToastAndLog(activityContext, TAG, "Fetching stations: " + System.currentTimeMillis());
    }

    public void fetchStations(final LatLng location) {
        // The LatLng is turned into a Location through LocationFactory, so both entry points share
        // one path.
        fetchStations(LocationFactory.createCustomLocation(location.latitude, location.longitude));
    }
}
