/*
 * Rate-limits named actions. The time of the last allowed run of each resource is kept in the
 * default SharedPreferences and compared with a fixed interval for that resource. canInvoke looks
 * up the interval, can append a sub-resource to the key, reads the stored timestamp, and by
 * default records the current time when the action is allowed. Resources with an infinite interval
 * are allowed once only, while no timestamp has been stored for them.
 */
package com.evtania.cyclenow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InvokeLimiter {
    private static final String TAG = InvokeLimiter.class.getSimpleName();

    /**
     * Each resource name is also its SharedPreferences key. A name needs an entry in the static
     * map below, or canInvoke refuses it.
     */
    public static String RESOURCE_WIDGET_REFRESH_TIP = "RESOURCE_WIDGET_REFRESH_TIP";
    public static String RESOURCE_DETECT_ALT_NETWORK = "RESOURCE_DETECT_ALT_NETWORK";
    public static String RESOURCE_BACKUP_FAVOURITES = "RESOURCE_BACKUP_FAVOURITES";
    public static String RESOURCE_ENABLE_NOTIFICATIONS = "RESOURCE_ENABLE_NOTIFICATIONS";
    public static String RESOURCE_MIGRATE_FAVOURITES_FROM_251090000_TO_251100000 = "RESOURCE_MIGRATE_FAVOURITES_FROM_251090000_TO_251100000";
    public static String RESOURCE_INTRO_MESSAGE = "RESOURCE_INTRO_MESSAGE_V4";
    public static String RESOURCE_UNLOCK_BIKE_HELPER = "RESOURCE_UNLOCK_BIKE_HELPER";
    /**
     * Minimum milliseconds between allowed runs of each resource. It cannot be changed after the
     * static block.
     */
    private static final Map<String, Long> INVOCATION_RESOURCE_TO_LIMIT_IN_MS;

    /**
     * Elapsed time can never exceed Long.MAX_VALUE, so these resources pass only through
     * isUsedOnce.
     */
    private static final long INFINITY = Long.MAX_VALUE;
    /**
     * 12 hours is 43,200,000 ms and 48 hours is 172,800,000 ms. The L suffix makes the
     * multiplication long.
     */
    private static final long HRS_12 = (60 * 60 * 1000 * 12L);
    private static final long HRS_48 = (60 * 60 * 1000 * 48L);

    static {
        Map<String, Long> stringLongMap = new HashMap<>();
        stringLongMap.put(RESOURCE_WIDGET_REFRESH_TIP, HRS_12);
        stringLongMap.put(RESOURCE_DETECT_ALT_NETWORK, HRS_12);
        stringLongMap.put(RESOURCE_BACKUP_FAVOURITES, INFINITY);
        stringLongMap.put(RESOURCE_ENABLE_NOTIFICATIONS, INFINITY);
        stringLongMap.put(RESOURCE_MIGRATE_FAVOURITES_FROM_251090000_TO_251100000, INFINITY);
        stringLongMap.put(RESOURCE_INTRO_MESSAGE, INFINITY);
        stringLongMap.put(RESOURCE_UNLOCK_BIKE_HELPER, INFINITY);
        INVOCATION_RESOURCE_TO_LIMIT_IN_MS = Collections.unmodifiableMap(stringLongMap);
    }

    private final Context context;

    public InvokeLimiter(Context context) {
        this.context = context;
    }

    public boolean canInvoke(String resource) {
        return canInvoke(resource, null, true);
    }

    /**
     * Leaves the stored timestamp untouched, so the resource stays allowed until recordTimestamp
     * or canInvoke records a use.
     */
    public boolean canInvokeWithoutSave(String resource) {
        return canInvoke(resource, null, false);
    }

    /**
     * Stores the time under the exact key given. If a sub-resource was used, the caller must pass
     * the combined "resource-subResource" key. apply() saves asynchronously.
     */
    public void recordTimestamp(String resource) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(resource, System.currentTimeMillis());
        editor.apply();
    }

    public boolean canInvoke(String resource, String subResource, boolean andRecordNow) {
        // A resource with no entry in the map is refused and nothing is stored for it.
        Long limitTimeInMs = INVOCATION_RESOURCE_TO_LIMIT_IN_MS.get(resource);

        if (limitTimeInMs == null) {
            Log.w(TAG, "No limit time can be found for resource " + resource);
            return false;
        }

        // Gives each sub-resource its own timestamp, such as "RESOURCE_DETECT_ALT_NETWORK-x". The
        // interval still comes from the base resource.
        if (!StringUtils.isBlank(subResource)) {
            resource = resource + "-" + subResource;
        }

        // 0 means no run has been recorded. For a 12-hour resource, now minus 0 is more than
        // 43,200,000, so it is allowed. For an infinite one, the elapsed check fails and
        // isUsedOnce allows it.
        long lastInvocation = getSharedPreferences(context).getLong(resource, 0);
        boolean invokable = enoughTimeHasPassed(limitTimeInMs, lastInvocation) || isUsedOnce(limitTimeInMs, lastInvocation);

        if (invokable && andRecordNow) {
            recordTimestamp(resource);
            Log.i(TAG, resource + " can be invoked, recording timestamp...");
        } else {
            Log.i(TAG, resource + " cannot be invoked");
        }

        return invokable;
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private boolean enoughTimeHasPassed(Long limitTimeInMs, long lastInvocation) {
        return System.currentTimeMillis() - lastInvocation > limitTimeInMs;
    }

    private boolean isUsedOnce(Long limitTimeInMs, long lastInvocation) {
        // True only for infinite-interval resources that have never been recorded.
        return lastInvocation == 0 && limitTimeInMs == Long.MAX_VALUE;
    }
}
