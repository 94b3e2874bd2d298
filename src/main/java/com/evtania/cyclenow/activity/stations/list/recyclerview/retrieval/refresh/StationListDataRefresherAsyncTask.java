/*
 * Refreshes the stations already held in a StationListData on a background thread and tells a
 * listener whether the refresh succeeded. doInBackground hands the first parameter to
 * StationsListDataRefresher.refreshStations. onPostExecute reports a non-null result as
 * onStationsRefreshed and null as onStationsRefreshedFailed. Both collaborators are held through
 * weak references, so if either has been collected, the work or the callback is skipped without
 * notice.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh;

import android.os.AsyncTask;
import android.util.Log;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.io.IOException;
import java.lang.ref.WeakReference;

class StationListDataRefresherAsyncTask extends AsyncTask<StationListData, String, StationListData> {

    private static final String TAG = StationListDataRefresherAsyncTask.class.getSimpleName();
    private final WeakReference<StationsListDataRefresher> stopListDataRefresher;
    private final WeakReference<StationListDataRefresherListener> stopListDataCollectorListener;

    StationListDataRefresherAsyncTask(StationsListDataRefresher stopListDataRefresher, StationListDataRefresherListener stopListDataCollectorListener) {
        this.stopListDataRefresher = new WeakReference<StationsListDataRefresher>(stopListDataRefresher);
        this.stopListDataCollectorListener = new WeakReference<StationListDataRefresherListener>(stopListDataCollectorListener);
    }

    @Override
    protected StationListData doInBackground(StationListData... params) {
        try {
            final StationsListDataRefresher stationsListDataRefresher = stopListDataRefresher.get();
            if (stationsListDataRefresher != null) {
                return stationsListDataRefresher.refreshStations(params[0]);
            }
        } catch (IOException ex) {
            CrashReporter.report(ex);
        }

        return null;
    }

    @Override
    protected void onPostExecute(StationListData stopListData) {
        StationListDataRefresherListener listener = stopListDataCollectorListener.get();
        if (listener != null) {
            // refreshStations returns the data it was given even when the service returned no
            // stations, so an empty download also lands in this branch.
            if (stopListData != null) {
                listener.onStationsRefreshed();
            } else {
                Log.d(TAG, "Error with refreshing stop list data.");
                listener.onStationsRefreshedFailed();
            }
        }
    }
}
