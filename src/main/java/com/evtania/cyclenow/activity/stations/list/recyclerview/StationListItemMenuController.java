/*
 * Shows a bottom-sheet action menu for one station row and carries out the chosen action: opening
 * the map tab on that station, toggling or editing a favourite, walking directions, tracking, or
 * unlocking a bike. The public entry point finds the row's adapter position first, because
 * favourite changes and label edits address rows by position. A favourite toggle updates
 * FavouritesManager first, then the adapter, then whichever list and map listeners are attached;
 * the owning screens attach and remove those nullable listeners. The controller is also the
 * FavouriteEditDialog callback and writes edited labels back into the adapter row.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.Menu;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cocosw.bottomsheet.BottomSheet;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.UnlockBikeHelper;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.map.MapMarkerChangedListener;
import com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.service.tracker.TrackerDialog;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.MapUtil;

import dagger.Lazy;

public class StationListItemMenuController implements FavouriteEditDialog.FavouriteEditDialogListener {
    private final FavouritesManager favouritesManager;
    private final Activity activity;
    private final StationsActivityState stationsActivityState;
    /**
     * Resolved with get() only when a favourite is edited or added, so the dialog is created on
     * first use.
     */
    private final Lazy<FavouriteEditDialog> favouriteEditDialog;
    private final StationsAdapter stationsAdapter;
    private final TutorialCoachManager tutorialCoachManager;
    /**
     * Both labels are read from resources once in the constructor and put on the toggle item each
     * time the menu opens.
     */
    private final String labelUnfavourite;
    private final String labelFavourite;
    private final StationsTabsController stationsTabsController;
    private final StationListItemClickedNotifier stationListItemClickedNotifier;

    /**
     * Told when the list must be rebuilt or a favourite was added; null while no list screen is
     * attached, and every use checks for that.
     */
    @Nullable
    private StationListChangedListener stationListChangedListener;

    /**
     * Told when favourite state or a label changes; null when no map is attached.
     */
    @Nullable
    private MapMarkerChangedListener mapMarkerChangedListener;

    private final TrackerDialog trackerDialog;
    /**
     * Resolved only when the user asks for directions.
     */
    private final Lazy<LocationHelperAsyncImpl> locationHelperAsyncLazy;
    private final UnlockBikeHelper unlockBikeHelper;

    public StationListItemMenuController(
            FavouritesManager favouritesManager,
            Activity activity,
            StationsActivityState stationsActivityState,
            Lazy<FavouriteEditDialog> favouriteEditDialog,
            StationsAdapter stationsAdapter,
            TutorialCoachManager tutorialCoachManager,
            StationsTabsController stationsTabsController,
            StationListItemClickedNotifier stationListItemClickedNotifier,
            TrackerDialog trackerDialog,
            Lazy<LocationHelperAsyncImpl> locationHelperAsyncLazy,
            UnlockBikeHelper unlockBikeHelper) {
        this.favouritesManager = favouritesManager;
        this.activity = activity;
        this.stationsActivityState = stationsActivityState;
        this.favouriteEditDialog = favouriteEditDialog;
        this.stationsAdapter = stationsAdapter;
        this.tutorialCoachManager = tutorialCoachManager;
        this.unlockBikeHelper = unlockBikeHelper;
        this.labelUnfavourite = activity.getResources().getString(R.string.menu_stop_item_unfavourite);
        this.labelFavourite = activity.getResources().getString(R.string.menu_station_item_favourite);
        this.stationsTabsController = stationsTabsController;
        this.stationListItemClickedNotifier = stationListItemClickedNotifier;
        this.trackerDialog = trackerDialog;
        this.locationHelperAsyncLazy = locationHelperAsyncLazy;
    }

    /**
     * Entry point when only the item is known, so its position is looked up first. If findPosition
     * throws IllegalArgumentException, the error is reported and a short toast is shown instead of
     * a menu.
     */
    public void showStationMenu(final StationListItem stationListItem) {
        try {
            int position = stationsAdapter.findPosition(stationListItem);
            showStationMenu(stationListItem, position);
        } catch (final IllegalArgumentException e) {
            CrashReporter.report(e);
            Toast.makeText(activity, R.string.toast_error_unable_to_find_station, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param position Used to know which position in the adapter to remove/move.
     */
    void showStationMenu(final StationListItem stationListItem, final int position) {
        // A row with no station gets no menu; the state is reported to the crash reporter rather
        // than thrown.
        final Station station = stationListItem.getStation();
        if (station == null) {
            CrashReporter.report(new IllegalStateException("Station was null"));
            return;
        }

        // Captured once, before the sheet shows, so the toggle label and the toggle action both
        // use the favourite state from when the menu opened.
        final boolean wasFavourited;
        wasFavourited = favouritesManager.isFavourite(station);

        // Electric Bike Share Toronto stations add their e-bike count to the title, e.g. "Main St"
        // with 3 available electric bikes becomes "Main St - 3 electric".
        String stationName = station.getName();
        if (station instanceof BikeShareTorontoStation) {
            BikeShareTorontoStation bikeShareStation = (BikeShareTorontoStation) station;
            if (bikeShareStation.isElectric()) {
                stationName += " - " + bikeShareStation.getAvailableElectricBikes() + " electric";
            }
        }

        // The click listener closes over station, position and wasFavourited from this call, so a
        // tap acts on the values from when the menu opened.
        BottomSheet.Builder builder = new BottomSheet.Builder(activity)
                .title(stationName)
                .sheet(R.menu.menu_bottom_station)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the id of the tapped item from menu_bottom_station; an id not
                        // listed here does nothing.
                        switch (which) {
                            case R.id.menu_station_item_map:
                                stationsTabsController.goToMap();
                                stationListItemClickedNotifier.notify(station);
                                break;
                            case R.id.menu_station_item_toggle_favourite:
                                StationListItemMenuController.this.toggleFavourite(stationListItem, wasFavourited, position);
                                break;
                            case R.id.menu_station_item_edit_favourite:
                                // Edits the label of an existing favourite; the position lets
                                // onUpdateLabel update that exact row. False is passed here, while
                                // toggleFavourite passes true after a fresh add.
                                favouriteEditDialog.get().showEditFavouriteDialog(station, position, StationListItemMenuController.this, false);
                                break;
                            case R.id.menu_station_item_navigate_to_station:
                                navigateToStation(stationListItem);
                                break;
                            case R.id.menu_station_item_tracker:
                                trackerDialog.showDialog(station);
                                break;
                            case R.id.menu_station_item_unlock_bike:
                                unlockBikeHelper.unlockBike(station);
                                break;
                        }
                    }
                });

        if (AppConfig.isDarkModeTheme(activity)) {
            builder.darkTheme();
        }

        // The menu exists only after build(), so the items are adjusted after building and before
        // show().
        BottomSheet bottomSheet = builder.build();

        Menu menu = bottomSheet.getMenu();

        menu.findItem(R.id.menu_station_item_toggle_favourite).setTitle(wasFavourited ? labelUnfavourite : labelFavourite);
        menu.findItem(R.id.menu_station_item_toggle_favourite).setVisible(!station.isFloatingBike());
        // Editing is offered only for rows in the FAVOURITE category; floating bikes can be
        // neither favourited nor edited.
        menu.findItem(R.id.menu_station_item_edit_favourite).setVisible(stationListItem.getCategory() == StationListItem.Category.FAVOURITE && !station.isFloatingBike());
        // The map item appears only while the list tab is showing.
        menu.findItem(R.id.menu_station_item_map).setVisible(stationsTabsController.isViewingList());
        menu.findItem(R.id.menu_station_item_unlock_bike).setVisible(unlockBikeHelper.isVisibleOnStation());

        bottomSheet.show();
    }

    private void navigateToStation(final StationListItem stationListItem) {
        // With no last known location no directions can be built, so the tap is ignored silently
        // and no analytics event is sent.
        final Location currentLocation = locationHelperAsyncLazy.get().getLastLocation();
        if (currentLocation == null) {
            return;
        }

        final Intent intent = MapUtil.getGoogleDirectionsIntentWalkingToStation(currentLocation, stationListItem.getStation());
        activity.startActivity(intent);

        GoogleAnalyticsHelper.trackEvent("navigate_to_station");
    }

    void startQuickStationTracking(Station station) {
        trackerDialog.startQuickStationTracking(station);
    }

    /**
     * Flips the stored favourite first, then updates the adapter according to wasFavourited, the
     * state before the flip.
     */
    private void toggleFavourite(final StationListItem stationListItem, final boolean wasFavourited, final int position) {
        favouritesManager.toggleFavourite(stationListItem.getStation());
        if (wasFavourited) {
            // When removeFavourite returns false, the attached list listener is told that the
            // whole list changed.
            if (!stationsAdapter.removeFavourite(stationListItem, position)) {
                if (stationListChangedListener != null) {
                    stationListChangedListener.onStationListChanged();
                }
            }

            // Map markers are refreshed only after a removal; the add branch does not notify the
            // map listener.
            if (mapMarkerChangedListener != null) {
                mapMarkerChangedListener.onMapMarkerChanged();
            }
        } else {
            // addFavourite returns the row's new position, which the label dialog below needs.
            int newPosition = stationsAdapter.addFavourite(stationListItem);

            // The label dialog opens right after an add only when list data is loaded and a list
            // listener is attached; otherwise the favourite is added without asking for a label.
            if (stationsActivityState.hasStationListData()) {
                if (stationListChangedListener != null) {
                    stationListChangedListener.onFavouriteAdded();
                    favouriteEditDialog.get().showEditFavouriteDialog(stationListItem.getStation(), newPosition, StationListItemMenuController.this, true);
                }
            }
        }
        // Runs on both branches, so any favourite toggle acknowledges the add-favourites coach
        // message.
        tutorialCoachManager.acknowledge(TutorialCoachManager.CoachMessage.STATION_LIST_ADD_FAVOURITES);
    }

    /**
     * Only one listener of each kind is held; attaching replaces the previous one.
     */
    void attachStationListChangedListener(StationListChangedListener stationListChangedListener) {
        this.stationListChangedListener = stationListChangedListener;
    }

    public void attachMapMarkerChangedListener(MapMarkerChangedListener mapMarkerChangedListener) {
        this.mapMarkerChangedListener = mapMarkerChangedListener;
    }

    public void removeMapMarkerChangedListener() {
        this.mapMarkerChangedListener = null;
    }

    void removeStationListChangedListener() {
        stationListChangedListener = null;
    }

    /**
     * Callback from FavouriteEditDialog with the position given to showEditFavouriteDialog. Sets
     * the row's label and rebinds only that row; if that position no longer holds a
     * StationListItem the row is skipped, but the map listener is still notified.
     */
    @Override
    public void onUpdateLabel(final String label, final int position) {
        ListItem item = stationsAdapter.getItem(position);
        if (item != null) {
            if (item instanceof StationListItem) {
                StationListItem stationListItem = (StationListItem) item;
                stationListItem.setLabel(label);
                stationsAdapter.notifyItemChanged(position);
            }
        }

        if (mapMarkerChangedListener != null) {
            mapMarkerChangedListener.onMapMarkerChanged();
        }
    }
}
