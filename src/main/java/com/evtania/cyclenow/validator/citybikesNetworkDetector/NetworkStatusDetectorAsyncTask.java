/*
 * Checks in the background whether the network provider is alive and hands the boolean to a
 * notifier on the main thread. Both collaborators are held weakly, so the task does not keep them
 * alive. If the requester is gone the result defaults to true, and if the notifier is gone the
 * result is dropped.
 */
package com.evtania.cyclenow.validator.citybikesNetworkDetector;

import android.os.AsyncTask;

import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionRequester;

import java.lang.ref.WeakReference;

public class NetworkStatusDetectorAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "CitybikesNetworkDetector";
    private final WeakReference<NetworkSelectionListenerNotifier> notifierWeakReference;
    private final WeakReference<NetworkSelectionRequester> requesterWeakReference;


    public NetworkStatusDetectorAsyncTask(NetworkSelectionRequester requester,
                                          NetworkSelectionListenerNotifier notifier) {
        this.notifierWeakReference = new WeakReference<>(notifier);
        this.requesterWeakReference = new WeakReference<>(requester);
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        final NetworkSelectionRequester requester = requesterWeakReference.get();
        if (requester == null) {
            // With no requester left to ask, the provider is reported as alive.
            return true;
        }

        return requester.isProviderAlive();
    }


    @Override
    protected void onPostExecute(Boolean result) {
        final NetworkSelectionListenerNotifier listener = notifierWeakReference.get();
        if (listener == null) {
            return;
        }

        listener.notifyNetworkStatus(result);
    }
}
