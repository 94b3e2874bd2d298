/*
 * A saved place record that can be used wherever a Places API Place is expected. It holds an id, a
 * name, fixed coordinates, a PlaceType (home, work or recent) and ranking data: priority, use
 * count, last-used time and a pinned flag. Instances come from the static factories, built from a
 * Place or from bare coordinates, or from Gson when the stored list is read back. Equality and
 * hashing go by id alone, and only the id, name and location are exposed through Place getters,
 * while the other Place getters return null.
 */
package com.evtania.cyclenow.activity.stations.recentPlaces;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.OpeningHours;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlusCode;
import com.evtania.cyclenow.util.MapUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public class RecentPlace extends Place {

    /**
     * Factory-made places start at -1, and RecentPlacesManager.COMPARATOR sorts priority in
     * ascending order, so a -1 entry comes before any entry with priority 0 or higher.
     */
    private static final int DEFAULT_PRIORITY = -1;

    /**
     * The id is mutable through setId, and equals and hashCode read it, so changing it while the
     * place is in a hashed collection moves it to a different bucket.
     */
    private String id;
    private String name;

    /**
     * The coordinates are final and have no setters, so RecentPlacesManager.update can never move
     * a stored place.
     */
    private final double lat;
    private final double lon;

    private PlaceType placeType;
    private int priority;
    private int numTimesUsed;
    /**
     * Epoch milliseconds, as the factories set it from System.currentTimeMillis; the comparator
     * puts larger values first.
     */
    private long lastUsed;
    private boolean pinned;

    /**
     * Leaves numTimesUsed at 0, lastUsed at 0 and pinned at false.
     */
    @Deprecated
    RecentPlace(String id, String name, double lat, double lon, PlaceType placeType, int priority) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.placeType = placeType;
        this.priority = priority;
    }

    public RecentPlace(String id, String name, double lat, double lon, PlaceType placeType, int priority, int numTimesUsed, long lastUsed, boolean pinned) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.placeType = placeType;
        this.priority = priority;
        this.numTimesUsed = numTimesUsed;
        this.lastUsed = lastUsed;
        this.pinned = pinned;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LatLng getLatLng() {
        // A new LatLng is derived from lat and lon through MapUtil on every call, because no
        // LatLng field is stored.
        return MapUtil.fromDoublesToLatLng(lat, lon);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    int getPriority() {
        return priority;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null
                && obj instanceof RecentPlace
                && ((RecentPlace) obj).getId() != null
                && getId() != null) {
            return ((RecentPlace) obj).getId().equals(getId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals for non-null ids; a null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // For example, id "abc" and name "Cafe" give "abc, Cafe".
        return String.format("%s, %s", id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * This getter and the Place getters after it return null, so code that receives a RecentPlace
     * as a Place must handle null for everything except the id, name and location.
     */
    @Override
    public List<String> getAttributions() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public Integer getUtcOffsetMinutes() {
        return null;
    }

    @Override
    public Uri getWebsiteUri() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public Integer getPriceLevel() {
        return null;
    }

    @Override
    public Double getRating() {
        return null;
    }

    @Override
    public Integer getUserRatingsTotal() {
        return null;
    }

    @Override
    public List<Place.Type> getTypes() {
        return null;
    }

    @Override
    public PlusCode getPlusCode() {
        return null;
    }

    @Override
    public LatLngBounds getViewport() {
        return null;
    }

    @Override
    public List<PhotoMetadata> getPhotoMetadatas() {
        return null;
    }

    @Override
    public OpeningHours getOpeningHours() {
        return null;
    }

    @Override
    public AddressComponents getAddressComponents() {
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    /**
     * Copies the id and coordinates from the given Place and converts its name with toString,
     * which throws if the Place has a null name or LatLng. A new entry always has priority -1,
     * zero uses, the current time as lastUsed and no pin.
     */
    private static RecentPlace createRecentPlace(Place place, PlaceType placeType) {
        final String name = place.getName().toString();
        return new RecentPlace(
                place.getId(),
                name,
                place.getLatLng().latitude,
                place.getLatLng().longitude,
                placeType,
                DEFAULT_PRIORITY,
                0,
                System.currentTimeMillis(),
                false);
    }

    /**
     * Every place made here has the same fixed id, so equals treats any two of them as one place,
     * whatever their locations.
     */
    public static RecentPlace createGenericPlace(LatLng location) {
        return new RecentPlace(
                "someid",
                "Custom location",
                location.latitude,
                location.longitude,
                PlaceType.RECENT,
                DEFAULT_PRIORITY,
                0,
                System.currentTimeMillis(),
                false);
    }

    /**
     * Recent-place entries built from Places results always get the RECENT type.
     */
    public static RecentPlace createRecentPlace(Place place) {
        return createRecentPlace(place, PlaceType.RECENT);
    }

    public int getNumTimesUsed() {
        return numTimesUsed;
    }

    long getLastUsed() {
        return lastUsed;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setNumTimesUsed(int numTimesUsed) {
        this.numTimesUsed = numTimesUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * The type is kept per place and copied across by RecentPlacesManager.update.
     */
    public enum PlaceType {
        HOME,
        WORK,
        RECENT
    }
}
