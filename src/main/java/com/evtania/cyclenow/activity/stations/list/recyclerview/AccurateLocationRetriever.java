package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationListener;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.location.LocationRequestFactory;
import com.evtania.cyclenow.util.LogUtil;

/**
 * Finds the device's last known location and, when that fix is poor or old, asks once for a more
 * accurate one through location updates.
 */
public class AccurateLocationRetriever implements LocationListener {
    private static final String TAG = AccurateLocationRetriever.class.getSimpleName();

    /**
     * A fix less accurate than this, or older than MAX_AGE_MILLIS, asks for a better one.
     */
    private static final float MIN_ACCURACY_METRES = 50f;
    private static final long MAX_AGE_MILLIS = 120000; // 2 mins
    /**
     * Two fixes closer than this count as the same location.
     */
    private static final float SAME_LOCATION_DISTANCE_METRES = 100f;

    private final LocationHelperAsyncImpl locationHelperAsync;
    private final Context context;

    private Location lastLocation;
    private MoreAccurateLocationFoundListener listener;
    /**
     * One request per last location: reset by findNewLastLocation, so a more accurate fix that
     * leads to a new fetch does not ask again.
     */
    private boolean moreAccurateLocationRequested;
    private boolean requestingUpdates;

    public AccurateLocationRetriever(LocationHelperAsyncImpl locationHelperAsync, Context context) {
        this.locationHelperAsync = locationHelperAsync;
        this.context = context;
    }

    /**
     * Returns the last known location, or null when there is none or permission is missing.
     */
    public Location findNewLastLocation() {
        lastLocation = locationHelperAsync.getLastLocation();
        moreAccurateLocationRequested = false;
        return lastLocation;
    }

    /**
     * Tells the listener the last location, then asks for location updates if that fix is missing,
     * poor or old. The first update that arrives is passed on.
     */
    public void maybeRequestMoreAccurateLocation(MoreAccurateLocationFoundListener listener) {
        this.listener = listener;
        if (lastLocation != null) {
            listener.onFoundLocation(lastLocation);
        }
        if (moreAccurateLocationRequested || !isPoor(lastLocation)) {
            return;
        }
        moreAccurateLocationRequested = true;
        LogUtil.logMessage(context, "AccurateLocationRetriever: requesting more accurate location");
        requestingUpdates = locationHelperAsync.requestLocationUpdates(LocationRequestFactory.createNewHighAccuracyRequest(), this) != null;
    }

    public void stopLocationUpdates() {
        if (requestingUpdates) {
            locationHelperAsync.stopLocationUpdates(this);
            requestingUpdates = false;
        }
    }

    /**
     * Compares the given location with the device's current last known location.
     */
    public boolean isSameAsLastLocation(Location location) {
        return isSame(location, locationHelperAsync.getLastLocation());
    }

    @Override
    public void onLocationChanged(Location location) {
        stopLocationUpdates();
        if (location == null || listener == null) {
            return;
        }
        Log.d(TAG, "Found location with accuracy " + location.getAccuracy());
        Location previous = lastLocation;
        lastLocation = location;
        listener.onFoundLocation(location);
        if (!isSame(previous, location)) {
            listener.onFoundMoreAccurateLocation(location);
        }
    }

    private static boolean isPoor(Location location) {
        return location == null
                || !location.hasAccuracy()
                || location.getAccuracy() > MIN_ACCURACY_METRES
                || System.currentTimeMillis() - location.getTime() > MAX_AGE_MILLIS;
    }

    private static boolean isSame(Location a, Location b) {
        return a != null && b != null && a.distanceTo(b) < SAME_LOCATION_DISTANCE_METRES;
    }
}
