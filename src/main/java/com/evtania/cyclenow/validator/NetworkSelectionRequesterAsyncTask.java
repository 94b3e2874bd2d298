/*
 * Runs NetworkSelectionRequester.requestNetworks on a background thread behind a spinner dialog
 * that cannot be cancelled. The returned Result becomes one call on the
 * NetworkSelectionListenerNotifier. The requester, notifier and dialog are held only through weak
 * references, so if the requester or notifier has been collected by the time the task finishes, no
 * callback is made. The static VALIDATING flag is raised while the task runs and stays raised
 * after a location permission request.
 */
package com.evtania.cyclenow.validator;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.lang.ref.WeakReference;

class NetworkSelectionRequesterAsyncTask extends AsyncTask<Void, Void, NetworkSelectionRequester.ResultPackage> {

    private final boolean forcePickerDialog;
    private final WeakReference<NetworkSelectionListenerNotifier> notifierWeakReference;
    private final WeakReference<NetworkSelectionRequester> requesterWeakReference;
    private final WeakReference<ProgressDialog> progressDialog;
    /**
     * The flag is shared by every instance and is written in onPreExecute and onPostExecute, which
     * run on the main thread.
     */
    static boolean VALIDATING;

    NetworkSelectionRequesterAsyncTask(NetworkSelectionRequester requester, NetworkSelectionListenerNotifier notifier, Context context, boolean forcePickerDialog) {
        this.forcePickerDialog = forcePickerDialog;
        this.notifierWeakReference = new WeakReference<>(notifier);
        this.requesterWeakReference = new WeakReference<>(requester);
        this.progressDialog = new WeakReference<>(initProgressDialog(context));
    }

    private ProgressDialog initProgressDialog(Context context) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.progress_dialog_validating_agency));
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Because the dialog is not cancelable, the user cannot close the spinner; only
        // dismissDialog removes it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        VALIDATING = true;

        final NetworkSelectionRequester requester = requesterWeakReference.get();
        // If the requester has already been collected, the spinner is not shown, though VALIDATING
        // is still raised and is cleared in onPostExecute.
        if (requester == null) return;

        final ProgressDialog dialog = progressDialog.get();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected NetworkSelectionRequester.ResultPackage doInBackground(Void... voids) {
        final NetworkSelectionRequester requester = requesterWeakReference.get();

        if (requester != null) {
            return requester.requestNetworks(forcePickerDialog);
        }
        // Returning null makes onPostExecute report an error, provided the notifier is still
        // alive.
        return null;
    }

    @Override
    protected void onPostExecute(NetworkSelectionRequester.ResultPackage result) {
        VALIDATING = false;

        // The dialog is dismissed before the reference checks, so the spinner is removed even when
        // no callback follows.
        dismissDialog();

        final NetworkSelectionRequester requester = requesterWeakReference.get();
        final NetworkSelectionListenerNotifier listener = notifierWeakReference.get();

        if (requester == null || listener == null) {
            return;
        }

        if (result == null) {
            listener.notifyError();
            return;
        }

        final NetworkSelectionRequester.Result outcome = result.getResult();

        if (outcome == null) {
            listener.notifyError();
        } else if (outcome.equals(NetworkSelectionRequester.Result.NETWORK_ALREADY_SELECTED)) {
            // Nothing to notify.
        } else if (outcome.equals(NetworkSelectionRequester.Result.NEW_NETWORK_SELECTED)) {
            listener.notifyNewNetworkSelected(result.getNetworkConfig());
        } else if (outcome.equals(NetworkSelectionRequester.Result.OFFLINE)) {
            listener.notifyOffline();
        } else if (outcome.equals(NetworkSelectionRequester.Result.USER_NETWORK_SELECTION_REQUIRED)) {
            listener.notifyUserNetworkSelectionRequired(result.getNetworks(), result.isNetworksSorted());
        } else if (outcome.equals(NetworkSelectionRequester.Result.REQUIRES_LOCATION_PERMISSION)) {
            listener.notifyAskForLocationPermissions();
            // VALIDATING is raised again after the callback, so validation still counts as ongoing
            // while the permission request is pending.
            VALIDATING = true;
        } else {
            listener.notifyError();
        }
    }

    /**
     * On Android, dismiss throws IllegalArgumentException when the dialog's window is no longer
     * attached, for example after its activity is gone. That case is reported instead of crashing
     * the app.
     */
    private void dismissDialog() {
        final ProgressDialog progressDialog = this.progressDialog.get();
        if (progressDialog == null)
            return;

        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            CrashReporter.report(e);
        }
    }
}
