// Stand-in for the Places SDK's place search screen. Google's Places server can't be had, so the
// search is answered by whoever answers this activity's result (a test or the host): RESULT_OK
// with the picked Place (any Place subclass, e.g. the app's RecentPlace) as the Parcelable extra
// EXTRA_PLACE; RESULT_ERROR with EXTRA_STATUS_CODE and EXTRA_STATUS_MESSAGE; or RESULT_CANCELED.
// The request carries EXTRA_MODE, EXTRA_FIELDS (Place.Field names), EXTRA_COUNTRY and
// EXTRA_LOCATION_BIAS (south, west, north, east) when they were set.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    public static final String EXTRA_PLACE = "places.place";
    public static final String EXTRA_STATUS_CODE = "places.status_code";
    public static final String EXTRA_STATUS_MESSAGE = "places.status_message";

    public static final String EXTRA_MODE = "places.mode";
    public static final String EXTRA_FIELDS = "places.fields";
    public static final String EXTRA_COUNTRY = "places.country";
    public static final String EXTRA_LOCATION_BIAS = "places.location_bias";
}
