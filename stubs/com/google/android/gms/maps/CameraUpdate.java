// Stand-in for Google Play services maps: CameraUpdate, a camera change made by
// CameraUpdateFactory that GoogleMap applies to its current camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** The map's world is this many dp wide at zoom 0, doubling with each zoom level. */
    private static final double WORLD_DP_AT_ZOOM_0 = 256;

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final int paddingPx;

    /** A null target keeps the current one; a NaN zoom means the current zoom plus zoomBy. */
    CameraUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int paddingPx) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.paddingPx = paddingPx;
    }

    /** The camera position after this update, for a map of the given size in pixels. */
    CameraPosition applyTo(CameraPosition current, int widthPx, int heightPx, float density) {
        if (bounds != null) {
            return new CameraPosition(bounds.getCenter(), zoomToFit(widthPx, heightPx, density));
        }
        return new CameraPosition(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom + zoomBy : zoom);
    }

    /** Highest Web Mercator zoom at which the bounds fit inside the map less its padding. */
    private float zoomToFit(int widthPx, int heightPx, float density) {
        double widthDp = Math.max(1, widthPx - 2 * paddingPx) / density;
        double heightDp = Math.max(1, heightPx - 2 * paddingPx) / density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zoomForWidth = lngSpan > 0 ? log2(widthDp * 360 / (WORLD_DP_AT_ZOOM_0 * lngSpan)) : Double.POSITIVE_INFINITY;
        double zoomForHeight = latSpan > 0 ? log2(heightDp * 2 * Math.PI / (WORLD_DP_AT_ZOOM_0 * latSpan)) : Double.POSITIVE_INFINITY;
        return (float) Math.min(zoomForWidth, zoomForHeight);
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + phi / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
