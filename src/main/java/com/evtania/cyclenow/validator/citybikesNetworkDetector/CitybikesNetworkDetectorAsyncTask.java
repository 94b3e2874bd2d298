/*
 * Runs a provider liveness check off the main thread and hands the boolean to a notifier once the
 * task finishes. The value of isProviderAlive flows from doInBackground to onPostExecute and then
 * to notifyNetworkStatus. Both collaborators are held only through weak references, so the task
 * does not keep them from being collected.
 */
package com.evtania.cyclenow.validator.citybikesNetworkDetector;

import android.os.AsyncTask;

import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionRequester;

import java.lang.ref.WeakReference;

public class CitybikesNetworkDetectorAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "CitybikesNetworkDetector";
    private final WeakReference<NetworkSelectionListenerNotifier> notifierWeakReference;
    private final WeakReference<NetworkSelectionRequester> requesterWeakReference;

    public CitybikesNetworkDetectorAsyncTask(NetworkSelectionRequester requester, NetworkSelectionListenerNotifier notifier) {
        this.notifierWeakReference = new WeakReference<>(notifier);
        this.requesterWeakReference = new WeakReference<>(requester);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        NetworkSelectionRequester requester = requesterWeakReference.get();
        if (requester == null) {
            // A collected requester counts as alive, so the notifier hears true rather than a
            // failure.
            return true;
        }
        return requester.isProviderAlive();
    }

    @Override
    protected void onPostExecute(Boolean isAlive) {
        NetworkSelectionListenerNotifier notifier = notifierWeakReference.get();
        // If the notifier was collected, the result is dropped without notice.
        if (notifier == null) {
            return;
        }
        notifier.notifyNetworkStatus(isAlive);
    }
}
