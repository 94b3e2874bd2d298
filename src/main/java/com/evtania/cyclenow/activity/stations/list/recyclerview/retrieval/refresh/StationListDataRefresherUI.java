/*
 * Throttles background refreshes of the station list to at most one per five seconds and starts a
 * StationListDataRefresherAsyncTask when one is allowed. The lastRefresh timestamp is also stamped
 * by StationsFetcherUI on every fetch, so fetches and refreshes count against the same interval.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh;

import android.content.Context;
import android.util.Log;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.util.devtools.DebuggerTools;

public class StationListDataRefresherUI {

    private static final String TAG = StationListDataRefresherUI.class.getSimpleName();

    private static final long MIN_REFRESH_INTERVAL = 1000 * 5;
    private long lastRefresh;

    private final StationsListDataRefresher stopListDataCollector;
    private final Context context;

    public StationListDataRefresherUI(StationsListDataRefresher stopListDataCollector, Context context) {
        this.stopListDataCollector = stopListDataCollector;
        this.context = context;
    }

    public void refreshStationListData(StationListDataRefresherListener stationsListDataRefresherListener, StationListData stationListData) {
        // lastRefresh starts at zero, so the first call always passes; after a refresh at 10,000
        // ms, a call at 13,000 ms gives 3,000 < 5,000 and is skipped.
        if((System.currentTimeMillis() - lastRefresh) < MIN_REFRESH_INTERVAL) {
            Log.d(TAG, "Skipping refresh because it's too soon.");
            DebuggerTools.makeToastAndLog(context, TAG, "Too soon to refresh..." + System.currentTimeMillis());
            return;
        }

        Log.d(TAG, "Refreshing stop data [new async task starting...]");
        // Stamped before the task starts, so calls made while it runs are throttled too.
        updateLastRefresh();
        new StationListDataRefresherAsyncTask(stopListDataCollector, stationsListDataRefresherListener).execute(stationListData);
        DebuggerTools.makeToastAndLog(context, TAG, "Refreshing stations..." + System.currentTimeMillis());
    }

    public void updateLastRefresh() {
        lastRefresh = System.currentTimeMillis();
    }
}
