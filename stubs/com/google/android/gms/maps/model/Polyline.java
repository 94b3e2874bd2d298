// Stand-in for Google Play services maps: Polyline, a line GoogleMap.addPolyline put on its map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;
    private List<PatternItem> pattern;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    /** Null draws a solid line. */
    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void remove() {
        map.remove(this);
    }
}
