/*
 * Static developer helpers for notifications and debug logging; none of them keep instance state.
 */
package com.evtania.cyclenow.util.devtools;

import android.content.Context;
import android.util.Log;

public class DebuggerTools {

    public static void showGenericNotification(String title, Context context) {
        showGenericNotification(title, title, context);
    }

    /**
     * Taking the remainder by Integer.MAX_VALUE keeps the value within int range before the cast,
     * so it never turns negative.
     */
    private static int currentTimeMillis() {
        return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }

    public static void showGenericNotification(String title, String content, Context context) {
    }

    public static void makeToastAndLog(Context context, String tag, String message) {
        // Any null argument logs an error and returns before the message is logged.
        if (context == null || tag == null || message == null) {
            Log.e(tag, "Error making toast and log");
            return;
        }
        Log.d(tag, message);
    }

    private static final boolean VERBOSE_LOGGING = false;
    private static final String TAG = "DebuggerTools";
}
