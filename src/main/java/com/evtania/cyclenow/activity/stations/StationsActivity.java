/*
 * Main station screen: it hosts the list and map tabs, the navigation drawer and the toolbar, and
 * passes its lifecycle on to the injected controllers that do the work. Registrations made in
 * onStart (network selection, Google API client, fetch and network listeners, night-mode switch,
 * delayed caching handler) are undone in onStop, and the drawer listeners added in onCreate are
 * removed in onDestroy. Fetch results reach onStationListDataFetched, which sets the toolbar title
 * and decides which prompts and tips to show. A drawer tap only records the item, and the action
 * runs once the drawer has closed. Menu visibility follows the shared route-plan state and the
 * closeToHome flag and is recomputed through invalidateOptionsMenu.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.billing.BillingActivity;
import com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationListDataFetcherListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.map.GoogleClientConnectedListener;
import com.evtania.cyclenow.activity.stations.map.NearbyMapController;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListController;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog;
import com.evtania.cyclenow.api.OkHttpClientFactory;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity;
import com.evtania.cyclenow.dagger.activity.NavPromoterDedux;
import com.evtania.cyclenow.favourites.FavouritesImporter;
import com.evtania.cyclenow.firebase.ads.AdmobActivityUtil;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.frankdu.dagger.ForApplication;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.navigation.ActivityNavigator;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeController;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.evtania.cyclenow.uicommon.UpgradeNextbike;
import com.evtania.cyclenow.uicommon.promo.RateAppDialog;
import com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.InvokeLimiter;
import com.evtania.cyclenow.util.LogUtil;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.NotificationUtil;
import com.evtania.cyclenow.util.SystemInfo;
import com.evtania.cyclenow.util.devtools.DebuggerTools;
import com.evtania.cyclenow.util.permissions.AlarmPermissionUtil;
import com.evtania.cyclenow.util.permissions.NotificationPermissionUtil;
import com.evtania.cyclenow.util.permissions.PermissionConstants;
import com.evtania.cyclenow.validator.NetworkSelectionListener;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionManager;
import com.evtania.cyclenow.validator.StaleNetworkDetector;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class StationsActivity extends CycleNowBaseActionBarActivity
		implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		DrawerLayout.DrawerListener,
		StationListDataFetcherListener, 
		NetworkSelectionListener,
		StationsRefetcherListener,
		SortFavouritesDialog.CustomSortFavouritesListener,
		TutorialCoachManager.Coachable,
		RemoteAppConfig.RemoteAppConfigListener,
		BillingPurchaseRestorer.BillingPurchaseRestorerListener {

	private static final String TAG = "StationsActivity";
	/**
	 * Compared with a strict greater-than, so the backup prompt needs at least three favourites;
	 * with exactly two it stays silent.
	 */
	public static final int MIN_FAVOURITES_TO_PROMPT_BACKUP = 2;

	@Inject
	ActivityNavigator navigator;

	@Inject
	NetworkSelectionListenerNotifier networkSelectionListenerNotifier;

	/**
	 * Shared route-plan and drag-and-drop state; the options menu reads it for visibility, and
	 * several callbacks reset drag-and-drop mode to false.
	 */
	@Inject
	@ForApplication
	StationsActivityState stationsActivityState;

	@NavPromoterDedux
	@Inject
	NavPromoterGeneric navPromoterDedux;

	@Inject
	RoutePlannerController routePlannerController;

	@Inject
	AdmobActivityUtil admobActivityUtil;

	@Inject
	InvokeLimiter invokeLimiter;

	@Inject
	UnlockBikeHelper unlockBikeHelper;

	@Inject
	PlacesListController placesListController;

	@Inject
	Lazy<NetworkOrAppToggleDialog> agencyOrAppToggleDialogLazy2;

	@Inject
	Lazy<SortFavouritesDialog> sortFavouritesManager;
	@Inject
	NetworkSelectionManager networkSelectionManager;

	@Inject
	GoogleApiClientLocationWrapper googleApiClientLocationWrapper;

	@Inject
	RoutePlanMapHandler routePlanMapHandler;

	@Inject
	StationListController stationListController;

	@Inject
	NearbyMapController nearbyMapController;

	@Inject
	Lazy<CustomerServiceUI> customerServiceUI;

	@Inject
	Lazy<ShareAppPromoDialog> shareAppPromoDialogLazy2;

	@Inject
	Lazy<TakeMeHomeController> takeMeHomeControllerLazy2;

	@Inject
	StationsTabsController stationsTabsController;

	@Inject
	Lazy<SnackBarRenderer> snackBarRenderer;

	@Inject
	Lazy<FavouritesImporter> favouritesImporterLazy2;

	@Inject
	AppConfig appConfig;

	@Inject
	RateAppDialog rateAppDialog;
	@Inject
	StationsFetcherNotifier stationsFetcherNotifier;

	@Inject
	TutorialCoachManager tutorialCoachManager;

	@Inject
	AdmobApplicationUtil admobApplicationUtil;

	@Inject
	RemoteAppConfig remoteAppConfig;

	@Inject
	CriticalAlertManager criticalAlertManager;

	@Inject PlacesListAdapter placesListAdapter;

	@Inject
	Lazy<BillingPurchaseRestorer> billingPurchaseRestorerLazy2;

	@Inject
	Lazy<UpgradeNextbike> upgradeNextbikeLazy2;

	/**
	 * The five view fields below are set by ButterKnife.bind in onCreate and are null before that
	 * call.
	 */
	DrawerLayout drawerLayout;

	NavigationView navigationViewMenu;

	View coordinatorLayout;

	View fabUnlockPersistent;

	DirectionsInfoView directionsInfoView;

	/**
	 * Found in onCreate from the night-mode item's action view; its change listener is only
	 * attached between onStart and onStop.
	 */
	private SwitchCompat toggleNightModeSwitch;
	/**
	 * Holds the version code stored by the previous launch, because onCreate reads it before
	 * updateAppVersionCode overwrites it.
	 */
	private int previousAppVersionCode;

	/**
	 * Null until the first onStart and recreated on each one; onStop removes its pending
	 * callbacks.
	 */
	private Handler handler;

	/**
	 * Snackbar of the last coach message, dismissed when a later check finds no message to show.
	 */
	private Snackbar currentSnackBar;

	// SnackbarManager holds a queued snackbar weakly: kept here so that a collection while another
	// snackbar hides doesn't lose it.
	private Snackbar customSortSnackBar;

	/**
	 * Set from the latest location in onFoundLocation; false offers take-me-home in the menu, true
	 * offers take-me-to-work.
	 */
	private boolean closeToHome;
    /**
     * Drawer item tapped last; selectDrawerItem acts on it after the drawer closes and resets it
     * to -1. Both the initial 0 and -1 fall under the below-1 check, so closing the drawer without
     * a tap does nothing.
     */
    private int selectedMenuItemId;
	/**
	 * Created in setupMenuNav during onCreate; onPostCreate, onConfigurationChanged and onDestroy
	 * all rely on it being set by then.
	 */
	private ActionBarDrawerToggle actionBarDrawerToggle;

	/**
	 * Tapping anywhere on the toolbar opens the network-or-app toggle dialog; the Lazy builds the
	 * dialog on the first tap only.
	 */
	final View.OnClickListener onToolbarTitleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			agencyOrAppToggleDialogLazy2.get().showDialog();
		}
	};

	public void onSearchDestinationFabClicked() {
		searchDestination();
	}

	/**
	 * Starts the unlock flow with a null argument, the same call the toolbar action and the drawer
	 * item make.
	 */
	public void onFabUnlock() {
		unlockBikeHelper.unlockBike(null);
	}

	/**
	 * The theme is applied before super.onCreate and setContentView so the inflated views pick it
	 * up; the same value later decides the night-mode switch state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int currentTheme = AppConfig.getTheme(this);
		setTheme(currentTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stations);
		// Must follow setContentView: binding searches the inflated layout, and every view field
		// used below is null until it returns.
		ButterKnife.bind(this);

		initToolbar(getString(R.string.nearby_stops_header));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		getToolbar().setOnClickListener(onToolbarTitleClickListener);
		// The activity is passed twice, matching the two GoogleApiClient callback interfaces it
		// implements; the client is connected in onStart, not here.
		googleApiClientLocationWrapper.newClient(this, this);
		stationsTabsController.onCreate();

		drawerLayout.addDrawerListener(this);
		setupMenuNav();

		// Order matters: the stored code is read first, then this launch is counted and the stored
		// code replaced with the current one.
		previousAppVersionCode = PreferenceAccess.getAppVersionCode(this);
		RateAppDialog.addAppLaunch(this);
		PreferenceAccess.updateAppVersionCode(this);

		MenuItem nightModeItem = navigationViewMenu.getMenu().findItem(R.id.nav_night_mode);
		toggleNightModeSwitch = nightModeItem.getActionView().findViewById(R.id.toggle_night_mode);
		// Checked only when the theme applied above is AppThemeNightMode. No change listener is
		// attached yet, so this setChecked doesn't toggle the mode.
		boolean enableNightMode = currentTheme == R.style.AppThemeNightMode;
		toggleNightModeSwitch.setChecked(enableNightMode);

		// The route-plan map handler and the places list are set up here and torn down in
		// onDestroy.
		routePlanMapHandler.onCreate(coordinatorLayout, directionsInfoView);
		placesListController.onCreate();

		// Runs only after an upgrade from a stored version code strictly between 1 and 251620000;
		// a stored 1, or a code at or above the bound, skips both branches. The branches are
		// exclusive, so at most one dialog shows.
		if (previousAppVersionCode > 1 && previousAppVersionCode < 251620000) {
			Network networkConfig = appConfig.getActiveNetworkConfig();
			if (networkConfig != null && networkConfig.isUnofficialSource()) {
				GoogleAnalyticsHelper.trackEvent("warning_data_src_upgrade");
				NotificationUtil.showGenericDialog(this, getString(R.string.better_data_source_title), getString(R.string.better_data_source_body));
			} else if (networkConfig != null && networkConfig.getIdSource() == IdSource.NEXTBIKE) {
				GoogleAnalyticsHelper.trackEvent("reset_network");
				appConfig.setActiveNetworkConfig(null);
				NetworkConfigManager.resetVisitedNetworkConfigs(this);
				NotificationUtil.showGenericDialog(this, getString(R.string.reset_network_title), getString(R.string.reset_network_body));
			}
		}

		// Called again from a handler two seconds after each onStart.
		OkHttpClientFactory.setAllowCaching(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener registrations and the client connection in this method are undone in
		// onStop; adding one here needs its counterpart there.
		GoogleApiClientLocationWrapper.checkGooglePlayServicesInstallation(this);
		networkSelectionManager.registerListener();
		networkSelectionManager.verifyNetworkSelected();
		googleApiClientLocationWrapper.connect();
		admobActivityUtil.loadBanner();
		criticalAlertManager.fetchAndActivateConfig(this);

		// Purchases are restored only on the first run, with the activity passed as the listener
		// for the result.
		if (appConfig.isFirstRun()) {
			billingPurchaseRestorerLazy2.get().restorePurchase(this);
		}

		stationsFetcherNotifier.register(this);
		networkSelectionListenerNotifier.registerListener(this);

		// An offline toast is shown whenever the HTTP cache is active or the last ping failed; the
		// log line records which of the two applied.
		if (OkHttpClientFactory.isCachingActive(this) || SystemInfo.lastPingFailed()) {
			LogUtil.logMessage(this, "offline:isCachingActive: "+ OkHttpClientFactory.isCachingActive(this) +" lastPingFailed:"+SystemInfo.lastPingFailed());
			Toast.makeText(this, R.string.offline_warning, Toast.LENGTH_LONG).show();
		}

		//Locks volume keys to media volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Attached here rather than in onCreate, after setChecked has set the initial state, so
		// only user toggles reach the listener; onStop detaches it.
		toggleNightModeSwitch.setOnCheckedChangeListener(toggleNightModeListener);
		placesListController.updatePlaces();

		// INVISIBLE rather than GONE keeps the button's space in the layout. The same check runs
		// again in onNewNetworkSelected.
		fabUnlockPersistent.setVisibility(unlockBikeHelper.isVisibleAsFAB() ? View.VISIBLE : View.INVISIBLE);
		// Posts to the main looper after 2000 ms, using the application context; onStop removes
		// the callback if the activity stops sooner.
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				OkHttpClientFactory.setAllowCaching(getApplicationContext());
			}
		}, 2000);
	}

	@Override
	public void onStop() {
		super.onStop();
		networkSelectionManager.unregisterListener();
		googleApiClientLocationWrapper.disconnect();
		stationsFetcherNotifier.unregister(this);
		networkSelectionListenerNotifier.unregisterAgencyDataValidatorListener(this);
		toggleNightModeSwitch.setOnCheckedChangeListener(null);
		// handler is only created in onStart, so it can still be null here.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-evaluates the coach message for the visible tab and leaves drag-and-drop
		// mode.
		onRequestCoachMessage();
		this.stationsActivityState.setDragAndDropMode(false);


	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Any exception thrown while restoring the saved state is reported to CrashReporter and
		// not rethrown, so the activity keeps starting without that state.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			CrashReporter.report(e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes both drawer listeners added during onCreate: the activity itself and the toggle
		// from setupMenuNav.
		drawerLayout.removeDrawerListener(this);
		drawerLayout.removeDrawerListener(actionBarDrawerToggle);

		placesListController.onDestroy();
		routePlanMapHandler.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_stations_activity, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs again after each invalidateOptionsMenu call, such as from clearDirections and
		// onFoundLocation; the directions item needs a valid route plan.
		menu.findItem(R.id.action_google_map_directions).setVisible(this.stationsActivityState.getLastRoutePlanOrNullIfInvalid() != null);
		// for specific case where RP invalid but keeps data.
		menu.findItem(R.id.action_clear_directions).setVisible(this.stationsActivityState.getLastRoutePlanOrNullIfInvalid() != null || this.stationsActivityState.isRoutePlanCorrupted() );
		menu.findItem(R.id.action_unlock_bike_toolbar).setVisible(unlockBikeHelper.isVisibleOnToolbar());
		// Home and work are mutually exclusive and hidden while a valid plan exists; for example,
		// with no plan and closeToHome true, only take-me-to-work is shown.
		menu.findItem(R.id.action_take_me_home).setVisible(this.stationsActivityState
				.getLastRoutePlanOrNullIfInvalid() == null && !closeToHome);
		menu.findItem(R.id.action_take_me_to_work).setVisible(this.stationsActivityState
				.getLastRoutePlanOrNullIfInvalid() == null && closeToHome);
		menu.findItem(R.id.action_toggle_list_map_view).setIcon(stationsTabsController.getCurrentTabIcon());

		Menu navigationMenu = navigationViewMenu.getMenu();
		// The premium, unlock and promo drawer items follow their managers, and the promo item's
		// title comes from navPromoterDedux.
		navigationMenu.findItem(R.id.nav_go_premium).setVisible(criticalAlertManager.isRemoveAdsVisible());
		navigationMenu.findItem(R.id.nav_unlock_bike).setVisible(unlockBikeHelper.isVisibleOnSideNav());
		navigationMenu.findItem(R.id.nav_promo_generic_dedux).setVisible(navPromoterDedux.isPromoEnabled());
		navigationMenu.findItem(R.id.nav_promo_generic_dedux).setTitle(navPromoterDedux.getNavMessage());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// The toolbar's home button opens the left drawer rather than navigating up.
		if (itemId == android.R.id.home) {
			drawerLayout.openDrawer(GravityCompat.START);
			return true;
		} else if (itemId == R.id.action_take_me_home) {
			goToShortCutPlace(true);
			return true;
		} else if (itemId == R.id.action_take_me_to_work) {
			goToShortCutPlace(false);
			return true;
		} else if (itemId == R.id.action_unlock_bike_toolbar) {
			unlockBikeHelper.unlockBike(null);
			return true;
		} else if (itemId == R.id.action_clear_directions) {
			// After the trip is cleared, the visible tab's fragment is restarted; clearDirections
			// always returns true.
			boolean result = clearDirections();
			callChildrenStartMethods();
			return result;
		} else if (itemId == R.id.action_google_map_directions) {
			return viewGoogleMapDirections();
		} else if (itemId == R.id.action_toggle_list_map_view) {
			stationsTabsController.toggleTabs();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	private boolean viewGoogleMapDirections() {
		// Opens station-to-station bike directions only when a valid plan has both stations;
		// otherwise nothing happens, and the item counts as handled either way.
		final RoutePlan lastRoutePlan = this.stationsActivityState.getLastRoutePlanOrNullIfInvalid();
		if (lastRoutePlan != null && lastRoutePlan.getDepartureStation() != null && lastRoutePlan.getDestinationStation() != null) {
			final Intent googleDirectionsIntent = MapUtil.getGoogleDirectionsIntentBikeStationToStation(lastRoutePlan.getDepartureStation(),
					lastRoutePlan.getDestinationStation());
			startActivity(googleDirectionsIntent);
			GoogleAnalyticsHelper.trackEvent("open_google_bike_directions");
		}
		return true;
	}

	private boolean clearDirections() {
		// Checks the raw last plan, not the validity-filtered one, so a corrupted but present plan
		// still gets cleared.
		if (this.stationsActivityState.getLastRoutePlan() == null) {
			return true;
		}
		routePlanMapHandler.clearTrip();
		invalidateOptionsMenu();
		// When the list tab is on screen, it is refreshed at once.
		if (stationsTabsController.isViewingList()) {
			stationListController.onFragmentVisible();
		}
		return true;
	}

	private void goToShortCutPlace(boolean goHome) {
		// Switches to the map tab before asking the controller for the home or work route.
		if (stationsTabsController.isViewingList()) {
			stationsTabsController.goToMap();
		}
		if (goHome) {
			takeMeHomeControllerLazy2.get().takeMeHome();
		} else {
			takeMeHomeControllerLazy2.get().takeMeToWork();
		}
	}

	private void searchDestination() {
		// The same switch to the map tab happens before the place search opens.
		if (stationsTabsController.isViewingList()) {
			stationsTabsController.goToMap();
		}
		routePlannerController.openSearchPlacesAutocomplete();
	}

	private void goToSettings() {
		navigator.showAppSettings();
	}

	// Google API Client methods
	@Override
	public void onConnected(Bundle connectionHint) {
		// Refreshes the list, then passes the connection on: to the current pager fragment when it
		// implements GoogleClientConnectedListener, otherwise straight to nearbyMapController.
		DebuggerTools.makeToastAndLog(this, TAG, "onConnected");
		Log.d("MAP_FRAG_FLOW", "StationsActivity: onConnected");
		stationListController.onFragmentVisible();
		Fragment fragment = stationsTabsController.getFragmentFromViewpager();
		if (fragment instanceof GoogleClientConnectedListener) {
			Log.d("MAP_FRAG_FLOW", "((GoogleClientConnectedListener) fragment).onConnected()");
			((GoogleClientConnectedListener) fragment).onConnected();
		} else {
			nearbyMapController.onConnected();
			Log.d("MAP_FRAG_FLOW", "Not calling fragment");
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		DebuggerTools.makeToastAndLog(this, TAG, "onConnectionSuspended " + cause);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		DebuggerTools.makeToastAndLog(this, TAG, "connectionResult " + connectionResult.getErrorMessage());
	}

	// Drawer listener methods
	@Override
	public void onDrawerOpened(View view) {
		// Only the navigation menu drawer is unlocked here, while opening any drawer leaves
		// drag-and-drop mode.
		if (view == navigationViewMenu) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, navigationViewMenu);
		}
		stationsActivityState.setDragAndDropMode(false);

	}

	@Override
	public void onDrawerSlide(View view, float v) {
	}

	@Override
	public void onDrawerClosed(View view) {
		// The tapped item runs only after the menu drawer has fully closed; closing other drawers
		// does nothing.
		if (view == navigationViewMenu) {
			selectDrawerItem(selectedMenuItemId);
		}
	}



	@Override
	public void onDrawerStateChanged(int i) {
	}

	@Override
	public void onBackPressed() {
		// Back is consumed by the first step that applies: hide an open map info window, close the
		// right drawer, close the left drawer, then switch from map to list when configured; only
		// after that does the default run. Example: map tab, no info window, drawers shut, setting
		// on, and back shows the list.
		final Fragment fragment = stationsTabsController.getFragmentFromViewpager();
		boolean hideInfoMessage = false;
		if (fragment instanceof NearbyMapFragment) {
			hideInfoMessage = ((NearbyMapFragment) fragment).hideInfoWindow();
		}
		if (hideInfoMessage) {
			return;
		}

		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
			drawerLayout.closeDrawer(GravityCompat.END);
			return;
		}

		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			return;
		}
		if (stationsTabsController.isViewingMap()
				&& appConfig.isMapBackButtonGoToListView()) {
			stationsTabsController.toggleTabs();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onStationListDataFetched(StationListData stationListData) {
		this.updateToolbarTitleWithAddressOfCustomLocation(stationListData);
		// The limiter check here doesn't save; a timestamp is recorded only when notification
		// permission is missing.
		if (invokeLimiter.canInvokeWithoutSave(InvokeLimiter.RESOURCE_ENABLE_NOTIFICATIONS)) {
			if (!NotificationPermissionUtil.hasPermission(this)) {
				invokeLimiter.recordTimestamp(InvokeLimiter.RESOURCE_ENABLE_NOTIFICATIONS);
			}
		}
		// The title update above also runs for null data; everything below needs data.
		if (stationListData != null) {
			if (stationListData.getAlternativeNetwork() != null) {
				StaleNetworkDetector.promptUserChange(networkSelectionManager, NetworkConfig.fromNetwork(stationListData.getAlternativeNetwork()), this, appConfig.getActiveNetworkConfig());
			}
			if (this.stationsActivityState.isRoutePlanCorrupted()) {
				Toast.makeText(this, "Route plan expired from onStationListDataFetched...", Toast.LENGTH_SHORT).show();
				LogUtil.logMessage(this, "Route plan expired from onStationListDataFetched...");
				clearDirections();
			}
			// When the upgrade dialog is shown, handling ends for this fetch, so the rate dialog,
			// coach message, backup prompt and tip wait for a later fetch.
			if (UpgradeNextbike.PROMPT_USER_TO_SWITCH_PROVIDER && upgradeNextbikeLazy2.get().showDialog()) {
				return;
			}
			rateAppDialog.showRateAppDialog();
			boolean bikeStationsEmpty = stationListData.getAllStationListItems().isEmpty();
			// An empty station list in favourites mode gets the add-favourites coach message.
			if (bikeStationsEmpty && appConfig.getListConfiguration() == ListConfiguration.FAVOURITES) {
				displayCoachMessage(TutorialCoachManager.CoachMessage.STATION_LIST_ADD_FAVOURITES);
			}
			// Needs more than MIN_FAVOURITES_TO_PROMPT_BACKUP favourites and a go-ahead from
			// canInvoke, which unlike canInvokeWithoutSave is the saving check.
			if (stationListData.getNumberOfFavourites() > MIN_FAVOURITES_TO_PROMPT_BACKUP
					&& invokeLimiter.canInvoke(InvokeLimiter.RESOURCE_BACKUP_FAVOURITES)) {
				final FavouritesImporter favouritesImporter = favouritesImporterLazy2.get();
				favouritesImporter.askUserToBackupFavourites(false);
			}
			if (!appConfig.isBikeShareTO()) {
				// Tip for non BST networks
				TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_IGNORE_DOCK.enable();
			}
		}
	}

	private void updateToolbarTitleWithAddressOfCustomLocation(StationListData stationListData) {
		// A non-blank address wins unless the list shows favourites; otherwise NEARBY gives the
		// nearby header, FAVOURITES the favourites label, and anything else the nearby header. The
		// nav list item is renamed only in the first two cases. Example: an address in NEARBY mode
		// goes into both the title and the nav item.
		if (getSupportActionBar() == null) {
			return;
		}
		ListConfiguration currentConfiguration = appConfig.getListConfiguration();
		final MenuItem navListItem = navigationViewMenu.getMenu().findItem(R.id.nav_item_nearby_list);
		if (stationListData != null && StringUtils.isNotBlank(stationListData.getAddressOfLocation()) && currentConfiguration != ListConfiguration.FAVOURITES) {
			getSupportActionBar().setTitle(stationListData.getAddressOfLocation());
			navListItem.setTitle(stationListData.getAddressOfLocation());
		} else if (currentConfiguration == ListConfiguration.NEARBY) {
			getSupportActionBar().setTitle(R.string.nearby_stops_header);
			navListItem.setTitle(R.string.nearby_stops_header);
		} else if (currentConfiguration == ListConfiguration.FAVOURITES) {
			getSupportActionBar().setTitle(R.string.favourites);
		} else {
			getSupportActionBar().setTitle(R.string.nearby_stops_header);
		}
	}

	@Override
	public void onStationListDataFetchedFailed(boolean isOffline) {
		// A failed fetch checks the network service, resets the title by passing null, and then
		// either offers the nearby list through a snackbar in favourites mode or shows an error
		// toast.
		this.networkSelectionManager.verifyCitybikesIsAlive();
		this.updateToolbarTitleWithAddressOfCustomLocation(null);
		if (appConfig.getListConfiguration() == ListConfiguration.FAVOURITES) {
			showSnackbarAboutNoFavourites();
		} else {
			Toast toast = Toast.makeText(this, R.string.error_fetching_stations, Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void showSnackbarAboutNoFavourites() {
		snackBarRenderer.get().showInfoSnackBar(coordinatorLayout, getString(R.string.error_no_favourites), getString(R.string.view_nearby), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches between favourites and nearby and reloads the list.
				toggleListConfigurationState();
			}
		});
	}

	@Override
	public void onRequestCoachMessage() {
		// The list tab gives a list message, and the map tab gives a map message only outside
		// favourites mode; any other case stays null, which dismisses the current snackbar.
		TutorialCoachManager.CoachMessage coachMessage = null;
		if (stationsTabsController.isViewingList()) {
			coachMessage = tutorialCoachManager.getTutorialMessageForStopsList();
		} else if (stationsTabsController.isViewingMap() && appConfig.getListConfiguration() != ListConfiguration.FAVOURITES) {
			coachMessage = tutorialCoachManager.getTutorialMessageForStopsMap();
		}
		displayCoachMessage(coachMessage);
	}

	private void displayCoachMessage(final TutorialCoachManager.CoachMessage coachMessage) {
		// A blank network id suppresses coach messages the same way a null message does.
		if (coachMessage == null || StringUtils.isBlank(appConfig.getNetworkId())) {
			if (currentSnackBar != null) {
				currentSnackBar.dismiss();
			}
			return;
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setSubtitle(coachMessage.getSubTitleText());
		}
		// Pop-ups go through tutorialCoachManager; every other type becomes an info snackbar whose
		// action acknowledges the message.
		if (coachMessage.getCoachType() == TutorialCoachManager.CoachType.POP_UP) {
			tutorialCoachManager.showPopup(coachMessage, this);
		} else {
			this.currentSnackBar = snackBarRenderer.get().showInfoSnackBar(coordinatorLayout, coachMessage.getMessage(), coachMessage.getActionText(),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tutorialCoachManager.acknowledge(coachMessage);
							// Only this type clears, on acknowledgement, the subtitle set above.
							if (coachMessage.getCoachType() == TutorialCoachManager.CoachType.SNACK_BAR_WITH_ACTION_SUBTITLE) {
								getSupportActionBar().setSubtitle(null);
							}
						}
					});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The notification helper sees every result first, whatever the request code.
		NotificationPermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if (requestCode == PermissionConstants.PERMISSION_ACCESS_LOCATION_FETCH_NEARBY_STATIONS) {
			// An empty grantResults array counts as denied.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				callChildrenStartMethods();
			}
		} else if (requestCode == PermissionConstants.PERMISSION_ACCESS_LOCATION_DISCOVER_USERS_CITY) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				networkSelectionManager.changeNetworkAutomatically();
			} else {
				// When denied, manual selection opens only if no network has been chosen yet; the
				// toast shows either way.
				if (StringUtils.isBlank(appConfig.getNetworkId())) {
					networkSelectionManager.changeNetworkManually();
				}
				Toast.makeText(this, R.string.toast_location_recommendation, Toast.LENGTH_LONG).show();
			}
		}
	}

	private void callChildrenStartMethods() {
		// Calls the current fragment's onStart directly to rerun its start logic; a missing
		// fragment is reported, not thrown.
		Fragment fragment = stationsTabsController.getFragmentFromViewpager();
		if (fragment != null) {
			fragment.onStart();
		} else {
			CrashReporter.report(new IllegalStateException("callChildrenStartMethods null fragment"));
		}
	}

	private void setupMenuNav() {
		// The toggle is also a drawer listener, so it is added alongside the activity; onDestroy
		// removes both.
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(actionBarDrawerToggle);
		navigationViewMenu.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				// Only records the item and closes the drawers; onDrawerClosed then runs it, so
				// the action starts after the drawer has shut.
				selectedMenuItemId = item.getItemId();
				drawerLayout.closeDrawers();
				return true;
			}
		});
	}

	private void selectDrawerItem(int menuItemId) {
		// Ids below 1 mean no pending tap: the initial 0 and the -1 set at the end.
		if (menuItemId < 1) {
			return;
		}
		switch (menuItemId) {
		case R.id.nav_item_favourites:
			stationListController.updateListState(ListConfiguration.FAVOURITES);
			goToListOrReloadView();
			break;
		case R.id.nav_item_settings:
			goToSettings();
			break;

		case R.id.nav_item_nearby_list:
			stationListController.updateListState(ListConfiguration.NEARBY);
			goToListOrReloadView();
			break;

		case R.id.nav_feedback:
			customerServiceUI.get().composeEmailForSupport();
			break;

		case R.id.nav_rate:
			customerServiceUI.get().rateApp();
			break;

		case R.id.nav_follow_us:
			customerServiceUI.get().goToBestSocialMedia();
			break;

		case R.id.nav_invite_friends:
			shareAppPromoDialogLazy2.get().showPromo();
			break;

		case R.id.nav_go_premium:
			navigator.goToBilling();
			break;

		case R.id.nav_unlock_bike:
			unlockBikeHelper.unlockBike(null);
			break;

		case R.id.nav_night_mode:
			toggleNightMode();
			break;

		case R.id.nav_promo_generic_dedux:
			navPromoterDedux.invokePromo();
			break;
		default:
			break;
		}
		// Reset so that a later drawer close doesn't repeat the action.
		selectedMenuItemId = -1;
	}

	public void toggleListConfigurationState() {
		// FAVOURITES switches to NEARBY, and any other configuration switches to FAVOURITES.
		ListConfiguration newListConfiguration = appConfig.getListConfiguration() == ListConfiguration.FAVOURITES ?
				ListConfiguration.NEARBY : ListConfiguration.FAVOURITES;
		stationListController.updateListState(newListConfiguration);
		goToListOrReloadView();
	}

	/**
	 * Toggles the stored mode whatever isChecked says; the switch only serves to fire this.
	 */
	private final CompoundButton.OnCheckedChangeListener toggleNightModeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			AppConfig.toggleNightMode(StationsActivity.this);
		}
	};

	private void toggleNightMode() {
		AppConfig.toggleNightMode(this);
	}

	private void goToListOrReloadView() {
		// Moves to the list tab when another tab is current; when the list tab is already current,
		// the list is refreshed instead.
		int currentTabItem = stationsTabsController.getCurrentTab();
		if (currentTabItem != StationsTabsController.Tab.LIST.getIndex()) {
			stationsTabsController.goToList();
		} else {
			stationListController.onFragmentVisible();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer state once the activity's restored state is
		// in place.
		actionBarDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRefetchStations() {
		stationListController.fetchStationsIfPossible();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Banner handling applies only to a successful billing result; a missing purchased extra
		// counts as not purchased.
		if (requestCode == BillingActivity.BILLING_ACTIVITY_RESULT
				&& resultCode == Activity.RESULT_OK) {
			boolean purchased = data.getBooleanExtra("BILLING_ACTIVITY_RESULT_DATA_KEY", false);
			hideBanner(purchased);
		}
		// Each request code is checked separately, and AlarmPermissionUtil at the end sees every
		// result.
		if (requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_PLAN_ROUTE_REQUEST_CODE) {
			routePlannerController.handleResult(requestCode, resultCode, data);
		}
		if (requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_DEPARTURE_REQUEST_CODE) {
			routePlannerController.handleResultForCustomDeparture(requestCode, resultCode, data);
		}
		if (requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_HOME_REQUEST_CODE || requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_WORK_REQUEST_CODE) {
			takeMeHomeControllerLazy2.get().handleResult(requestCode, resultCode, data);
		}
		if (requestCode == FavouritesImporter.WRITE_FAVOURITES_REQUEST_CODE) {
			final FavouritesImporter favouritesImporter = favouritesImporterLazy2.get();
			favouritesImporter.handleWriteActivityRequest(resultCode, data);
		}
		AlarmPermissionUtil.onActivityResult(this, requestCode, resultCode, data);
	}

	private void hideBanner(boolean purchased) {
		// The banner is hidden only for a purchase; the log line is written in both cases.
		if (purchased) {
			this.admobActivityUtil.hideBanner();
		}
		Log.i(TAG, "Premium was upgraded: " + purchased);
	}

	public void hidePromo(View view) {
		try {
			// Uses the resource name of the parent's id, and only a parent named
			// nav_promo_generic_dedux, in any letter case, hides the promo. Any exception, such as
			// a parent that isn't a LinearLayout, is reported rather than thrown.
			String viewId = view.getResources().getResourceEntryName(((LinearLayout) view.getParent()).getId());
			if ("nav_promo_generic_dedux".equalsIgnoreCase(viewId)) {
				navPromoterDedux.hidePromo();
			}
		} catch (Exception e) {
			CrashReporter.report(e);
		}
	}

	// Remote configuration changes
	@Override
	public void onActivatedFetched() {
		// Once remote config is active, critical alerts are shown on the coordinator layout and
		// the current network id is attached to crash reports.
		criticalAlertManager.notify(coordinatorLayout);
		CrashReporter.setString("network", appConfig.getNetworkId());
	}

	@Override
	public void onResult(boolean purchased) {
		hideBanner(purchased);
	}

	@Override
	public void onEnabledCustomSort() {
		// The snackbar stays until Finish is pressed, which saves the new favourite order and
		// leaves drag-and-drop mode.
		Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.snackbar_custom_favourites, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(getString(R.string.finish), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sortFavouritesManager.get().updatePriorities();
				stationsActivityState.setDragAndDropMode(false);
			}
		});
		snackbar.show();
		customSortSnackBar = snackbar;
	}

	// Network Validator listener methods
	@Override
	public void onNewNetworkSelected(NetworkConfig networkInformation) {
		// A new network drops any route plan, restarts the visible fragment and re-evaluates
		// whether the unlock button applies.
		clearDirections();
		callChildrenStartMethods();
		fabUnlockPersistent.setVisibility(unlockBikeHelper.isVisibleAsFAB() ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * No action is taken here when the user must pick a network.
	 */
	@Override
	public void onUserNetworkSelectionRequired(List<Network> supportedAgencies, boolean locationFound) {
	}

	@Override
	public void onReceiveNetworkStatus(boolean networksAreUp) {
		// Only a down status shows a dialog; an up status does nothing.
		if (!networksAreUp) {
			networkSelectionManager.showCitybikesIsDownDialog();
		}
	}

	public void onFoundLocation(final Location location) {
		// Recomputing closeToHome and invalidating the menu swaps the home and work actions; the
		// map moves to the location only when its controller asks for it.
		closeToHome = takeMeHomeControllerLazy2.get().isCloseToHome(location);
		invalidateOptionsMenu();
		nearbyMapController.setAccurateLocation(location);
		if (this.nearbyMapController.mapRequiresRelocationToUserPosition()) {
			nearbyMapController.positionAtLocation(true, location);
		}
	}

	@Override
	public void onError() {
	}

	@Override
	public void onOfflineDetected() {
	}

	@Override
	public void onAskUserForLocationPermissions() {
	}
}
