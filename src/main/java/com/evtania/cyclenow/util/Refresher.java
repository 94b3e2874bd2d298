/*
 * Runs a refresh callback on a repeating timer through an Android Handler. A RepeatedRunnable,
 * given to the Refresher with setRunnable, calls Refreshable.onRefresh and then posts itself back
 * onto the Refresher's Handler with the same delay while refreshing is true. setRunnable must come
 * before either resume method, because they use the runnable field directly.
 */
package com.evtania.cyclenow.util;

import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;

public class Refresher {
    private final String refresherName;
    private final long refreshRateInMs;
    private final Handler handler = new Handler();
    /**
     * Read by RepeatedRunnable after each run; setting it false ends the chain after the next run
     * but does not cancel a post already queued.
     */
    private       boolean refreshing = true;

    private RepeatedRunnable runnable;

    private static final String TAG = Refresher.class.getSimpleName();

    public Refresher(String refresherName, long refreshRateInMs) {
        this.refresherName = refresherName;
        this.refreshRateInMs = refreshRateInMs;
    }

    public void setRunnable(RepeatedRunnable runnable) {
        this.runnable = runnable;
    }

    public void pauseRefresher() {
        Log.d(refresherName, "Pause refresher");
        handler.removeCallbacksAndMessages(null);
    }

    public void resumeAndRunRefresher() {
        Log.i(TAG, "calling runnable for refresher");
        runnable.run();
        resumeRefresher();
    }

    public void resumeRefresher() {
        // Clearing first means repeated resumes leave one chain: with 30000 ms, two quick calls
        // still give one run 30 s later.
        pauseRefresher();
        Log.d(refresherName, "Resume refresh");
        handler.postDelayed(runnable, refreshRateInMs);
    }

    private boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private Handler getHandler() {
        return handler;
    }

    private long getRefreshRateInMs() {
        return refreshRateInMs;
    }

    public static final class RepeatedRunnable implements Runnable {
        /**
         * Weak references let the Refresher and Refreshable be collected while a post is queued; a
         * cleared reference skips its step.
         */
        private final WeakReference<Refresher> refresher;
        private final WeakReference<Refreshable> refreshable;

        public RepeatedRunnable(Refresher refresher, Refreshable refreshable) {
            this.refresher = new WeakReference<>(refresher);
            this.refreshable = new WeakReference<>(refreshable);
        }

        @Override
        public void run() {
            Refreshable readyRefreshable = refreshable.get();
            if (readyRefreshable != null) {
                readyRefreshable.onRefresh();
            }

            Refresher readyRefresher = refresher.get();
            if (readyRefresher != null && readyRefresher.isRefreshing()) {
                readyRefresher.getHandler().postDelayed(this, readyRefresher.getRefreshRateInMs());
            }
        }

    }
}
