/*
 * Builds the per-activity Dagger 1 object graph that extends the application graph from
 * CycleNowModule, so the classes listed in injects can have their fields filled. The one Activity
 * passed to the constructor is the root of every binding here: it is handed out as Activity, as
 * FragmentActivity and as the @ForActivity Context, and most providers pass it on to dialogs,
 * controllers and helpers. Every provider is @Singleton, so within one graph each type is built
 * once, on first request, and then shared; for example, the list controller, item controller, item
 * menu controller and sort dialog all act on the same StationsAdapter. Types with no provider
 * here, such as AppConfig, FavouritesManager and the @ForApplication StationsActivityState, must
 * come from the parent graph because the module is declared complete. Some dependencies are taken
 * as Lazy, so they are built only when first used.
 */
package com.evtania.cyclenow.dagger.activity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evtania.cyclenow.activity.billing.BillingActivity;
import com.evtania.cyclenow.activity.billing.BillingConfig;
import com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.activity.stations.CriticalAlertManager;
import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.activity.stations.IntroductionDialog;
import com.evtania.cyclenow.activity.stations.NavPromoterGeneric;
import com.evtania.cyclenow.activity.stations.SortFavouritesDialog;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.UnlockBikeHelper;
import com.evtania.cyclenow.activity.stations.list.NearbyListFragment;
import com.evtania.cyclenow.activity.stations.list.recyclerview.AccurateLocationRetriever;
import com.evtania.cyclenow.activity.stations.list.recyclerview.FavouriteEditDialog;
import com.evtania.cyclenow.activity.stations.list.recyclerview.NoNearbyStopsRationaleDialog;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.HeaderListItemViewHolderBinder;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.NoNearbyStopsHeaderListItemViewHolderBinder;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationListItemViewHolderBinder;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.ToggleExpandListItemViewHolderBinder;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationsListDataRefresher;
import com.evtania.cyclenow.activity.stations.map.NearbyMapController;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.evtania.cyclenow.activity.stations.map.NearbyMapMarkerGenerator;
import com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler;
import com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListController;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListItemBinder;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlanner;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppAdapter;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.application.CycleNowModule;
import com.evtania.cyclenow.favourites.FavouriteBackupManager;
import com.evtania.cyclenow.favourites.FavouritesImporter;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.ads.AdmobActivityUtil;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.frankdu.dagger.ForActivity;
import com.evtania.cyclenow.frankdu.dagger.ForApplication;
import com.evtania.cyclenow.frankdu.dagger.WithCache;
import com.evtania.cyclenow.location.GoogleApiClientLocationFactory;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.navigation.ActivityNavigator;
import com.evtania.cyclenow.service.tracker.TrackerAlarmManager;
import com.evtania.cyclenow.service.tracker.TrackerDialog;
import com.evtania.cyclenow.service.tracker.TrackerDialogManager;
import com.evtania.cyclenow.service.tracker.TrackerManager;
import com.evtania.cyclenow.service.tracker.TrackerSoundPlayer;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeController;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.evtania.cyclenow.uicommon.UpgradeNextbike;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItemViewHolderBinder;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter;
import com.evtania.cyclenow.uicommon.promo.RateAppDialog;
import com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.InvokeLimiter;
import com.evtania.cyclenow.util.PlaceAutocompleteWrapper;
import com.evtania.cyclenow.util.SmsSender;
import com.evtania.cyclenow.util.VibratorHelper;
import com.evtania.cyclenow.validator.NetworkPickerDialog;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionManager;
import com.evtania.cyclenow.validator.NetworkSelectionRequester;
import com.evtania.cyclenow.validator.NetworkSelectionRequesterUI;
import com.evtania.cyclenow.validator.StaleNetworkDetector;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * In Dagger 1, injects lists the only classes whose members this graph may inject, and addsTo
 * makes the graph an extension of the application module's graph. Because complete is true, every
 * dependency below must resolve here or in that parent when the graph is validated. Because
 * library is true, providers that none of the injected classes reach do not cause an error.
 */
@Module(
        injects = {StationsActivity.class, SettingsActivity.class, NearbyListFragment.class, NearbyMapFragment.class, BillingActivity.class},
        addsTo = CycleNowModule.class,
        complete = true,
        library = true
)
public class GenericActivityScopeModule {

    // The single activity this graph is built for. Every singleton below that keeps a reference to
    // it keeps the activity alive for as long as that object is held.
    private final Activity activity;

    // A new module instance is made per activity when its graph is built, so each activity gets
    // its own set of the singletons below rather than sharing them with other activities.
    public GenericActivityScopeModule(Activity activity) {
        this.activity = activity;
    }

    // The @ForActivity qualifier keeps this binding apart from the @ForApplication Context in the
    // parent graph. A provider chooses the activity or the application as its Context simply by
    // which qualifier it asks for.
    @ForActivity
    @Provides
    @Singleton
    Context provideActivityContext() {
        return activity;
    }

    @Provides
    @Singleton
    Activity provideActivity() {
        // The same object as the @ForActivity Context, bound under its own type for providers that
        // take an Activity parameter.
        return activity;
    }

    @Provides
    @Singleton
    FragmentActivity provideFragmentActivity() {
        // This is an unchecked cast, so the activity must be a FragmentActivity whenever this
        // binding is requested, for example by provideTabsManagerUI. Otherwise a
        // ClassCastException is thrown at that point. Since the method runs only on first request,
        // an activity whose graph never needs FragmentActivity does not reach the cast.
        return (FragmentActivity) activity;
    }
    //
    // Validation
    //

    @Provides
    @Singleton
    NetworkSelectionRequesterUI provideAgencyDataValidator(NetworkSelectionRequester networkSelectionRequester, NetworkSelectionListenerNotifier networkSelectionListenerNotifier,
                                                           @ForActivity Context context,
                                                           @ForApplication StationsActivityState stationsActivityState) {
        // Dagger binds by return type and qualifier, not by method name, so this method supplies
        // NetworkSelectionRequesterUI. The requester and listener notifier come from the parent
        // graph. provideNetworkSelectionManager receives this same instance.
        return new NetworkSelectionRequesterUI(networkSelectionRequester, networkSelectionListenerNotifier, context, stationsActivityState);
    }

    @Provides
    @Singleton
    NetworkSelectionManager provideNetworkSelectionManager(Activity activity, AppConfig appConfig,
                                                           NetworkSelectionRequesterUI networkSelectionRequesterUI, NetworkSelectionListenerNotifier networkSelectionListenerNotifier,
                                                           NetworkPickerDialog networkPickerDialog) {
        // Built from this module's requester UI and picker dialog singletons. The resulting
        // manager is itself shared by StationListController, NetworkOrAppToggleDialog and one more
        // provider below, so all of them hold one manager instance.
        return new NetworkSelectionManager(activity, appConfig, networkSelectionRequesterUI, networkSelectionListenerNotifier, networkPickerDialog);
    }

    @Provides
    @Singleton
    NetworkPickerDialog provideAgencyPickerDialog(Activity activity,
                                                   GenericPickerRecyclerAdapter genericPickerRecyclerAdapter,
                                                   AppConfig appConfig, NetworkSelectionListenerNotifier networkSelectionListenerNotifier) {
        // This is the only provider in this module that consumes GenericPickerRecyclerAdapter.
        return new NetworkPickerDialog(activity, genericPickerRecyclerAdapter, appConfig, networkSelectionListenerNotifier);
    }

    @Provides
    @Singleton
    ActivityNavigator provideNavigator(Activity activity) {
        // NoNearbyStopsRationaleDialog is given this navigator instance.
        return new ActivityNavigator(activity);
    }

    @Provides
    @Singleton
    StationListController provideStopListUIManager(Activity activity, StationsFetcherUI stationsFetcherUI,
                                                   StationListDataRefresherUI stationListDataRefresherUI, StationsAdapter stationsAdapter,
                                                   StationListItemController stationListItemController,
                                                   @ForApplication StationsActivityState stationsActivityState,
                                                   AccurateLocationRetriever accurateLocationRetriever,
                                                   StationsFetcherNotifier stationsFetcherNotifier,
                                                   GoogleApiClientLocationWrapper googleApiClientLocationWrapper,
                                                   NetworkSelectionManager networkSelectionManager,
                                                   AppConfig appConfig) {
        // The list controller takes the fetcher UI and refresher UI that load data, the shared
        // adapter and item controller that show it, and the location and network selection
        // helpers. None of these arguments are Lazy, so asking for this controller builds that
        // whole list stack at the same moment.
        return new StationListController(activity, stationsFetcherUI, stationListDataRefresherUI,
                stationsAdapter, stationListItemController, stationsActivityState, accurateLocationRetriever, stationsFetcherNotifier, googleApiClientLocationWrapper, networkSelectionManager, appConfig);
    }

    @Provides
    @Singleton
    NearbyMapController provideNearbyMapController(@ForApplication StationsActivityState stationsActivityState,
                                                   LocationHelperAsyncImpl locationHelperAsync,
                                                   AppConfig appConfig) {
        // The map controller gets locations through the same LocationHelperAsyncImpl singleton
        // that the accurate-location retriever uses.
        return new NearbyMapController(stationsActivityState, locationHelperAsync, appConfig);
    }

    @Provides
    @Singleton
    StationsTabsController provideTabsManagerUI(FragmentActivity fragmentActivity, @ForApplication StationsActivityState stationsActivityState, AppConfig appConfig) {
        // This provider needs the FragmentActivity binding, so requesting the tabs controller
        // triggers the cast in provideFragmentActivity. The same controller is handed to the item
        // menu controller and to PlacesListController.
        return new StationsTabsController(fragmentActivity, stationsActivityState, appConfig);
    }

    @Provides
    @Singleton
    StationsFetcherUI provideStopListDataCollectorUI(StationsFetcher stationListDataCollector, StationsFetcherNotifier stationsFetcherNotifier,
                                                                         StaleNetworkDetector currentNetworkManager,
                                                                         @ForActivity Context context, StationListDataRefresherUI stopListDataRefresherUI) {
        // The constructor order differs from the parameter order: the stale network detector goes
        // second and the notifier third. The refresher UI passed in is the same singleton that
        // StationListController receives.
        return new StationsFetcherUI(stationListDataCollector, currentNetworkManager, stationsFetcherNotifier, context, stopListDataRefresherUI);
    }

    @Provides
    @Singleton
    StationListDataRefresherUI provideStopListDataRefresherUI(StationsListDataRefresher stationsListDataRefresher,
                                                              @ForApplication Context context) {
        // Built with the application Context, not the activity's.
        return new StationListDataRefresherUI(stationsListDataRefresher, context);
    }

    // Get more accurate location
    @Provides
    @Singleton
    AccurateLocationRetriever provideMoreAccurateLocationRetriever(LocationHelperAsyncImpl locationHelperAsync, @ForApplication Context context) {
        // Shares the graph's LocationHelperAsyncImpl, so the retriever and the map controller sit
        // on one helper and one location wrapper.
        return new AccurateLocationRetriever(locationHelperAsync, context);
    }

    @Provides
    @Singleton
    StationsListDataRefresher provideStationsListDataRefresher(@WithCache StationService stationService,
                                                               @ForApplication StationsActivityState stationsActivityState,
                                                               @WithCache NearbyStationsFinder nearbyStopsFinder) {
        // Both the station service and the nearby finder are the @WithCache-qualified bindings
        // from the parent graph. Any unqualified binding of those types is not used here.
        return new StationsListDataRefresher(stationService, stationsActivityState, nearbyStopsFinder);
    }

    @Provides
    @Singleton
    StationsAdapter provideStopsAdapter(@ForApplication StationsActivityState stationsActivityState,
                                        ToggleExpandListItemViewHolderBinder toggleExpandListItemViewHolderBinder,
                                        NoNearbyStopsHeaderListItemViewHolderBinder noNearbyStopsHeaderListItemViewHolderBinder,
                                        StationListItemViewHolderBinder stationListItemViewHolderBinder,
                                        HeaderListItemViewHolderBinder headerListItemViewHolderBinder,
                                        AppConfig appConfig) {
        // The four view holder binders are built by this module and passed in with the shared
        // state. This one adapter instance is then reused by the list controller, the item
        // controller, the item menu controller and, through Lazy, the sort dialog.
        return new StationsAdapter(stationsActivityState, toggleExpandListItemViewHolderBinder,
                noNearbyStopsHeaderListItemViewHolderBinder, stationListItemViewHolderBinder,
                headerListItemViewHolderBinder, appConfig);
    }

    @Provides
    @Singleton
    StationListItemController provideStopListItemManagerUI(StationsAdapter stationsAdapter,
                                                           @ForApplication StationsActivityState stationsActivityState,
                                                           NoNearbyStopsRationaleDialog noNearbyStopsRationaleDialog,
                                                           Lazy<AppConfig> appConfig,
                                                           Lazy<VibratorHelper> vibratorHelper,
                                                           StationListItemMenuController stationListItemMenuController,
                                                           Lazy<SortFavouritesDialog> sortFavouritesDialog) {
        // AppConfig, VibratorHelper and SortFavouritesDialog arrive as Lazy, so each is resolved
        // on the controller's first get() call, and later calls return that same instance. The
        // adapter and the menu controller are built eagerly, before this controller.
        return new StationListItemController(stationsAdapter, stationsActivityState, noNearbyStopsRationaleDialog,
                appConfig, vibratorHelper, stationListItemMenuController, sortFavouritesDialog);
    }

    @Provides
    @Singleton
    StationListItemMenuController provideStationListItemMenuController(FavouritesManager favouritesManager, Activity activity,
                                                                       @ForApplication StationsActivityState stationsActivityState,
                                                                       Lazy<FavouriteEditDialog> favouriteEditDialog,
                                                                       StationsAdapter stationsAdapter,
                                                                       TutorialCoachManager tutorialCoachManager,
                                                                       StationsTabsController stationsTabsController,
                                                                       StationListItemClickedNotifier stationListItemClickedNotifier,
                                                                       TrackerDialog trackerDialog, Lazy<LocationHelperAsyncImpl> locationHelperAsync,
                                                                       UnlockBikeHelper unlockBikeHelper) {
        // The favourite edit dialog and the location helper are Lazy and are created on first use.
        // The tracker dialog, tabs controller and unlock helper are built as soon as this
        // controller is.
        return new StationListItemMenuController(favouritesManager, activity, stationsActivityState, favouriteEditDialog,
                stationsAdapter, tutorialCoachManager, stationsTabsController, stationListItemClickedNotifier, trackerDialog,
                locationHelperAsync, unlockBikeHelper);
    }

    @Provides
    @Singleton
    NoNearbyStopsRationaleDialog provideNoNearbyStopsRationaleDialog(Activity activity, ActivityNavigator activityNavigator) {
        // The dialog receives the graph's single ActivityNavigator alongside the activity.
        return new NoNearbyStopsRationaleDialog(activity, activityNavigator);
    }

    @Provides
    @Singleton
    ToggleExpandListItemViewHolderBinder provideFavouriteStopGroupListItemViewHolderBinder(@ForApplication Context context, AppConfig appConfig) {
        // Binder for the toggle/expand rows, built with the application Context.
        return new ToggleExpandListItemViewHolderBinder(context, appConfig);
    }

    @Provides
    @Singleton
    StationListItemViewHolderBinder provideStopListItemViewHolderBinder(@ForApplication Context context,
                                                                      StationListItemAdapter stationListItemAdapter, AppConfig appConfig) {
        // Takes StationListItemAdapter from the parent graph, as NearbyMapMarkerGenerator does, so
        // list rows and map markers format stations through the same type.
        return new StationListItemViewHolderBinder(context, stationListItemAdapter, appConfig);
    }

    @Provides
    @Singleton
    HeaderListItemViewHolderBinder provideHeaderListItemViewHolderBinder() {
        // Even with no arguments, @Singleton keeps one binder per graph, so the adapter always
        // sees the same instance.
        return new HeaderListItemViewHolderBinder();
    }

    @Provides
    @Singleton
    NoNearbyStopsHeaderListItemViewHolderBinder provideNoNearbyStopsHeaderListItemViewHolderBinder() {
        // Like the header binder, built with no arguments and kept once per graph.
        return new NoNearbyStopsHeaderListItemViewHolderBinder();
    }

    @Provides
    @Singleton
    NearbyMapMarkerGenerator provideTransitIconGenerator(@ForApplication StationsActivityState stationsActivityState,
                                                         @ForApplication Context context, StationListItemAdapter stationListItemAdapter,
                                                         TakeMeHomeConfig takeMeHomeConfig) {
        // Map markers are built from the activity state, the take-me-home configuration and the
        // station formatter. The route plan map handler receives this instance.
        return new NearbyMapMarkerGenerator(stationsActivityState, context, stationListItemAdapter, takeMeHomeConfig);
    }

    @Provides
    @Singleton
    SortFavouritesDialog provideSortFavouritesManager(Activity activity, FavouritesManager favouritesManager,
                                                      @ForApplication StationsActivityState stationsActivityState,
                                                      Lazy<StationsAdapter> stationsAdapter) {
        // The constructor takes FavouritesManager before the activity, the reverse of the
        // parameter order. The adapter arrives as Lazy, so constructing this dialog does not by
        // itself build the adapter.
        return new SortFavouritesDialog(favouritesManager, activity, stationsActivityState, stationsAdapter);
    }


    @Provides
    @Singleton
    GenericPickerRecyclerAdapter provideStopPickerRecyclerAdapter(GenericPickerListItemViewHolderBinder stopPickerListItemViewHolderBinder) {
        // Wraps the binder provided just below; the picker dialog is the only consumer of this
        // adapter in this module.
        return new GenericPickerRecyclerAdapter(stopPickerListItemViewHolderBinder);
    }

    @Provides
    @Singleton
    GenericPickerListItemViewHolderBinder genericPickerListItemHolderBinder(@ForApplication Context context) {
        // Uses the application Context.
        return new GenericPickerListItemViewHolderBinder(context);
    }

    @Provides
    @Singleton
    CustomerServiceUI provideCustomerServiceUI(Activity owningActivity, FavouritesManager favouritesManager,
                                               AppConfig appConfig) {
        // Shared by NetworkOrAppToggleDialog, which takes it eagerly, and by RateAppDialog, which
        // takes it through Lazy; both end up with this one instance.
        return new CustomerServiceUI(owningActivity, favouritesManager, appConfig);
    }

    @Provides
    @Singleton
    LocationHelperAsyncImpl provideLocationHelperAsyncImpl(GoogleApiClientLocationWrapper googleApiClientLocationWrapper, Activity activity) {
        // Takes the activity rather than a Context. One instance serves the map controller and the
        // accurate-location retriever, and serves the item menu controller through Lazy.
        return new LocationHelperAsyncImpl(googleApiClientLocationWrapper, activity);
    }

    @Provides
    @Singleton
    GoogleApiClientLocationWrapper provideGoogleApiClientLocationWrapper(GoogleApiClientLocationFactory googleApiClientLocationFactory) {
        // The wrapper is built from the factory in the parent graph. The same wrapper is given
        // both to LocationHelperAsyncImpl and directly to StationListController.
        return new GoogleApiClientLocationWrapper(googleApiClientLocationFactory);
    }

    @Provides
    @Singleton
    SmsSender provideSmsSender(@ForActivity Context context) {
        // Built with the activity Context, not the application one.
        return new SmsSender(context);
    }

    @Provides
    @Singleton
    AdmobActivityUtil provideAdmobUtil(Activity activity, AdmobApplicationUtil admobApplicationUtil, RemoteAppConfig remoteAppConfig) {
        // Combines the activity with the application-level util and RemoteAppConfig, both from the
        // parent graph.
        return new AdmobActivityUtil(activity, admobApplicationUtil, remoteAppConfig);
    }

    @Provides
    @Singleton
    IntroductionDialog provideIntroductionDialog(InvokeLimiter invokeLimiter, Activity activity) {
        // IntroductionDialog and UnlockBikeHelper both receive InvokeLimiter from the parent
        // graph.
        return new IntroductionDialog(invokeLimiter, activity);
    }

    @Provides
    @Singleton
    BillingConfig provideBillingConfig(@ForActivity Context context) {
        // Uses the activity Context. BillingPurchaseRestorer receives this same BillingConfig
        // instance.
        return new BillingConfig(context);
    }

    @Provides
    @Singleton
    FavouriteEditDialog provideFavouriteEditDialog(Activity activity, FavouritesManager favouritesManager) {
        // Among the providers here, this is reached only through the Lazy in
        // StationListItemMenuController, so it is built when that controller first asks for it.
        return new FavouriteEditDialog(activity, favouritesManager);
    }

    @Provides
    @Singleton
    ShareAppPromoDialog providePromoManager(Activity activity) {
        // Needs only the activity.
        return new ShareAppPromoDialog(activity);
    }

    @Provides
    @Singleton
    CriticalAlertManager provideNextbusSystemStatusAlerter(RemoteAppConfig remoteAppConfig,
                                                             Activity activity, AppConfig appConfig,
                                                             Lazy<SnackBarRenderer> snackBarRenderer) {
        // SnackBarRenderer has no provider in this module and comes from the parent graph as Lazy,
        // so it is created only when the alert manager first calls get().
        return new CriticalAlertManager(remoteAppConfig, activity, appConfig, snackBarRenderer);
    }

    @Provides
    @Singleton
    PlacesListAdapter provideGroupTagsAdapter(PlacesListItemBinder placesListItemBinder) {
        // Wraps the places binder provided below; PlacesListController receives this adapter.
        return new PlacesListAdapter(placesListItemBinder);
    }

    @Provides
    @Singleton
    PlacesListItemBinder provideGroupTagBinder(@ForApplication Context context) {
        // Built with the application Context.
        return new PlacesListItemBinder(context);
    }

    @Provides
    @Singleton
    RateAppDialog provideRateAppDialog(Activity activity, Lazy<CustomerServiceUI> customerServiceUI, Lazy<RemoteAppConfig> remoteAppConfig) {
        // Both the customer service UI and the remote config are Lazy, so building this dialog
        // builds neither of them. The CustomerServiceUI it later gets is this graph's singleton.
        return new RateAppDialog(activity, customerServiceUI, remoteAppConfig);
    }

    @Provides
    @Singleton
    UpgradeNextbike provideUpgradeNextbike(Activity activity, NetworkSelectionManager networkSelectionManager) {
        // Gets the shared NetworkSelectionManager singleton along with the activity.
        return new UpgradeNextbike(activity, networkSelectionManager);
    }

    @Provides
    @Singleton
    BillingPurchaseRestorer provideBillingPurchaseRestorer(@ForActivity Context context,
                                                           AppConfig appConfig,
                                                           BillingConfig billingConfig) {
        // The restorer gets the activity Context, AppConfig and the BillingConfig singleton above.
        return new BillingPurchaseRestorer(context, appConfig, billingConfig);
    }

    @Provides
    @Singleton
    FavouritesImporter provideFavouritesImporter(Activity activity,
                                                 FavouriteBackupManager favouriteBackupManager,
                                                 @ForApplication StationsActivityState stationsActivityState) {
        // The importer uses FavouriteBackupManager from the parent graph together with the shared
        // activity state.
        return new FavouritesImporter(activity, favouriteBackupManager, stationsActivityState);
    }

    @Provides
    @Singleton
    RoutePlannerController provideRoutePlannerController(PlaceAutocompleteWrapper placeAutocomplete, RoutePlannerUI routePlannerUI,
                                                         RecentPlacesManager recentPlacesManager, PlacesListController groupTagsController) {
        // The parameter named groupTagsController is the PlacesListController singleton. The
        // RoutePlannerUI passed here is the same one given to TakeMeHomeController and
        // PlacesListController.
        return new RoutePlannerController(placeAutocomplete, routePlannerUI, recentPlacesManager, groupTagsController);
    }

    @Provides
    @Singleton
    RoutePlannerUI provideRoutePlannerUI(RoutePlanner routePlanner, Activity activity,
                                         RoutePlannerNotifier routePlannerNotifier, @ForApplication StationsActivityState stationsActivityState) {
        // Built from the RoutePlanner and RoutePlannerNotifier singletons below. Three providers
        // in this module then share this one UI.
        return new RoutePlannerUI(routePlanner, activity, routePlannerNotifier, stationsActivityState);
    }

    @Provides
    @Singleton
    PlaceAutocompleteWrapper providePlaceAutocompleteWrapper(Activity activity, AppConfig appConfig) {
        // One autocomplete wrapper serves both the route planner controller and the take-me-home
        // controller.
        return new PlaceAutocompleteWrapper(activity, appConfig);
    }

    @Provides
    @Singleton
    TakeMeHomeController provideTakeMeHomeController(Activity activity, TakeMeHomeConfig takeMeHomeConfig, PlaceAutocompleteWrapper placeAutocompleteWrapper, RoutePlannerUI routePlannerUI) {
        // Shares the autocomplete wrapper and the RoutePlannerUI with the route planner stack
        // rather than getting its own.
        return new TakeMeHomeController(activity, takeMeHomeConfig, placeAutocompleteWrapper, routePlannerUI);
    }

    @Provides
    @Singleton
    RoutePlanner provideRoutePlanner(LocationHelperSyncImpl locationHelperSync,
                                     @WithCache NearbyStationsFinder nearbyStationsFinder,
                                     AppConfig appConfig) {
        // Unlike the map and list code, the planner uses LocationHelperSyncImpl from the parent
        // graph. It also uses the @WithCache nearby finder.
        return new RoutePlanner(locationHelperSync, nearbyStationsFinder, appConfig);
    }

    @Provides
    @Singleton
    RoutePlannerNotifier provideRoutePlannerNotifier() {
        // Has no dependencies; one notifier per graph is shared through RoutePlannerUI.
        return new RoutePlannerNotifier();
    }

    @Provides
    @Singleton
    RoutePlanMapHandler provideRoutePlanMapHandler(Activity activity, NearbyMapMarkerGenerator nearbyMapMarkerGenerator,
                                                   @ForApplication StationsActivityState stationsActivityState,
                                                   Lazy<TrackerDialog> trackerDialogLazy, Lazy<SnackBarRenderer> snackBarRendererLazy,
                                                   Lazy<RoutePlannerController> routePlannerControllerLazy, PlacesListController placesListController) {
        // TrackerDialog, SnackBarRenderer and RoutePlannerController are Lazy, so the handler does
        // not force RoutePlannerController itself to be built. PlacesListController is eager,
        // though, and building it still builds RoutePlannerUI and RoutePlanner.
        return new RoutePlanMapHandler(activity, nearbyMapMarkerGenerator, stationsActivityState, trackerDialogLazy, snackBarRendererLazy, routePlannerControllerLazy, placesListController);
    }

    @Provides
    @Singleton
    StationListItemClickedNotifier provideStationListItemClickedNotifier() {
        // A single notifier per graph, handed to the item menu controller.
        return new StationListItemClickedNotifier();
    }

    @Provides
    @Singleton
    TrackerDialog provideTrackerDialog(Activity activity,
                                       TrackerAlarmManager trackerAlarmManager,
                                       TrackerDialogManager trackerDialogManager,
                                       TrackerManager trackerManager,
                                       TrackerSoundPlayer trackerSoundPlayer) {
        // Combines the activity with four tracker services from the parent graph. The item menu
        // controller takes it eagerly and the route plan map handler takes it lazily, and both get
        // this one instance.
        return new TrackerDialog(activity, trackerAlarmManager, trackerDialogManager, trackerManager, trackerSoundPlayer);
    }

    @Provides
    @Singleton
    StationsFetcher provideStationsFetcher(@WithCache NearbyStationsFinder nearbyStationFinder, AppConfig appConfig, FavouritesManager
                                                     favouritesManager, @ForApplication StationsActivityState stationsActivityState,
                                                     @ForApplication Context context, UserGeocoder userGeocoder,
                                                     NearbyDetector nearbyDetector) {
        // The fetcher uses the @WithCache nearby finder, favourites, geocoder and NearbyDetector
        // from the parent graph, plus the application Context.
        return new StationsFetcher(nearbyStationFinder, appConfig, favouritesManager, stationsActivityState, context, userGeocoder, nearbyDetector);
    }

    @Provides
    @Singleton
    NetworkOrAppToggleDialog provideNetworkOrAppToggleDialog(Activity activity, NetworkOrAppAdapter networkOrAppAdapter,
                                                             AppConfig appConfig, CustomerServiceUI customerServiceUI, NetworkSelectionManager networkSelectionManager) {
        // The toggle dialog gets its adapter plus the shared CustomerServiceUI and
        // NetworkSelectionManager singletons.
        return new NetworkOrAppToggleDialog(activity, networkOrAppAdapter, appConfig, customerServiceUI, networkSelectionManager);
    }

    @Provides
    @Singleton
    NetworkOrAppAdapter provideAgencyOrAppAdapter(AppConfig appConfig) {
        // Needs only AppConfig.
        return new NetworkOrAppAdapter(appConfig);
    }

    @Provides
    @Singleton
    UnlockBikeHelper provideUnlockBikeHelper(AppConfig appConfig, InvokeLimiter invokeLimiter, Activity activity, RemoteAppConfig remoteAppConfig) {
        // Shares InvokeLimiter with IntroductionDialog. The item menu controller receives this
        // helper.
        return new UnlockBikeHelper(appConfig, invokeLimiter, activity, remoteAppConfig);
    }

    @Provides
    @Singleton
    PlacesListController provideGroupTagsController(Activity activity, PlacesListAdapter placesListAdapter, RecentPlacesManager recentPlacesManager,
                                                    RoutePlannerUI routePlannerUI, StationsTabsController stationsTabsController, Lazy<VibratorHelper> vibratorHelperLazy) {
        // VibratorHelper is Lazy here, as in the item controller, so it is resolved only on first
        // use.
        return new PlacesListController(activity, placesListAdapter, recentPlacesManager, routePlannerUI, stationsTabsController, vibratorHelperLazy);
    }

    // Qualified with NavPromoterDedux, which is declared next to this module. Only injection
    // points that name that qualifier receive this binding; an unqualified NavPromoterGeneric does
    // not match it.
    @NavPromoterDedux
    @Provides
    @Singleton
    NavPromoterGeneric provideNavPromoterDedux(Activity activity, AppConfig appConfig) {
        // The config is built from four fixed strings, passed in the order NavPromoterConfig's
        // constructor takes them. Changing what this promoter shows means editing these literals.
        NavPromoterGeneric.NavPromoterConfig navPromoterConfig = new NavPromoterGeneric.NavPromoterConfig(
                "https://sideapp.example",
                "dedux_app", "Earn side income? Try sideapp.example!", "Manage your business expenses for free at sideapp.example!");
        // The constructor takes AppConfig before the activity, the reverse of this method's
        // parameter order.
        return new NavPromoterGeneric(appConfig, activity, navPromoterConfig);
    }
}
