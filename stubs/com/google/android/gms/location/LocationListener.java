// Stand-in for Google Play services location: LocationListener, receives the fused location
// updates asked for with FusedLocationApi.requestLocationUpdates.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
