// Stand-in for akexorcist's GoogleDirection Route: its legs and the line drawn for it.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {
    private final List<Leg> legList;
    private final OverviewPolyline overviewPolyline;

    public Route(List<Leg> legList, OverviewPolyline overviewPolyline) {
        this.legList = legList;
        this.overviewPolyline = overviewPolyline;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }
}
