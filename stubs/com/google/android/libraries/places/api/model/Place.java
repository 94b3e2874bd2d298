// Stand-in for the Places SDK's Place: a place the user picked. Subclasses (e.g. the app's
// RecentPlace) supply the data; Place.Field names the data an autocomplete search asks for.
package com.google.android.libraries.places.api.model;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public abstract class Place implements Parcelable {

    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS
    }

    /** Kinds of place; none is used by the app. */
    public enum Type {
    }

    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();

    public abstract List<String> getAttributions();

    public abstract String getAddress();

    public abstract Integer getUtcOffsetMinutes();

    public abstract Uri getWebsiteUri();

    public abstract String getPhoneNumber();

    public abstract Integer getPriceLevel();

    public abstract Double getRating();

    public abstract Integer getUserRatingsTotal();

    public abstract List<Type> getTypes();

    public abstract PlusCode getPlusCode();

    public abstract LatLngBounds getViewport();

    public abstract List<PhotoMetadata> getPhotoMetadatas();

    public abstract OpeningHours getOpeningHours();

    public abstract AddressComponents getAddressComponents();
}
