/*
 * Runs RoutePlanner.calculateRoute on a background thread while a spinner dialog is shown, then
 * reports the result to a RoutePlannerNotifier on the main thread. The planner, notifier and
 * dialog are held only through weak references, so any of them can be collected while the task
 * runs and the step that needs it is then skipped. The dialog is built in the constructor, shown
 * in onPreExecute and dismissed in onPostExecute.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.view.Window;

import com.google.android.libraries.places.api.model.Place;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.lang.ref.WeakReference;

class RoutePlannerAsyncTask extends AsyncTask<RoutePlannerAsyncTask.RoutePlannerParams, String, RoutePlan> {

    private static final String TAG = "RoutePlannerAsyncTask";

    private final WeakReference<RoutePlanner> routePlannerWeakReference;
    private final WeakReference<RoutePlannerNotifier> routePlannerNotifierWeakReference;

    private WeakReference<ProgressDialog> progressDialog;

    RoutePlannerAsyncTask(RoutePlanner routePlanner, RoutePlannerNotifier routePlannerNotifier, Context context) {
        routePlannerWeakReference = new WeakReference<>(routePlanner);
        routePlannerNotifierWeakReference = new WeakReference<>(routePlannerNotifier);
        initProgressDialog(context);
    }

    private void initProgressDialog(Context context) {
        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.simpleProgressSpinner);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage(null);
        // Letting the user cancel only dismisses the dialog; the background calculation keeps
        // running and still notifies when it finishes.
        progressDialog.setCancelable(true);

        this.progressDialog = new WeakReference<>(progressDialog);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (progressDialog != null) {
            ProgressDialog progressDialogInner = progressDialog.get();
            if (progressDialogInner != null) {
                progressDialogInner.show();
            }
        }
    }

    @Override
    protected RoutePlan doInBackground(RoutePlannerParams... params) {
        RoutePlan routePlan = null;

        try {
            RoutePlanner routePlanner = routePlannerWeakReference.get();

            if (routePlanner != null) {
                RoutePlannerParams plannerParams = params[0];
                routePlan = routePlanner.calculateRoute(plannerParams.destination, plannerParams.departure);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return routePlan;
    }

    @Override
    protected void onPostExecute(RoutePlan routePlan) {
        dismissProgressDialog();

        RoutePlannerNotifier routePlannerNotifier = routePlannerNotifierWeakReference.get();

        if (routePlannerNotifier == null) {
            return;
        }

        // A too-close RoutePlan is not null, so it goes to notify, not notifyFailed.
        if (routePlan != null) {
            routePlannerNotifier.notify(routePlan);
        } else {
            routePlannerNotifier.notifyFailed();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            ProgressDialog progressDialogInner = progressDialog.get();
            if (progressDialogInner != null) {
                progressDialogInner.dismiss();
                // Clearing the reference makes any later dismiss call do nothing.
                progressDialog = null;
            }
        }
    }


    /**
     * A null departure makes RoutePlanner fall back to the device's last known location.
     */
    public static class RoutePlannerParams {
        public Place destination;
        public Location departure;

        public RoutePlannerParams(Place destination, Location departure) {
            this.destination = destination;
            this.departure = departure;
        }
    }
}
