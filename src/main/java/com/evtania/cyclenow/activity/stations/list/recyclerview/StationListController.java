/*
 * Runs the station list screen. After onActivityCreated binds the views, it sets up the
 * RecyclerView and pull-to-refresh layout. It then fetches stations for either a cached
 * user-chosen location or the device's last known location and hands the results to the adapter.
 * Fetch outcomes come back through the listener callbacks, which stop the spinner, record the
 * fetch time and, on the list tab, resume a refresher; that refresher is given this controller as
 * its Refreshable, so it refreshes existing data instead of refetching. When the fragment becomes
 * visible, expiry, emptiness, custom-location and location-change checks choose between a new
 * fetch and a refresh, and onDetach undoes the three registrations made in onActivityCreated.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.app.Activity;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationListDataFetcherListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.util.LocationFactory;
import com.evtania.cyclenow.util.LogUtil;
import com.evtania.cyclenow.util.MetricConversion;
import com.evtania.cyclenow.util.Refreshable;
import com.evtania.cyclenow.util.Refresher;
import com.evtania.cyclenow.util.devtools.DebuggerTools;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

public class StationListController
        implements StationListDataFetcherListener, StationListDataRefresherListener, StationListChangedListener,
        MoreAccurateLocationFoundListener, Refreshable {

    private static final String TAG = StationListController.class.getSimpleName();

    /**
     * Compared with the time since the last successful fetch in stationsHaveExpired. Because that
     * timestamp starts at 0, the list counts as expired until the first fetch arrives, and data
     * fetched four minutes ago (240000 > 180000) is fetched again.
     */
    private static final long MAX_LIFESPAN_OF_STOPS_MILLIS = 180000; // 3mins
    private final Activity activity;
    private final StationsFetcherUI stationsFetcherUI;
    private final StationListDataRefresherUI stationListDataRefresherUI;
    private final StationsAdapter stationsAdapter;
    private final StationListItemController stationListItemController;
    private final StationsActivityState stationsActivityState;
    private final AccurateLocationRetriever accurateLocationRetriever;
    private final StationsFetcherNotifier stationsFetcherNotifier;
    private final GoogleApiClientLocationWrapper googleApiClientLocationWrapper;
    private final NetworkSelectionManager networkSelectionManager;
    private final AppConfig appConfig;

    /**
     * Set only in onStationListDataFetched; failed fetches leave it alone, so expiry keeps
     * counting from the last success.
     */
    private long lastTimeStopListDataWasFetched = 0L;

    /**
     * Paused on stop, when hidden and after a failed fetch. It resumes only after a fetch on the
     * list tab or on becoming visible without refetching, and in both cases only once the views
     * and location client are ready.
     */
    private Refresher predictionsRefresher;

    // bound by StationListController$$ViewBinder
    RecyclerView stopsRecyclerView;

    /**
     * Also serves as the view-created flag: while it is null the readiness check fails and fetches
     * are skipped.
     */
    SwipeRefreshLayout stopsSwipeRefreshLayout;


    public StationListController(Activity activity, StationsFetcherUI stationsFetcherUI, StationListDataRefresherUI stationListDataRefresherUI, StationsAdapter stationsAdapter, StationListItemController stationListItemController, StationsActivityState stationsActivityState, AccurateLocationRetriever accurateLocationRetriever, StationsFetcherNotifier stationsFetcherNotifier, GoogleApiClientLocationWrapper googleApiClientLocationWrapper, NetworkSelectionManager networkSelectionManager, AppConfig appConfig) {
        this.activity = activity;
        this.stationsFetcherUI = stationsFetcherUI;
        this.stationListDataRefresherUI = stationListDataRefresherUI;
        this.stationsAdapter = stationsAdapter;
        this.stationListItemController = stationListItemController;
        this.stationsActivityState = stationsActivityState;
        this.accurateLocationRetriever = accurateLocationRetriever;
        this.stationsFetcherNotifier = stationsFetcherNotifier;
        this.googleApiClientLocationWrapper = googleApiClientLocationWrapper;
        this.networkSelectionManager = networkSelectionManager;
        this.appConfig = appConfig;

        // init refresher
        predictionsRefresher = new Refresher(TAG, 35000);
        // The runnable receives this controller as its Refreshable, so repeated runs reach
        // onRefresh, which refreshes the existing list rather than fetching a new one.
        predictionsRefresher.setRunnable(new Refresher.RepeatedRunnable(predictionsRefresher, this));
    }

    /**
     * Refreshes the adapter's current data in place. With no data or an empty list it only logs,
     * so a refresher tick or a visibility change before the first fetch does nothing; results
     * return through onStationsRefreshed or onStationsRefreshedFailed.
     */
    private void refreshStations() {
        StationListData stationListData = stationsAdapter.getStationListData();
        if (stationListData == null || stationListData.getAllListItems().isEmpty()) {
            Log.w(TAG, "Unable to refresh since there are is not stop list data.");
            return;
        }
        stationListDataRefresherUI.refreshStationListData(this, stationListData);
    }

    /**
     * Must run before any method that touches stopsRecyclerView or stopsSwipeRefreshLayout, since
     * binding is what fills them and every later step here dereferences them.
     */
    public void onActivityCreated(View rootView) {
        ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        stopsRecyclerView.setLayoutManager(layoutManager);

        stationsAdapter.setStationItemClickListener(stationListItemController);

        if (AppConfig.isDarkModeTheme(activity)) {
            stopsSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.dark_cards));
            stopsSwipeRefreshLayout.setColorSchemeResources(R.color.dark_colorAccent,
                    R.color.dark_colorPrimary,
                    R.color.dark_colorAccent);
        } else {
            stopsSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                    R.color.colorPrimary,
                    R.color.colorAccent);
        }
        stopsSwipeRefreshLayout.setDistanceToTriggerSync((int) MetricConversion.dpToPx(activity, 160));
        // A pull gesture does a full fetch, not the lighter refresh used by the periodic
        // refresher.
        stopsSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNewStations();
            }
        });

        attachToRecylerView();

        stationListItemController.attachStationListChangedListener(this);

        // From here on, fetch results reach onStationListDataFetched and
        // onStationListDataFetchedFailed.
        stationsFetcherNotifier.register(this);
    }

    /**
     * Assumes the views are bound, because cancelSwipeRefreshAnimation dereferences the refresh
     * layout directly.
     */
    public void onStop() {
        predictionsRefresher.pauseRefresher();
        cancelSwipeRefreshAnimation();
        accurateLocationRetriever.stopLocationUpdates();
    }

    /**
     * Returns silently when the views or location client are not ready, or while network data is
     * validating; otherwise it queues a fetch with the spinner shown.
     */
    public void fetchStationsIfPossible() {
        if (!isViewCreatedAndGoogleClientConnected()) {
            return;
        }
        if (isValidating()) {
            return;
        }
        showRefreshAnimationAndFetchStations(true);
    }

    private boolean isViewCreatedAndGoogleClientConnected() {
        boolean viewIsCreated = stopsSwipeRefreshLayout != null;
        boolean isReady = viewIsCreated && googleApiClientLocationWrapper.isConnected();
        if (!isReady) {
            Log.w(TAG, viewIsCreated ? "Not ready: Google api not connected yet.." : "Not ready: view is not instatiated");
        }
        return isReady;
    }

    private void attachToRecylerView() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(stationListItemController.getSimpleItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(stopsRecyclerView);
        stationListItemController.attachToRecyclerView(stopsRecyclerView);
    }

    /**
     * Runs later from the refresh layout's message queue instead of inside the caller.
     * onStationListChanged passes false so a list edit refetches without the spinner, while
     * fetchStationsIfPossible passes true.
     */
    private void showRefreshAnimationAndFetchStations(boolean showLoadingIndicator) {
        stopsSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (showLoadingIndicator) {
                    showLoadingIndicator();
                }
                fetchNewStations();
            }
        });
    }

    private void fetchNewStations() {
        // Popping consumes the cached custom location, so it serves one fetch only and later
        // fetches fall back to the device location. A null location is reported but not stopped:
        // fetchStations still receives null.
        Location location = stationsActivityState.popLastCustomLocation();
        if (location==null) {
            location = accurateLocationRetriever.findNewLastLocation();
        } else {
            Log.i(TAG, "Using last custom location that was cached.");
        }

        if (location == null) {
            Log.w(TAG, "Last location was null!");
            DebuggerTools.makeToastAndLog(activity, TAG, "Last location was null");
        }

        LogUtil.logMessage(activity.getApplicationContext(), "StationListCtrl:fetchNewStations invoked");
        stationsFetcherUI.fetchStations(location);
    }

    private void showLoadingIndicator() {
        stopsSwipeRefreshLayout.setRefreshing(true);
    }

    private void resumeRefresher() {
        if (isViewCreatedAndGoogleClientConnected()) {
            predictionsRefresher.resumeRefresher();
        }
    }

    @Override
    public void onStationListDataFetched(StationListData stationListData) {
        // When the adapter already shows items and config requires no reset, it gets the new data
        // and a notify in place. Otherwise, as on the first fetch when the count is 0, the options
        // menu is invalidated and the adapter is set on the RecyclerView, which rebuilds the list
        // from it.
        if (stationsAdapter.getItemCount() >= 1 && !appConfig.isStationsAdapterResetRequired()) {
            stationsAdapter.initCurrentItemList(stationListData);
            stationsAdapter.notifyDataSetChanged();
        } else {
            activity.invalidateOptionsMenu();
            stationsAdapter.initCurrentItemList(stationListData);
            stopsRecyclerView.setAdapter(stationsAdapter);
        }

        // may request a more accurate location and refetch stations when one is found
        accurateLocationRetriever.maybeRequestMoreAccurateLocation(this);

        // Only the list tab resumes periodic refresh, and resumeRefresher adds its own readiness
        // check, so a fetch completed while another tab is current leaves the refresher paused.
        cancelSwipeRefreshAnimation();
        if (stationsActivityState.getCurrentTab() == StationsTabsController.Tab.LIST) {
            resumeRefresher();
        }

        // update timestamp of last time stops were fetched
        lastTimeStopListDataWasFetched = System.currentTimeMillis();

        // stop searching for connecting routes once stations for a custom location have arrived
        if (stationListData!=null && LocationFactory.isLocationCustom(stationListData.getRelatedLocation())) {
            stationsActivityState.setSearchingConnectingRoutes(false);
        }
    }

    private void cancelSwipeRefreshAnimation() {
        stopsSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStationListDataFetchedFailed(boolean isAProgrammingError) {
        Log.e(TAG, "onStopListDataFetchedFailed");
        // Clearing the connecting-routes flag matters because shouldFetchStations refuses every
        // fetch while it is set. The refresher stays paused until a later successful fetch or
        // visibility change resumes it.
        stationsActivityState.setSearchingConnectingRoutes(false);
        cancelSwipeRefreshAnimation();
        predictionsRefresher.pauseRefresher();
    }

    @Override
    public void onStationsRefreshed() {
        Log.d(TAG, "onStationsRefreshed");
        // A refresh updates existing items in place, so a data-set notify is enough without
        // setting the adapter again.
        stationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStationsRefreshedFailed() {
        DebuggerTools.makeToastAndLog(activity, TAG, "Failed: Stops were not refreshed");
    }

    @Override
    public void onStationListChanged() {
        // Fired through the item menu controller; it refetches without showing the spinner.
        showRefreshAnimationAndFetchStations(false);
    }

    @Override
    public void onFavouriteAdded() {
        // Scrolls to the first favourite's absolute position in the activity state's list data,
        // which must be non-null here.
        stopsRecyclerView.smoothScrollToPosition(stationsActivityState.getStationListData().getAbsoluteStartIndexForFavs());
    }

    @Override
    public void onFoundMoreAccurateLocation(final Location newLocation) {
        LogUtil.logMessage(activity.getApplicationContext(), "StationListCtrl:onFoundMoreAccurateLocation invoked");
        // Fetches directly with the new location, bypassing the cached custom location. The result
        // comes back through onStationListDataFetched, which may ask for a more accurate location
        // again.
        stationsFetcherUI.fetchStations(newLocation);
    }

    @Override
    public void onFoundLocation(Location location) {
        // Forwards only non-null locations, and only when the host is a StationsActivity;
        // otherwise the location is dropped.
        if (location!=null && activity instanceof StationsActivity) {
                ((StationsActivity) activity).onFoundLocation(location);
        }
    }

    public void onFragmentHidden() {
        predictionsRefresher.pauseRefresher();
    }

    /**
     * Does nothing while network data is validating; otherwise it either fetches a new list or
     * refreshes the existing one and resumes the refresher.
     */
    public void onFragmentVisible() {
        if (isValidating()) {
            return;
        }

        // determine if we should resume predictions or fetch a new list of stops
        boolean shouldFetchNewStops = shouldFetchStations();
        if (shouldFetchNewStops) {
            Log.i(TAG, "Find new stations.");
            fetchStationsIfPossible();
        } else {
            Log.i(TAG, "Refresh existing stop list data and resuming refresher");
            refreshStations();
            resumeRefresher();
        }
    }

    private boolean isValidating() {
        if (networkSelectionManager.isValidating()) {
            Log.i(TAG, "Currently validating agency data");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order and the first match decides. An active connecting-routes search vetoes
     * any fetch. An empty adapter, missing state data or expired data then force one, and a
     * user-set location keeps the current list however far the device has moved. Only after that
     * is the data's location compared with the last device location. When the views or location
     * client are not ready it returns true, but fetchStationsIfPossible then returns early, so
     * nothing is fetched or refreshed.
     */
    private boolean shouldFetchStations() {
        if (stationsActivityState.isSearchingConnectingRoutes()) {
            Log.i(TAG, "Not fetching new stops because searching for connecting routes.");
            return false;
        }
        if (stationsAdapter.getItemCount() == 0) {
            Log.i(TAG, "stops adapter had nothing in its list");
            return true;
        }
        if (!stationsActivityState.hasStationListData()) {
            Log.i(TAG, "Stops activity state did not have any stop list data");
            return true;
        }
        if (stationsHaveExpired()) {
            Log.i(TAG, "Stop list data has expired.");
            return true;
        }
        if (stationsActivityState.wasLastLocationSetByUser()) {
            Log.i(TAG, "Stop list data's location provider is custom");
            return false;
        }
        if (isViewCreatedAndGoogleClientConnected()) {
            Location currentStationListDataLocation = stationsActivityState.getStationListData().getRelatedLocation();
            boolean isSame = accurateLocationRetriever.isSameAsLastLocation(currentStationListDataLocation);
            return !isSame;
        } else {
            return true;
        }
    }

    private boolean stationsHaveExpired() {
        return (System.currentTimeMillis() - lastTimeStopListDataWasFetched) > MAX_LIFESPAN_OF_STOPS_MILLIS;
    }

    /**
     * Assumes onActivityCreated ran, since it clears the listener on the bound refresh layout.
     */
    public void onDetach() {
        stationListItemController.removeStationListChangedListener();
        stationsFetcherNotifier.unregister(this);
        stopsSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * Called by the periodic refresher; it only refreshes data in place and does not refetch.
     */
    @Override
    public void onRefresh() {
        refreshStations();
    }

    public void updateListState(ListConfiguration listConfiguration) {
        // Only a changed configuration has any effect. It is saved to config, the activity state's
        // list data is invalidated and the menu is rebuilt, and all favourites are marked shown
        // only when switching to FAVOURITES.
        if (appConfig.getListConfiguration() != listConfiguration) {
            appConfig.updateStopListState(listConfiguration);
            stationsActivityState.invalidateStationListData();
            activity.invalidateOptionsMenu();
            stationsActivityState.setAllFavouritesShown(listConfiguration == ListConfiguration.FAVOURITES);
        }
    }


}
