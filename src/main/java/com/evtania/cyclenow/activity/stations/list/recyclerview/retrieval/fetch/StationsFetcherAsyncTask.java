/*
 * Loads nearby and favourite stations for a location on a background thread, optionally under a
 * spinner dialog, and reports the outcome to registered listeners. The constructor raises the
 * shared RUNNING flag that StationsFetcherUI checks so it won't start a second load, and
 * onPostExecute lowers it. doInBackground runs the fetch and may attach an alternative network
 * from the stale-network detector; onPostExecute then dismisses the dialog and routes the result
 * to the notifier as success or failure. Collaborators are held through weak references so the
 * pending task does not keep them reachable.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.view.Window;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.LogUtil;
import com.evtania.cyclenow.util.SystemInfo;
import com.evtania.cyclenow.validator.StaleNetworkDetector;

import java.lang.ref.WeakReference;

class StationsFetcherAsyncTask extends AsyncTask<Location, String, StationListData> {

    private static final String TAG = StationsFetcherAsyncTask.class.getSimpleName();

    /**
     * Shared by all instances: true from construction until onPostExecute runs, and read by
     * StationsFetcherUI to skip a new fetch while one is pending.
     */
    public static boolean RUNNING = false;

    private final WeakReference<StationsFetcher> stopListDataFetcher;
    private final WeakReference<StationsFetcherNotifier> stopListDataFetcherNotifier;
    private final WeakReference<Context> activityContext;
    private final boolean showProgressDialog;
    private WeakReference<ProgressDialog> progressDialog;
    // Strong hold on the dialog until it is shown; the window then keeps it alive.
    private ProgressDialog pendingProgressDialog;

    private final StaleNetworkDetector staleNetworkDetector;

    StationsFetcherAsyncTask(StationsFetcher stopListDataFetcher, StaleNetworkDetector staleNetworkDetector, StationsFetcherNotifier stopListDataFetcherNotifier, Context activityContext, boolean showProgressDialog) {
        this.staleNetworkDetector = staleNetworkDetector;
        // Raised as soon as the task object exists, before execute is called, so the check in
        // StationsFetcherUI sees it at once.
        RUNNING = true;
        this.stopListDataFetcher = new WeakReference<StationsFetcher>(stopListDataFetcher);
        this.stopListDataFetcherNotifier = new WeakReference<StationsFetcherNotifier>(stopListDataFetcherNotifier);
        this.activityContext = new WeakReference<Context>(activityContext);
        this.showProgressDialog = showProgressDialog;

        // The dialog is built now with the activity context and only shown later in onPreExecute.
        if(showProgressDialog) {
            initProgressDialog(activityContext);
        }
    }

    private void initProgressDialog(final Context activityContext) {
        ProgressDialog progressDialog = new ProgressDialog(activityContext, R.style.simpleProgressSpinner);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage(null);
        // Cancelling the dialog only closes it; no cancel listener is attached, so the task keeps
        // running and still delivers its result.
        progressDialog.setCancelable(true);

        // Showing and dismissing go through this weak reference, while pendingProgressDialog holds
        // the strong reference until onPreExecute.
        this.progressDialog = new WeakReference<ProgressDialog>(progressDialog);
        this.pendingProgressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showProgressDialog && progressDialog != null) {
            ProgressDialog pd = progressDialog.get();
            if(pd != null) {
                pd.show();
            }
        }
        // Dropped even when no dialog was shown, so after this point the task holds no strong
        // reference to the dialog.
        pendingProgressDialog = null;
    }

    @Override
    protected StationListData doInBackground(final Location... params) {
        // Returns null when the fetcher has been collected or any exception is thrown;
        // onPostExecute treats null as a failed fetch.
        try {
            final StationsFetcher stopDataFetcher = stopListDataFetcher.get();
            if (stopDataFetcher != null) {
                StationListData stationListData = stopDataFetcher.fetchNearbyAndFavouriteStations(params[0]);
                // Its failures are caught inside, so a problem in the staleness check cannot turn
                // a successful fetch into null.
                detectNetworkStaleness(stationListData);
                return stationListData;
            }
        } catch(Exception ex) {
            CrashReporter.report(ex);
        }

        return null;
    }

    /**
     * If the fetched data looks stale and the last ping did not fail, attaches an alternative
     * network to it; otherwise the data is left as it is.
     */
    private void detectNetworkStaleness(final StationListData stationListData) {
        try {
            if (StaleNetworkDetector.isNetworkStale(stationListData)) {
                if(!SystemInfo.lastPingFailed()) {
                    Network alternativeNetwork = staleNetworkDetector.findAlternativeSource();
                    stationListData.setAlternativeNetwork(alternativeNetwork);
                }
            }
        } catch(Exception ex) {
            CrashReporter.report(ex);
        } catch(Error error) {
            CrashReporter.report(error);
        }
    }

    @Override
    protected void onPostExecute(final StationListData stationListData) {
        // Dismissed first, so the spinner goes away on both success and failure, even when no
        // notifier remains.
        dismissProgressDialog();

        final StationsFetcherNotifier stopDataFetchedNotifier = stopListDataFetcherNotifier.get();

        if (stopDataFetchedNotifier != null) {
            // A null result, a null item list and an empty item list all count as failure; a fetch
            // that found zero stations takes the failure path.
            if (stationListData == null || stationListData.getAllStationListItems() == null || stationListData.getAllStationListItems().isEmpty()) {
                GoogleAnalyticsHelper.trackEvent("fetch_stations_failed");
                CrashReporter.report(new Exception("Failed to fetch stations."));
                stopDataFetchedNotifier.notifyStopListDataFetchedFailed(true);
                Context activityContext = this.activityContext.get();
                if(activityContext != null) {
                    LogUtil.logMessage(activityContext, "notifyStopListDataFetched FAILED:true");
                }
            } else {
                stopDataFetchedNotifier.notifyStopListDataFetched(stationListData);
                Context activityContext = this.activityContext.get();
                if(activityContext != null) {
                    LogUtil.logMessage(activityContext, "notifyStopListDataFetched:success");
                }
            }
        }
        // Cleared whether or not the notifier is still alive, so a later fetchStations call can
        // start a new task.
        RUNNING = false;
    }

    /**
     * Dismiss errors are reported instead of thrown; the reference is cleared only when the dialog
     * was still reachable.
     */
    private void dismissProgressDialog() {
        if(progressDialog != null) {
            ProgressDialog pd = progressDialog.get();
            if(pd != null) {
                try {
                    pd.dismiss();
                } catch(Exception ex) {
                    CrashReporter.report(ex);
                }
                progressDialog = null;
            }
        }
    }
}
