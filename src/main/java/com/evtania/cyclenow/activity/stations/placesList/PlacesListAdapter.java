/*
 * Shows a list of RecentPlace items, all with one row layout. initialize copies the given list
 * into the adapter's own list and keeps the given list as the original. onCreateViewHolder
 * inflates a holder wired to the current click listener, and onBindViewHolder hands the item at
 * that position to PlacesListItemBinder. The click listener must be set before holders are
 * created, because each holder keeps the listener it was built with.
 */
package com.evtania.cyclenow.activity.stations.placesList;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.AbstractViewHolder;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.uicommon.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlacesListAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    private static final String TAG = PlacesListAdapter.class.getSimpleName();
    /**
     * The only view type, since getItemViewType returns it for every position.
     */
    private static final int ITEM_TYPE_GROUP_TAG_FILTER = 0;

    private final PlacesListItemBinder placesListItemBinder;
    private final List<RecentPlace> recentPlaceList;
    private ItemClickListener itemClickListener;
    /**
     * A reference to the list last passed to initialize, not a copy; the controller compares the
     * size of new lists against it.
     */
    private List<RecentPlace> originalRecentPlaceList;

    public PlacesListAdapter(PlacesListItemBinder placesListItemBinder) {
        this.recentPlaceList = new ArrayList<>();
        this.placesListItemBinder = placesListItemBinder;
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_GROUP_TAG_FILTER:
                ViewGroup groupTagFilterView = (ViewGroup) inflater.inflate(R.layout.list_item_recent_place, parent, false);
                return new PlacesListItemHolder(groupTagFilterView, itemClickListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_GROUP_TAG_FILTER:
                RecentPlace recentPlace = getItem(position);
                placesListItemBinder.bind((PlacesListItemHolder) holder, recentPlace);
                break;
        }
    }

    /**
     * Clears and refills the adapter's own list, so later adding to or removing from the passed
     * list does not change what is shown until initialize runs again. The caller must then set the
     * adapter or call notifyDataSetChanged.
     */
    void initialize(List<RecentPlace> recentPlaceList) {
        this.originalRecentPlaceList = recentPlaceList;
        this.recentPlaceList.clear();
        for (RecentPlace recentPlace : recentPlaceList) {
            this.recentPlaceList.add(recentPlace);
        }
    }

    @Override
    public int getItemCount() {
        return recentPlaceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_GROUP_TAG_FILTER;
    }

    /**
     * Returns null rather than throwing for a position at or past the end, for example position 3
     * with 3 items; callers treat null as nothing to act on.
     */
    public RecentPlace getItem(int position) {
        if (position < recentPlaceList.size()) {
            try {
                return recentPlaceList.get(position);
            } catch (ArrayIndexOutOfBoundsException e) {
                Log.e(TAG, e.getMessage());
                CrashReporter.report(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Only holders created after this call get the new listener.
     */
    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    List<RecentPlace> getOriginalRecentPlaceList() {
        return originalRecentPlaceList;
    }
}
