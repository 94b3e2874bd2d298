// Stand-in for Firebase Analytics, which reports to Google's servers: events and user properties
// are written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Firebase drops events whose names are invalid (too long, bad characters); this stub logs any
     * name.
     */
    public void logEvent(String name, Bundle params) {
        String event = params == null ? name : name + " " + params;
        Log.i(TAG, "Event: " + event);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "User property: " + name + " = " + value);
    }
}
