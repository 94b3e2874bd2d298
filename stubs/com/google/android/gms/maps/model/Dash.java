// Stand-in for Google Play services maps: Dash, a dash of the given length in pixels in a polyline's
// stroke pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        this.length = length;
    }
}
