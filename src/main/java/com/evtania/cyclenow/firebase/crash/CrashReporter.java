/*
 * Static helpers that send messages, exceptions and custom keys to Firebase Crashlytics, mirroring
 * some of them to Logcat. Failures inside Crashlytics calls are caught and turned into a Logcat
 * line.
 */
package com.evtania.cyclenow.firebase.crash;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

    private static final String TAG = "CrashReporter";

    public static void log(int priority, String tag, String message) {
    }

    /**
     * Null is ignored. A non-null message is added to both the Crashlytics log and Logcat before
     * the exception itself is recorded as non-fatal.
     */
    public static void report(Exception ex) {
        if (ex == null)
            return;

        if (ex.getMessage() != null) {
            log(ex.getMessage());
            Log.e(TAG, ex.getMessage());
        }

        try {
            FirebaseCrashlytics.getInstance().recordException(ex);
        } catch (Exception e) {
            Log.e(TAG, "Unable to log error message.");
        }
    }

    /**
     * The Error is replaced by a new Exception carrying only its message, so the recorded stack
     * trace is this method's. A non-null message reaches the Crashlytics log twice, here and again
     * inside report(Exception).
     */
    public static void report(Error e) {
        if (e == null)
            return;

        String errMsg = e.getMessage();
        if (errMsg != null)
            log(e.getMessage());

        report(new Exception(errMsg));
    }

    public static void log(String str) {
        try {
            // A null message is replaced by a placeholder so Crashlytics always receives text.
            if (str == null)
                str = "blank msg";

            FirebaseCrashlytics.getInstance().log(str);
        } catch (Exception e) {
            Log.e(TAG, "Unable to log error message.");
        }
    }

    /**
     * Logcat gets the line only when both arguments are non-null, but Crashlytics always gets str.
     */
    public static void log(String tag, String str) {
        if (tag != null && str != null)
            Log.e(tag, str);
        log(str);
    }

    public static void log(Exception ex) {
        if (ex != null && ex.getMessage() != null)
            log(ex.getMessage());
        else
            log("Null message in exception");
    }

    public static void setString(String key, String val) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(key, val);
        } catch (Exception e) {
            // A failure to set a key is itself reported as a non-fatal exception.
            report(e);
        }
    }
}
