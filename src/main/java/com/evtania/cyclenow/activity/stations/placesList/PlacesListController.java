/*
 * Drives the horizontal strip of recent places. onCreate finds the RecyclerView and makes this
 * controller the adapter's click listener, and updatePlaces reloads places from
 * RecentPlacesManager and refreshes the adapter only when the names or their order changed. A
 * click plans a route to the place, switches to the map if the list tab is showing, and records
 * the use, while a long press toggles the place's pin. onCreate must run before updatePlaces,
 * which uses the view without a null check.
 */
package com.evtania.cyclenow.activity.stations.placesList;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.uicommon.ItemClickListener;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.VibratorHelper;
import com.evtania.cyclenow.util.devtools.DebuggerTools;

import dagger.Lazy;

import java.util.List;

public class PlacesListController implements ItemClickListener {

    private static final String TAG = PlacesListController.class.getSimpleName();
    private final Activity activity;
    private final PlacesListAdapter placesListAdapter;
    private final RecentPlacesManager recentPlacesManager;
    private final RoutePlannerUI routePlannerUI;
    private final StationsTabsController stationsTabsController;
    /**
     * Wrapped in Lazy so the VibratorHelper is only obtained at the first long press.
     */
    private final Lazy<VibratorHelper> vibratorHelperLazy2;
    /**
     * Null until onCreate; hide and show do nothing while it is null.
     */
    private RecyclerView placesList;

    public PlacesListController(
            Activity activity,
            PlacesListAdapter placesListAdapter,
            RecentPlacesManager recentPlacesManager,
            RoutePlannerUI routePlannerUI,
            StationsTabsController stationsTabsController,
            Lazy<VibratorHelper> vibratorHelperLazy2) {
        this.activity = activity;
        this.placesListAdapter = placesListAdapter;
        this.recentPlacesManager = recentPlacesManager;
        this.routePlannerUI = routePlannerUI;
        this.stationsTabsController = stationsTabsController;
        this.vibratorHelperLazy2 = vibratorHelperLazy2;
    }

    public void hide() {
        if (placesList == null) {
            return;
        }
        placesList.setVisibility(View.GONE);
    }

    /**
     * Only ever makes the list visible: with no recent places it keeps whatever visibility it had,
     * so an empty strip is not shown from here.
     */
    public void show() {
        if (placesList == null) {
            return;
        }
        List<RecentPlace> recentPlaceList = recentPlacesManager.getRecentPlaces();
        if (recentPlaceList == null || recentPlaceList.isEmpty()) {
            return;
        }
        placesList.setVisibility(View.VISIBLE);
    }

    public void onCreate() {
        placesList = activity.findViewById(R.id.places_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        placesList.setLayoutManager(linearLayoutManager);
        // Set before any adapter is attached in updatePlaces, so every holder the adapter creates
        // gets this listener.
        placesListAdapter.setItemClickListener(this);
    }

    public void onDestroy() {
        placesListAdapter.setItemClickListener(null);
    }

    public void updatePlaces() {
        List<RecentPlace> recentPlaceList = recentPlacesManager.getRecentPlaces();
        // Null and empty both count as nothing to show, and the strip is hidden.
        boolean showList = !(recentPlaceList == null || recentPlaceList.isEmpty());
        placesList.setVisibility(showList ? View.VISIBLE : View.GONE);
        if (!showList) {
            return;
        }
        // Skips the refill when the names match in order, so a change only in other fields, such
        // as pinned state, is not picked up here.
        if (areEqualByOrder(recentPlaceList)) {
            Log.i(TAG, "Places have not updated. Skipping adapter update.");
            return;
        }
        // The adapter holds no items only before the first initialize here, because this method
        // never passes an empty list. The first non-empty load therefore attaches the adapter with
        // setAdapter, and later loads refill the same adapter and notify it.
        if (placesListAdapter.getItemCount() < 1) {
            placesListAdapter.initialize(recentPlaceList);
            placesList.setAdapter(placesListAdapter);
            DebuggerTools.makeToastAndLog(activity, TAG, "Adapter was reset.");
        } else {
            placesListAdapter.initialize(recentPlaceList);
            placesListAdapter.notifyDataSetChanged();
            DebuggerTools.makeToastAndLog(activity, TAG, "Adapter was notified");
        }
    }

    /**
     * Compares against what the adapter holds: the size must equal the original list's size, then
     * each name must equal the name of the adapter item at the same index. For example, old [Home,
     * Work] and new [Work, Home] differ at index 0 and return false, while new [Home, Work]
     * returns true. An adapter item that is null is skipped rather than counted as different.
     */
    private boolean areEqualByOrder(List<RecentPlace> newPlaceList) {
        if (newPlaceList == null
                || placesListAdapter.getOriginalRecentPlaceList() == null
                || newPlaceList.size() != placesListAdapter.getOriginalRecentPlaceList().size()) {
            return false;
        }
        int index = 0;
        for (RecentPlace newRecentPlace : newPlaceList) {
            RecentPlace existingRecentPlace = placesListAdapter.getItem(index);
            if (existingRecentPlace != null) {
                if (!newRecentPlace.getName().equals(existingRecentPlace.getName())) {
                    return false;
                }
            }
            index++;
        }
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        // getItem returns null for a position outside the list, and the click is then ignored.
        RecentPlace recentPlace = placesListAdapter.getItem(position);
        if (recentPlace == null) {
            return;
        }
        routePlannerUI.calculateRoutePlan(recentPlace);
        if (stationsTabsController.isViewingList()) {
            stationsTabsController.goToMap();
        }
        // The count and timestamp are set on the object before recentPlacesManager.update, so that
        // update receives them.
        updateRecentPlaceAsRecentlyUsed(recentPlace);
        recentPlacesManager.update(recentPlace);
        showLongPressTooltip();
        GoogleAnalyticsHelper.trackEvent("plan_trip_recent");
    }

    private void updateRecentPlaceAsRecentlyUsed(RecentPlace recentPlace) {
        // Each click raises the use count by one and sets lastUsed to the current time in epoch
        // milliseconds.
        recentPlace.setNumTimesUsed(recentPlace.getNumTimesUsed() + 1);
        recentPlace.setLastUsed(System.currentTimeMillis());
    }

    @Override
    public void onItemLongClick(int position, View view) {
        RecentPlace recentPlace = placesListAdapter.getItem(position);
        if (recentPlace == null) {
            return;
        }
        // Toggles the pin: a pinned place becomes unpinned and an unpinned place becomes pinned.
        boolean newPinnedState = !recentPlace.isPinned();
        recentPlace.setPinned(newPinnedState);
        recentPlacesManager.update(recentPlace);
        // Rebinds only this row so that PlacesListItemBinder adds or removes the star.
        placesListAdapter.notifyItemChanged(position);
        vibratorHelperLazy2.get().vibrateQuick();
        GoogleAnalyticsHelper.trackEvent("recent_place_pinned");
    }

    private void showLongPressTooltip() {
        // Enables the long-press hint only while it is still disabled, then asks the activity to
        // show it. The activity must implement TutorialCoachManager.Coachable, or the cast throws
        // ClassCastException.
        if (!TutorialCoachManager.CoachMessage.STATION_LIST_LONG_PRESS_RECENT_PLACE.isEnabled()) {
            TutorialCoachManager.CoachMessage.STATION_LIST_LONG_PRESS_RECENT_PLACE.enable();
            ((TutorialCoachManager.Coachable) activity).onRequestCoachMessage();
        }
    }
}
