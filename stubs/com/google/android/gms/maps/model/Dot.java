// Stand-in for Google Play services maps: Dot, a round dot in a polyline's stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
