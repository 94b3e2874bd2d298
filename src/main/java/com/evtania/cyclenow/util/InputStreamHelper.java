package com.evtania.cyclenow.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamHelper {

    private static final String TAG = "InputStreamHelper";

    /**
     * Closes the stream if there is one. A failure to close is only logged.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            Log.w(TAG, "Unable to close input stream.");
        }
    }
}
