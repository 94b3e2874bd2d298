package com.evtania.cyclenow.util;

import android.content.Context;
import android.util.Log;

import com.evtania.cyclenow.firebase.crash.CrashReporter;

/**
 * Writes a diagnostic message to the device log and to the crash reporter's breadcrumbs, so it
 * shows up with any later crash report.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * The context may be null, e.g. from a detached fragment; the message is logged either way.
     */
    public static void logMessage(Context context, String message) {
        Log.d(TAG, message);
        CrashReporter.log(message);
    }
}
