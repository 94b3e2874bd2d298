// Stand-in for the overview line of a route in akexorcist's GoogleDirection: its points in order.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class OverviewPolyline {
    private final List<LatLng> pointList;

    public OverviewPolyline(List<LatLng> pointList) {
        this.pointList = pointList;
    }

    public List<LatLng> getPointList() {
        return pointList;
    }
}
