// Stand-in for the Places SDK's Places entry point: remembers that it was set up. The API key is
// for Google's Places server, which this stand-in doesn't call.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
