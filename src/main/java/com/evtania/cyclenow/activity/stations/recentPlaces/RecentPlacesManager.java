/*
 * Keeps a capped, ranked list of RecentPlace entries, stored as one JSON string under a single key
 * in private SharedPreferences. Each public method loads the whole list through the serializer,
 * changes it and writes it back, and nothing is cached in memory between calls. The order comes
 * from COMPARATOR: lowest priority first, then pinned entries, then the most recently used. A null
 * wrapper, a null list and an empty list all count as "nothing stored".
 */
package com.evtania.cyclenow.activity.stations.recentPlaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentPlacesManager {
    /**
     * Enforced only in addRecentPlace: with 10 entries stored and a new id arriving, the last
     * sorted entry is dropped, so the count stays at 10.
     */
    private static final int MAX_NUMBER_OF_RECENT_PLACES = 10;
    private static final String PREFERENCE_NAME = "RecentPlacesManager";
    private static final String PROPERTY_RECENT_PLACES = "PROPERTY_RECENT_PLACES";

    /**
     * Three keys in turn: for example, priorities -1 and 0 put the -1 entry first; with equal
     * priorities, a pinned entry beats an unpinned one; with both also tied, lastUsed 2000 comes
     * before 1000.
     */
    static final Comparator<RecentPlace> COMPARATOR = new Comparator<RecentPlace>() {
        @Override
        public int compare(RecentPlace a, RecentPlace b) {
            int cmp = Integer.valueOf(a.getPriority()).compareTo(b.getPriority());
            if (cmp != 0) return cmp;

            // The arguments are swapped relative to the priority key, so true sorts before false.
            cmp = Boolean.valueOf(b.isPinned()).compareTo(a.isPinned());
            if (cmp != 0) return cmp;

            // the most recently used place comes first
            return Long.valueOf(b.getLastUsed()).compareTo(a.getLastUsed());
        }
    };

    private final Context context;
    private final RecentPlacesSerializer recentPlacesSerializer;

    public RecentPlacesManager(Context context, RecentPlacesSerializer recentPlacesSerializer) {
        this.context = context;
        this.recentPlacesSerializer = recentPlacesSerializer;
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    public List<RecentPlace> getRecentPlaces() {
        RecentPlacesWrapper recentPlacesWrapper = getRecentPlacesWrapper();

        if (isNullOrEmpty(recentPlacesWrapper)) {
            return null;
        }

        return recentPlacesWrapper.getRecentPlaces();
    }

    /**
     * The matching entry is found by id through RecentPlace.equals. Every mutable field except the
     * id is copied from the argument, while the coordinates stay as stored. If nothing is stored,
     * the method returns without saving, so update never adds an entry. If no entry matches, the
     * list is still re-sorted and saved.
     */
    public void update(RecentPlace recentPlace) {
        RecentPlacesWrapper recentPlacesWrapper = getRecentPlacesWrapper();

        if (isNullOrEmpty(recentPlacesWrapper)) {
            return;
        }

        for (RecentPlace place : recentPlacesWrapper.getRecentPlaces()) {
            if (place.equals(recentPlace)) {
                place.setName(recentPlace.getName());
                place.setPlaceType(recentPlace.getPlaceType());
                place.setPriority(recentPlace.getPriority());
                place.setNumTimesUsed(recentPlace.getNumTimesUsed());
                place.setLastUsed(recentPlace.getLastUsed());
                place.setPinned(recentPlace.isPinned());
            }
        }

        Collections.sort(recentPlacesWrapper.getRecentPlaces(), COMPARATOR);
        save(recentPlacesWrapper);
    }

    public void removeAllRecentPlaces() {
        RecentPlacesWrapper recentPlacesWrapper = getRecentPlacesWrapper();

        if (isNullOrEmpty(recentPlacesWrapper)) {
            return;
        }

        // Gson leaves out null fields by default, so the saved JSON reads back as a wrapper with a
        // null list, which isNullOrEmpty treats as empty.
        recentPlacesWrapper.setRecentPlaces(null);
        save(recentPlacesWrapper);
    }

    /**
     * If the id is already stored, the old entry is replaced by the fresh one from the factory, so
     * its use count, pin, type and priority are reset to the new-entry values.
     */
    public void addRecentPlace(Place place) {
        RecentPlacesWrapper recentPlacesWrapper = getRecentPlacesWrapper();

        if (isNullOrEmpty(recentPlacesWrapper)) {
            recentPlacesWrapper = new RecentPlacesWrapper();
            recentPlacesWrapper.setRecentPlaces(new ArrayList<>(1));
        }

        RecentPlace recentPlace = RecentPlace.createRecentPlace(place);
        List<RecentPlace> recentPlaces = recentPlacesWrapper.getRecentPlaces();
        // The sort has to run before the trim so that the lowest-ranked entry is the one dropped.
        Collections.sort(recentPlaces, COMPARATOR);

        // Add new location to the beginning of the list. If we already have more item that the maximum value, remove the last one.
        if (!recentPlaces.contains(recentPlace) && recentPlaces.size() >= MAX_NUMBER_OF_RECENT_PLACES) {
            recentPlaces.remove(recentPlaces.size() - 1);
        }

        // Removes by id through equals and does nothing if the place is absent; the new entry then
        // goes to index 0 without a re-sort, so it stays first until the next update or add sorts
        // the list.
        recentPlaces.remove(recentPlace);
        recentPlaces.add(0, recentPlace);

        save(recentPlacesWrapper);
    }

    private boolean isNullOrEmpty(RecentPlacesWrapper recentPlacesWrapper) {
        return recentPlacesWrapper == null || recentPlacesWrapper.getRecentPlaces() == null
                || recentPlacesWrapper.getRecentPlaces().isEmpty();
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Persists the places to {@link SharedPreferences}.
     *
     * @return whether or not the persistence was successful.
     */
    private boolean save(RecentPlacesWrapper recentPlacesWrapper) {
        // commit writes synchronously on the calling thread, so a read right after it sees the new
        // list.
        final SharedPreferences.Editor editor = getSharedPreferences().edit();
        final String recentPlacesJson = recentPlacesSerializer.serialize(recentPlacesWrapper);

        editor.putString(PROPERTY_RECENT_PLACES, recentPlacesJson);

        return editor.commit();
    }

    private RecentPlacesWrapper getRecentPlacesWrapper() {
        // An empty string makes Gson's fromJson return null, which callers treat as "nothing
        // stored".
        final String recentPlacesJson = getSharedPreferences().getString(PROPERTY_RECENT_PLACES, "");
        return recentPlacesSerializer.deserialize(recentPlacesJson);
    }
}
