// Stand-in for Firebase Crashlytics, which reports to Google's servers: breadcrumbs, custom keys and
// recorded exceptions are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void setCustomKey(String key, String value) {
        Log.i(TAG, "Custom key: " + key + " = " + value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "Recorded exception", throwable);
    }
}
