// Stand-in for Google Play services maps: PatternItem, one element (Dot, Dash or Gap) of a
// polyline's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    PatternItem() {
    }
}
