/*
 * Turns coordinates, or the user's last known position, into an Address with the platform
 * Geocoder, and maps an address to a bike network id through a fixed, case-insensitive table of
 * place names. The locality is tried first and then the admin area, so an address whose city is
 * not listed but whose province is still resolves. getUserAddress goes through the synchronous
 * helper, so it blocks while connecting and passes the permission exception on to the caller.
 */
package com.evtania.cyclenow.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserGeocoder {
    private static final String TAG = "UserGeocoder";
    /**
     * Keys are lower case, and lookups lower-case the place name before searching.
     */
    private static final Map<String, String> CITY_TO_NETWORK_ID_MAP;
    private final Geocoder geocoder;
    private final LocationHelperSyncImpl locationHelperSyncImpl;

    static {
        // Both a city key and a province key lead to the same network id, which lets the
        // admin-area fallback catch localities the table does not name.
        final Map<String, String> subcityMap = new HashMap<>();
        subcityMap.put("toronto", "bixi-toronto");
        subcityMap.put("ontario", "bixi-toronto");
        CITY_TO_NETWORK_ID_MAP = Collections.unmodifiableMap(subcityMap);
    }

    public UserGeocoder(final Geocoder geocoder, final LocationHelperSyncImpl locationHelperSyncImpl) {
        this.geocoder = geocoder;
        this.locationHelperSyncImpl = locationHelperSyncImpl;
    }

    public String findNetworkIdByAddress(final Address address) {
        if (address != null) {
            // For example, a locality not in the table with admin area "Ontario" misses on the
            // first lookup, and the second lookup returns "bixi-toronto".
            String networkId = resolveCityToNetworkId(address.getLocality());
            if (networkId != null) {
                return networkId;
            } else {
                networkId = resolveCityToNetworkId(address.getAdminArea());
                return networkId;
            }
        }
        return null;
    }

    private Address getAddressWithLatLon(final double lat, final double lon) {
        try {
            // Asks for at most one result; an IOException from the geocoding service is logged and
            // treated the same as no match.
            List<Address> results = geocoder.getFromLocation(lat, lon, 1);
            if (results != null && results.size() > 0) {
                return results.get(0);
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to find address");
        }

        return null;
    }

    public String getStreetAddress(final double lat, final double lon) {
        final Address address = getAddressWithLatLon(lat, lon);
        if (address != null) {
            // Only the first address line is returned, not the full formatted address.
            return address.getAddressLine(0);
        }
        return null;
    }

    private String resolveCityToNetworkId(final String city) {
        // Null, empty or whitespace-only names skip the lookup and return null.
        if (StringUtils.isNotBlank(city)) {
            Log.d(TAG, "User city is: " + city);
            return CITY_TO_NETWORK_ID_MAP.get(city.toLowerCase());
        }
        Log.w(TAG, "User city could not be found!");
        return null;
    }

    /**
     * Null when there is no last known location or the geocoder finds no address for it.
     */
    public Address getUserAddress() throws LocationPermissionException {
        Location lastLocation = locationHelperSyncImpl.getLastLocationSync();
        if (lastLocation != null) {
            return getAddressWithLatLon(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return null;
    }
}
