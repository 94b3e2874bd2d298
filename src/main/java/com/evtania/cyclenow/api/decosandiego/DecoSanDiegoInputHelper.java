/*
 * Opens the station feed as a buffered input stream. The fixed URL goes through ApiHost.baseUrl,
 * is logged at verbose level and is opened through FirebasePerfUrlConnection. The caller owns the
 * returned stream and must close it.
 */
package com.evtania.cyclenow.api.decosandiego;

import android.util.Log;

import com.evtania.cyclenow.api.ApiHost;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class DecoSanDiegoInputHelper {

    private static final String URL_SAN_DIEGO = "http://www.discoverbikesandiego.com/DiscoverSanDiegoLocations.xml";
    private static final String TAG = "DecoSanDiegoInputHelper";

    static InputStream getStationsInputStream(String marker) throws IOException {
        return getURLInputStream(getCmdRouteList(marker));
    }

    private static InputStream getURLInputStream(String url) throws IOException {
        Log.v(TAG, url);
        URL urlJava = new URL(url);

        InputStream in = FirebasePerfUrlConnection.openStream(urlJava);
        // Buffering lets the pull parser read many small chunks without a network read for each
        // one.
        return new BufferedInputStream(in);
    }

    private static String getCmdRouteList(String marker) {
        // The URL holds no format specifier, so String.format returns it unchanged and the marker
        // has no effect on the result.
        return ApiHost.baseUrl(String.format(URL_SAN_DIEGO, marker));
    }

}
