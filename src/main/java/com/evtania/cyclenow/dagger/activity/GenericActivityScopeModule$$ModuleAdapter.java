/*
 * Registers 57 activity-level providers with Dagger 1. getBindings files one nested
 * ProvidesBinding per key, and each binding forwards to the matching GenericActivityScopeModule
 * method. During linking, attach asks the Linker for every key a provider needs and keeps the
 * returned Binding. getDependencies reports those same bindings for graph analysis, and get
 * fetches each one and passes them, in parameter order, to the module method. Every binding is
 * flagged singleton, so objects such as StationsAdapter or LocationHelperAsyncImpl are shared by
 * all their consumers in one graph. Keys wrapped in dagger.Lazy put off building their target
 * until first use.
 */
package com.evtania.cyclenow.dagger.activity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evtania.cyclenow.activity.billing.BillingConfig;
import com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer;
import com.evtania.cyclenow.activity.stations.CriticalAlertManager;
import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.activity.stations.IntroductionDialog;
import com.evtania.cyclenow.activity.stations.NavPromoterGeneric;
import com.evtania.cyclenow.activity.stations.SortFavouritesDialog;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.UnlockBikeHelper;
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
import com.evtania.cyclenow.favourites.FavouriteBackupManager;
import com.evtania.cyclenow.favourites.FavouritesImporter;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.ads.AdmobActivityUtil;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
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
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Dagger 1 finds this adapter by reflection, appending $$ModuleAdapter to the module's class name.
 * The class name, its package and the public no-argument constructor must therefore stay as they
 * are. The adapter pairs the module's metadata, passed up to ModuleAdapter, with getBindings,
 * which hands Dagger one provider object per key.
 */
public final class GenericActivityScopeModule$$ModuleAdapter extends ModuleAdapter<GenericActivityScopeModule> {
  /**
   * Members-injection keys, each the text members/ followed by a class name, for three activities
   * and two fragments. Dagger 1 lets ObjectGraph.inject run only on a type listed in some module's
   * injects. Injecting a class that appears neither here nor in another module fails at runtime
   * with a no-inject-registered error.
   */
  private static final String[] INJECTS = { "members/com.evtania.cyclenow.activity.stations.StationsActivity", "members/com.evtania.cyclenow.activity.settings.SettingsActivity", "members/com.evtania.cyclenow.activity.stations.list.NearbyListFragment", "members/com.evtania.cyclenow.activity.stations.map.NearbyMapFragment", "members/com.evtania.cyclenow.activity.billing.BillingActivity",  };

  /**
   * Empty, so this module asks Dagger to set no static fields and injectStatics has nothing to do
   * for it.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Empty, so no other module comes in through this one. Any key requested below that getBindings
   * does not register, such as AppConfig or FavouritesManager, has to be bound by another module
   * in the same graph or by an injectable constructor, or linking fails.
   */
  private static final Class<?>[] INCLUDES = {  };

  public GenericActivityScopeModule$$ModuleAdapter() {
    // The three booleans are, in order, overrides, complete and library. With overrides false, a
    // key here that another module also binds is a duplicate-binding error rather than a
    // replacement. With complete true, the dependencies get full compile-time checking. With
    // library true, bindings nothing uses are not reported.
    super(GenericActivityScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Dagger calls this while assembling the graph and passes the module instance whose methods
   * every adapter below calls. Each key string must match, character for character, the string a
   * consumer passes to requestBinding, qualifier prefix included. For example, a request for plain
   * android.content.Context would not find the ForActivity binding on the next line.
   */
  @Override public void getBindings(BindingsGroup map, GenericActivityScopeModule module) {
    // Qualified key: the ForActivity prefix makes this a different key from the ForApplication
    // Context that eight providers in this file request. Five providers ask for this one:
    // NetworkSelectionRequesterUI, StationsFetcherUI, SmsSender, BillingConfig and
    // BillingPurchaseRestorer.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    // Plain Activity key, requested by 26 of the providers below, so a change to what
    // provideActivity returns reaches all 26 of them.
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    // FragmentActivity is a separate key from Activity even if the module returns the same object
    // for both. In this file only StationsTabsController asks for it.
    map.contributeProvidesBinding("androidx.fragment.app.FragmentActivity", new ProvideFragmentActivityProvidesAdapter(module));
    // An adapter's name need not match its key. This one serves NetworkSelectionRequesterUI
    // through the module method provideAgencyDataValidator, and only the key string decides who
    // receives it.
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.NetworkSelectionRequesterUI", new ProvideAgencyDataValidatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", new ProvideNetworkSelectionManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.NetworkPickerDialog", new ProvideAgencyPickerDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.navigation.ActivityNavigator", new ProvideNavigatorProvidesAdapter(module));
    // StationListController ties with StationListItemMenuController for the longest dependency
    // list here, eleven keys. Pulling it builds much of the list screen: the fetch and refresh
    // UIs, StationsAdapter, StationListItemController and, through that,
    // StationListItemMenuController.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController", new ProvideStopListUIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapController", new ProvideNearbyMapControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.tabs.StationsTabsController", new ProvideTabsManagerUIProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI", new ProvideStopListDataCollectorUIProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI", new ProvideStopListDataRefresherUIProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.AccurateLocationRetriever", new ProvideMoreAccurateLocationRetrieverProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationsListDataRefresher", new ProvideStationsListDataRefresherProvidesAdapter(module));
    // StationsAdapter is shared: as a singleton, the same instance reaches StationListController,
    // StationListItemController, StationListItemMenuController and, through a Lazy wrapper,
    // SortFavouritesDialog.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter", new ProvideStopsAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemController", new ProvideStopListItemManagerUIProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController", new ProvideStationListItemMenuControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.NoNearbyStopsRationaleDialog", new ProvideNoNearbyStopsRationaleDialogProvidesAdapter(module));
    // Filed under ToggleExpandListItemViewHolderBinder, although the adapter and the module method
    // carry the name provideFavouriteStopGroupListItemViewHolderBinder.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.ToggleExpandListItemViewHolderBinder", new ProvideFavouriteStopGroupListItemViewHolderBinderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationListItemViewHolderBinder", new ProvideStopListItemViewHolderBinderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.HeaderListItemViewHolderBinder", new ProvideHeaderListItemViewHolderBinderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.NoNearbyStopsHeaderListItemViewHolderBinder", new ProvideNoNearbyStopsHeaderListItemViewHolderBinderProvidesAdapter(module));
    // Key NearbyMapMarkerGenerator, built by the module method provideTransitIconGenerator.
    // RoutePlanMapHandler is its only consumer in this file.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapMarkerGenerator", new ProvideTransitIconGeneratorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.SortFavouritesDialog", new ProvideSortFavouritesManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter", new ProvideStopPickerRecyclerAdapterProvidesAdapter(module));
    // The only adapter here whose name and module method lack the provide prefix. Dagger does not
    // depend on the prefix, since get calls genericPickerListItemHolderBinder directly.
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItemViewHolderBinder", new GenericPickerListItemHolderBinderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.CustomerServiceUI", new ProvideCustomerServiceUIProvidesAdapter(module));
    // LocationHelperAsyncImpl is filed under its concrete class name. A request for any other type
    // name, including the LocationHelperSyncImpl that RoutePlanner asks for, does not reach this
    // binding.
    map.contributeProvidesBinding("com.evtania.cyclenow.location.LocationHelperAsyncImpl", new ProvideLocationHelperAsyncImplProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", new ProvideGoogleApiClientLocationWrapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.SmsSender", new ProvideSmsSenderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.firebase.ads.AdmobActivityUtil", new ProvideAdmobUtilProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.IntroductionDialog", new ProvideIntroductionDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.billing.BillingConfig", new ProvideBillingConfigProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.FavouriteEditDialog", new ProvideFavouriteEditDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog", new ProvidePromoManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.CriticalAlertManager", new ProvideNextbusSystemStatusAlerterProvidesAdapter(module));
    // PlacesListAdapter, PlacesListItemBinder and PlacesListController are built by module methods
    // named provideGroupTagsAdapter, provideGroupTagBinder and provideGroupTagsController.
    // Consumers request the PlacesList key strings.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter", new ProvideGroupTagsAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListItemBinder", new ProvideGroupTagBinderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.promo.RateAppDialog", new ProvideRateAppDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.UpgradeNextbike", new ProvideUpgradeNextbikeProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer", new ProvideBillingPurchaseRestorerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.favourites.FavouritesImporter", new ProvideFavouritesImporterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController", new ProvideRoutePlannerControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI", new ProvideRoutePlannerUIProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.PlaceAutocompleteWrapper", new ProvidePlaceAutocompleteWrapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.takeMeHome.TakeMeHomeController", new ProvideTakeMeHomeControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlanner", new ProvideRoutePlannerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier", new ProvideRoutePlannerNotifierProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler", new ProvideRoutePlanMapHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier", new ProvideStationListItemClickedNotifierProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerDialog", new ProvideTrackerDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", new ProvideStationsFetcherProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog", new ProvideNetworkOrAppToggleDialogProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppAdapter", new ProvideAgencyOrAppAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.UnlockBikeHelper", new ProvideUnlockBikeHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListController", new ProvideGroupTagsControllerProvidesAdapter(module));
    // The only qualified key this module provides. Consumers must request NavPromoterGeneric with
    // the NavPromoterDedux qualifier; a plain NavPromoterGeneric request does not match this
    // binding.
    map.contributeProvidesBinding("@com.evtania.cyclenow.dagger.activity.NavPromoterDedux()/com.evtania.cyclenow.activity.stations.NavPromoterGeneric", new ProvideNavPromoterDeduxProvidesAdapter(module));
  }

  /**
   * Provides the ForActivity Context. It has no dependencies, so it keeps the base class's empty
   * attach and getDependencies and only forwards get to the module.
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> {
    /**
     * The module instance handed to getBindings. Every adapter created in that call holds this
     * same instance, so any state the module keeps is seen by all 57 providers.
     */
    private final GenericActivityScopeModule module;

    public ProvideActivityContextProvidesAdapter(GenericActivityScopeModule module) {
      // The arguments are the key, the singleton flag, the module's class name and the module
      // method's name. The last two only feed Dagger's descriptions of the binding. Passing true
      // makes Dagger cache the first value get returns and hand it to every later request.
      super("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideActivityContext");
      this.module = module;
      // Marks the binding as library so graph validation does not report it when nothing uses it.
      // SmsSender, for one, has no consumer among this module's providers.
      setLibrary(true);
    }

    /**
     * Nothing is fetched first. Because Dagger caches the singleton, later requests for this key
     * do not call provideActivityContext again.
     */
    @Override public Context get() {
      return module.provideActivityContext();
    }
  }

  /**
   * Provides the plain Activity key with no dependencies of its own. This is the provider that 26
   * others in this file depend on, and it runs once before its value is cached.
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> {
    private final GenericActivityScopeModule module;

    public ProvideActivityProvidesAdapter(GenericActivityScopeModule module) {
      super("android.app.Activity", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public Activity get() {
      return module.provideActivity();
    }
  }

  /**
   * Provides FragmentActivity, which only StationsTabsController needs in this file. Like the two
   * providers above, it overrides neither attach nor getDependencies.
   */
  public static final class ProvideFragmentActivityProvidesAdapter extends ProvidesBinding<FragmentActivity> {
    private final GenericActivityScopeModule module;

    public ProvideFragmentActivityProvidesAdapter(GenericActivityScopeModule module) {
      super("androidx.fragment.app.FragmentActivity", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideFragmentActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public FragmentActivity get() {
      return module.provideFragmentActivity();
    }
  }

  /**
   * Builds NetworkSelectionRequesterUI for NetworkSelectionManager. Here and in every provider
   * below that has dependencies, each dependency lives in four places that must agree: a Binding
   * field, the requestBinding call in attach, the add in getDependencies, and its position in the
   * module call in get. Without the add, graph checks miss that edge. Without the request, the
   * field is still null when get runs.
   */
  public static final class ProvideAgencyDataValidatorProvidesAdapter extends ProvidesBinding<NetworkSelectionRequesterUI> {
    private final GenericActivityScopeModule module;

    /**
     * Holds the NetworkSelectionRequester binding despite its name; the key string in attach
     * decides the type.
     */
    private Binding<NetworkSelectionRequester> agencyDataValidator;

    private Binding<NetworkSelectionListenerNotifier> networkSelectionListenerNotifier;

    private Binding<Context> context;

    private Binding<StationsActivityState> stationsActivityState;

    public ProvideAgencyDataValidatorProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.validator.NetworkSelectionRequesterUI", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideAgencyDataValidator");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The Linker calls this while linking the graph. Each requestBinding passes the key, this
     * module as the requester named in error messages, and a class loader for loading adapter
     * classes of keys that no module registers. The casts are unchecked because the Linker returns
     * an untyped Binding.
     */
    @Override public void attach(Linker linker) {
      agencyDataValidator = (Binding<NetworkSelectionRequester>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionRequester", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionListenerNotifier = (Binding<NetworkSelectionListenerNotifier>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      // Two qualifiers meet here: the Context is the ForActivity one, while StationsActivityState
      // is requested with ForApplication, which is the only qualifier this file ever uses for
      // StationsActivityState.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    /**
     * Reports each dependency as a provision edge in getBindings and none as members injection,
     * because each one is passed to the module method. Dagger uses these sets for graph checks
     * such as cycle detection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(agencyDataValidator);
      getBindings.add(networkSelectionListenerNotifier);
      getBindings.add(context);
      getBindings.add(stationsActivityState);
    }

    @Override public NetworkSelectionRequesterUI get() {
      // Dependencies are fetched left to right, NetworkSelectionRequester first and
      // StationsActivityState last, all before provideAgencyDataValidator runs.
      return module.provideAgencyDataValidator(agencyDataValidator.get(), networkSelectionListenerNotifier.get(), context.get(), stationsActivityState.get());
    }
  }

  /**
   * Builds NetworkSelectionManager for StationListController, UpgradeNextbike and
   * NetworkOrAppToggleDialog, which therefore share one instance. Its first get pulls in two other
   * providers from this file along with what they need: NetworkSelectionRequesterUI, and
   * NetworkPickerDialog with GenericPickerRecyclerAdapter and
   * GenericPickerListItemViewHolderBinder beneath it.
   */
  public static final class ProvideNetworkSelectionManagerProvidesAdapter extends ProvidesBinding<NetworkSelectionManager> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<AppConfig> appConfig;

    private Binding<NetworkSelectionRequesterUI> networkSelectionRequesterUI;

    private Binding<NetworkSelectionListenerNotifier> networkSelectionListenerNotifier;

    private Binding<NetworkPickerDialog> networkPickerDialog;

    public ProvideNetworkSelectionManagerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.validator.NetworkSelectionManager", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNetworkSelectionManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * NetworkSelectionRequesterUI and NetworkPickerDialog are both keys of this module, so linking
     * this provider also links theirs.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionRequesterUI = (Binding<NetworkSelectionRequesterUI>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionRequesterUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      // NetworkSelectionListenerNotifier is also requested directly by NetworkSelectionRequesterUI
      // and NetworkPickerDialog, so three providers receive whatever this one key yields.
      networkSelectionListenerNotifier = (Binding<NetworkSelectionListenerNotifier>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkPickerDialog = (Binding<NetworkPickerDialog>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkPickerDialog", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(appConfig);
      getBindings.add(networkSelectionRequesterUI);
      getBindings.add(networkSelectionListenerNotifier);
      getBindings.add(networkPickerDialog);
    }

    @Override public NetworkSelectionManager get() {
      return module.provideNetworkSelectionManager(activity.get(), appConfig.get(), networkSelectionRequesterUI.get(), networkSelectionListenerNotifier.get(), networkPickerDialog.get());
    }
  }

  /**
   * Builds NetworkPickerDialog for NetworkSelectionManager. Its list adapter is the
   * GenericPickerRecyclerAdapter singleton provided further down.
   */
  public static final class ProvideAgencyPickerDialogProvidesAdapter extends ProvidesBinding<NetworkPickerDialog> {
    private final GenericActivityScopeModule module;

    /**
     * Named context but bound to the Activity key, not to a Context key.
     */
    private Binding<Activity> context;

    private Binding<GenericPickerRecyclerAdapter> genericPickerRecyclerAdapter;

    private Binding<AppConfig> appConfig;

    private Binding<NetworkSelectionListenerNotifier> networkSelectionListenerNotifier;

    public ProvideAgencyPickerDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.validator.NetworkPickerDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideAgencyPickerDialog");
      this.module = module;
      setLibrary(true);
    }

    /**
     * GenericPickerRecyclerAdapter is a provider of this module, so linking this dialog also links
     * the picker adapter and its item binder.
     */
    @Override public void attach(Linker linker) {
      context = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      genericPickerRecyclerAdapter = (Binding<GenericPickerRecyclerAdapter>) linker.requestBinding("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionListenerNotifier = (Binding<NetworkSelectionListenerNotifier>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(genericPickerRecyclerAdapter);
      getBindings.add(appConfig);
      getBindings.add(networkSelectionListenerNotifier);
    }

    @Override public NetworkPickerDialog get() {
      return module.provideAgencyPickerDialog(context.get(), genericPickerRecyclerAdapter.get(), appConfig.get(), networkSelectionListenerNotifier.get());
    }
  }

  /**
   * Builds ActivityNavigator from the Activity alone. NoNearbyStopsRationaleDialog is its only
   * consumer here.
   */
  public static final class ProvideNavigatorProvidesAdapter extends ProvidesBinding<ActivityNavigator> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> context;

    public ProvideNavigatorProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.navigation.ActivityNavigator", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNavigator");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * The navigator and its consumer NoNearbyStopsRationaleDialog both receive the same cached
     * Activity.
     */
    @Override public ActivityNavigator get() {
      return module.provideNavigator(context.get());
    }
  }

  /**
   * Builds StationListController, which no provider in this module requests. Its first get fans
   * out widely: StationsFetcherUI brings StationsFetcher and StationListDataRefresherUI,
   * StationsAdapter brings four view-holder binders, StationListItemController brings
   * StationListItemMenuController and its eleven dependencies, and AccurateLocationRetriever
   * brings LocationHelperAsyncImpl with GoogleApiClientLocationWrapper.
   */
  public static final class ProvideStopListUIManagerProvidesAdapter extends ProvidesBinding<StationListController> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    /**
     * Named stopListDataCollectorUI but bound to StationsFetcherUI.
     */
    private Binding<StationsFetcherUI> stopListDataCollectorUI;

    private Binding<StationListDataRefresherUI> stationListDataRefresherUI;

    private Binding<StationsAdapter> stationsAdapter;

    private Binding<StationListItemController> stopListItemController;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<AccurateLocationRetriever> accurateLocationRetriever;

    private Binding<StationsFetcherNotifier> stationsFetcherNotifier;

    private Binding<GoogleApiClientLocationWrapper> googleApiClientLocationWrapper;

    private Binding<NetworkSelectionManager> networkSelectionManager;

    private Binding<AppConfig> appConfig;

    public ProvideStopListUIManagerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopListUIManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * None of the eleven requests is a Lazy key, so every dependency is built before
     * provideStopListUIManager runs.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      stopListDataCollectorUI = (Binding<StationsFetcherUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      // StationListDataRefresherUI is requested here and again inside StationsFetcherUI. As a
      // singleton, both receive the same instance.
      stationListDataRefresherUI = (Binding<StationListDataRefresherUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsAdapter = (Binding<StationsAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      stopListItemController = (Binding<StationListItemController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemController", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      accurateLocationRetriever = (Binding<AccurateLocationRetriever>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.AccurateLocationRetriever", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsFetcherNotifier = (Binding<StationsFetcherNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      // GoogleApiClientLocationWrapper arrives here directly and also inside
      // LocationHelperAsyncImpl, so the controller and the location helper share one wrapper.
      googleApiClientLocationWrapper = (Binding<GoogleApiClientLocationWrapper>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionManager = (Binding<NetworkSelectionManager>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(stopListDataCollectorUI);
      getBindings.add(stationListDataRefresherUI);
      getBindings.add(stationsAdapter);
      getBindings.add(stopListItemController);
      getBindings.add(stationsActivityState);
      getBindings.add(accurateLocationRetriever);
      getBindings.add(stationsFetcherNotifier);
      getBindings.add(googleApiClientLocationWrapper);
      getBindings.add(networkSelectionManager);
      getBindings.add(appConfig);
    }

    /**
     * Eleven arguments in provideStopListUIManager's parameter order. No two share a type, so
     * swapping any two would not compile.
     */
    @Override public StationListController get() {
      return module.provideStopListUIManager(activity.get(), stopListDataCollectorUI.get(), stationListDataRefresherUI.get(), stationsAdapter.get(), stopListItemController.get(), stationsActivityState.get(), accurateLocationRetriever.get(), stationsFetcherNotifier.get(), googleApiClientLocationWrapper.get(), networkSelectionManager.get(), appConfig.get());
    }
  }

  /**
   * Builds NearbyMapController. LocationHelperAsyncImpl here is the same singleton given to
   * AccurateLocationRetriever and, wrapped in Lazy, to StationListItemMenuController.
   */
  public static final class ProvideNearbyMapControllerProvidesAdapter extends ProvidesBinding<NearbyMapController> {
    private final GenericActivityScopeModule module;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<LocationHelperAsyncImpl> locationHelperAsync;

    private Binding<AppConfig> appConfig;

    public ProvideNearbyMapControllerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.map.NearbyMapController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNearbyMapController");
      this.module = module;
      setLibrary(true);
    }

    /**
     * LocationHelperAsyncImpl is requested by plain key. The first NearbyMapController therefore
     * also builds the location helper, its GoogleApiClientLocationWrapper and, through that, the
     * GoogleApiClientLocationFactory it needs.
     */
    @Override public void attach(Linker linker) {
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      locationHelperAsync = (Binding<LocationHelperAsyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperAsyncImpl", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsActivityState);
      getBindings.add(locationHelperAsync);
      getBindings.add(appConfig);
    }

    @Override public NearbyMapController get() {
      return module.provideNearbyMapController(stationsActivityState.get(), locationHelperAsync.get(), appConfig.get());
    }
  }

  /**
   * Builds StationsTabsController from FragmentActivity rather than Activity, plus
   * StationsActivityState and AppConfig. StationListItemMenuController and PlacesListController
   * both receive this one instance.
   */
  public static final class ProvideTabsManagerUIProvidesAdapter extends ProvidesBinding<StationsTabsController> {
    private final GenericActivityScopeModule module;

    private Binding<FragmentActivity> activity;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<AppConfig> appConfig;

    public ProvideTabsManagerUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.tabs.StationsTabsController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideTabsManagerUI");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests androidx FragmentActivity. Switching this to android.app.Activity would also
      // change the parameter type the module method receives.
      activity = (Binding<FragmentActivity>) linker.requestBinding("androidx.fragment.app.FragmentActivity", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(stationsActivityState);
      getBindings.add(appConfig);
    }

    @Override public StationsTabsController get() {
      return module.provideTabsManagerUI(activity.get(), stationsActivityState.get(), appConfig.get());
    }
  }

  /**
   * Builds StationsFetcherUI, which only StationListController consumes here. It wraps the
   * StationsFetcher singleton and also takes the StationListDataRefresherUI singleton that
   * StationListController receives directly.
   */
  public static final class ProvideStopListDataCollectorUIProvidesAdapter extends ProvidesBinding<StationsFetcherUI> {
    private final GenericActivityScopeModule module;

    /**
     * Named stopListDataCollector but bound to StationsFetcher.
     */
    private Binding<StationsFetcher> stopListDataCollector;

    private Binding<StationsFetcherNotifier> stationsFetcherNotifier;

    private Binding<StaleNetworkDetector> staleNetworkDetector;

    private Binding<Context> context;

    private Binding<StationListDataRefresherUI> stationListDataRefresherUI;

    public ProvideStopListDataCollectorUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopListDataCollectorUI");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      stopListDataCollector = (Binding<StationsFetcher>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsFetcherNotifier = (Binding<StationsFetcherNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      staleNetworkDetector = (Binding<StaleNetworkDetector>) linker.requestBinding("com.evtania.cyclenow.validator.StaleNetworkDetector", GenericActivityScopeModule.class, getClass().getClassLoader());
      // Uses the ForActivity Context, while StationsFetcher beneath it gets the ForApplication
      // Context. They are separate keys and need not be the same object.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationListDataRefresherUI = (Binding<StationListDataRefresherUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stopListDataCollector);
      getBindings.add(stationsFetcherNotifier);
      getBindings.add(staleNetworkDetector);
      getBindings.add(context);
      getBindings.add(stationListDataRefresherUI);
    }

    @Override public StationsFetcherUI get() {
      return module.provideStopListDataCollectorUI(stopListDataCollector.get(), stationsFetcherNotifier.get(), staleNetworkDetector.get(), context.get(), stationListDataRefresherUI.get());
    }
  }

  /**
   * Builds StationListDataRefresherUI around the StationsListDataRefresher singleton.
   * StationListController and StationsFetcherUI both request it, so they hold the same refresher
   * UI.
   */
  public static final class ProvideStopListDataRefresherUIProvidesAdapter extends ProvidesBinding<StationListDataRefresherUI> {
    private final GenericActivityScopeModule module;

    private Binding<StationsListDataRefresher> stationsListDataRefresher;

    private Binding<Context> context;

    public ProvideStopListDataRefresherUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopListDataRefresherUI");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      stationsListDataRefresher = (Binding<StationsListDataRefresher>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationsListDataRefresher", GenericActivityScopeModule.class, getClass().getClassLoader());
      // The ForApplication Context here, unlike the ForActivity Context that its sibling
      // StationsFetcherUI requests.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsListDataRefresher);
      getBindings.add(context);
    }

    @Override public StationListDataRefresherUI get() {
      return module.provideStopListDataRefresherUI(stationsListDataRefresher.get(), context.get());
    }
  }

  /**
   * Builds AccurateLocationRetriever for StationListController from LocationHelperAsyncImpl and
   * the ForApplication Context. The location helper is the singleton NearbyMapController also
   * receives, so whichever of the two is built first creates it.
   */
  public static final class ProvideMoreAccurateLocationRetrieverProvidesAdapter extends ProvidesBinding<AccurateLocationRetriever> {
    private final GenericActivityScopeModule module;

    private Binding<LocationHelperAsyncImpl> locationHelperAsync;

    private Binding<Context> context;

    public ProvideMoreAccurateLocationRetrieverProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.AccurateLocationRetriever", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideMoreAccurateLocationRetriever");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      locationHelperAsync = (Binding<LocationHelperAsyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperAsyncImpl", GenericActivityScopeModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locationHelperAsync);
      getBindings.add(context);
    }

    @Override public AccurateLocationRetriever get() {
      return module.provideMoreAccurateLocationRetriever(locationHelperAsync.get(), context.get());
    }
  }

  /**
   * Builds StationsListDataRefresher, whose only consumer here is StationListDataRefresherUI.
   */
  public static final class ProvideStationsListDataRefresherProvidesAdapter extends ProvidesBinding<StationsListDataRefresher> {
    private final GenericActivityScopeModule module;

    private Binding<StationService> stationService;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<NearbyStationsFinder> nearbyStationsFinder;

    public ProvideStationsListDataRefresherProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationsListDataRefresher", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStationsListDataRefresher");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // StationService and NearbyStationsFinder both carry the WithCache qualifier, and a plain
      // key for either would be a different binding. RoutePlanner and StationsFetcher request the
      // same WithCache NearbyStationsFinder.
      stationService = (Binding<StationService>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.StationService", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      nearbyStationsFinder = (Binding<NearbyStationsFinder>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationService);
      getBindings.add(stationsActivityState);
      getBindings.add(nearbyStationsFinder);
    }

    @Override public StationsListDataRefresher get() {
      return module.provideStationsListDataRefresher(stationService.get(), stationsActivityState.get(), nearbyStationsFinder.get());
    }
  }

  /**
   * Builds StationsAdapter from StationsActivityState, AppConfig and four view-holder binders,
   * each binder a provider of this module. Because the adapter is a singleton, the four consumers
   * listed at its registration all work on one adapter.
   */
  public static final class ProvideStopsAdapterProvidesAdapter extends ProvidesBinding<StationsAdapter> {
    private final GenericActivityScopeModule module;

    private Binding<StationsActivityState> stationsActivityState;

    /**
     * Named collapsibleHeaderListItemViewHolderBinder but bound to
     * ToggleExpandListItemViewHolderBinder.
     */
    private Binding<ToggleExpandListItemViewHolderBinder> collapsibleHeaderListItemViewHolderBinder;

    private Binding<NoNearbyStopsHeaderListItemViewHolderBinder> noNearbyStopsHeaderListItemViewHolderBinder;

    private Binding<StationListItemViewHolderBinder> stopListItemViewHolderBinder;

    private Binding<HeaderListItemViewHolderBinder> headerListItemViewHolderBinder;

    private Binding<AppConfig> appConfig;

    public ProvideStopsAdapterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopsAdapter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Four of the six requests are keys of this module. Only StationsActivityState and AppConfig
     * come from elsewhere in the graph.
     */
    @Override public void attach(Linker linker) {
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      collapsibleHeaderListItemViewHolderBinder = (Binding<ToggleExpandListItemViewHolderBinder>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.ToggleExpandListItemViewHolderBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      noNearbyStopsHeaderListItemViewHolderBinder = (Binding<NoNearbyStopsHeaderListItemViewHolderBinder>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.NoNearbyStopsHeaderListItemViewHolderBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      stopListItemViewHolderBinder = (Binding<StationListItemViewHolderBinder>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationListItemViewHolderBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      headerListItemViewHolderBinder = (Binding<HeaderListItemViewHolderBinder>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.HeaderListItemViewHolderBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsActivityState);
      getBindings.add(collapsibleHeaderListItemViewHolderBinder);
      getBindings.add(noNearbyStopsHeaderListItemViewHolderBinder);
      getBindings.add(stopListItemViewHolderBinder);
      getBindings.add(headerListItemViewHolderBinder);
      getBindings.add(appConfig);
    }

    /**
     * The four binders are of distinct types, so their order must follow provideStopsAdapter and
     * the compiler rejects any swap.
     */
    @Override public StationsAdapter get() {
      return module.provideStopsAdapter(stationsActivityState.get(), collapsibleHeaderListItemViewHolderBinder.get(), noNearbyStopsHeaderListItemViewHolderBinder.get(), stopListItemViewHolderBinder.get(), headerListItemViewHolderBinder.get(), appConfig.get());
    }
  }

  /**
   * Builds StationListItemController. AppConfig, VibratorHelper and SortFavouritesDialog arrive as
   * Lazy keys, each a separate key from its plain type. StationsAdapter and
   * StationListItemMenuController arrive as the module's singletons.
   */
  public static final class ProvideStopListItemManagerUIProvidesAdapter extends ProvidesBinding<StationListItemController> {
    private final GenericActivityScopeModule module;

    private Binding<StationsAdapter> stationsAdapter;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<NoNearbyStopsRationaleDialog> noNearbyStopsRationaleDialog;

    private Binding<Lazy<AppConfig>> appConfigLazy2;

    private Binding<Lazy<VibratorHelper>> vibratorHelperLazy2;

    private Binding<StationListItemMenuController> stationListItemMenuController;

    private Binding<Lazy<SortFavouritesDialog>> sortFavouritesDialogLazy2;

    public ProvideStopListItemManagerUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopListItemManagerUI");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      stationsAdapter = (Binding<StationsAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      noNearbyStopsRationaleDialog = (Binding<NoNearbyStopsRationaleDialog>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.NoNearbyStopsRationaleDialog", GenericActivityScopeModule.class, getClass().getClassLoader());
      // This key names the Lazy wrapper, not AppConfig itself, and is a separate key from plain
      // AppConfig. The module method receives the wrapper object; what it does is up to whatever
      // binds this key.
      appConfigLazy2 = (Binding<Lazy<AppConfig>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.config.AppConfig>", GenericActivityScopeModule.class, getClass().getClassLoader());
      vibratorHelperLazy2 = (Binding<Lazy<VibratorHelper>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.util.VibratorHelper>", GenericActivityScopeModule.class, getClass().getClassLoader());
      // StationListItemMenuController is requested by plain key. Building this controller
      // therefore builds the menu controller at the same time, including TrackerDialog,
      // UnlockBikeHelper and StationsTabsController.
      stationListItemMenuController = (Binding<StationListItemMenuController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController", GenericActivityScopeModule.class, getClass().getClassLoader());
      sortFavouritesDialogLazy2 = (Binding<Lazy<SortFavouritesDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.SortFavouritesDialog>", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsAdapter);
      getBindings.add(stationsActivityState);
      getBindings.add(noNearbyStopsRationaleDialog);
      getBindings.add(appConfigLazy2);
      getBindings.add(vibratorHelperLazy2);
      getBindings.add(stationListItemMenuController);
      getBindings.add(sortFavouritesDialogLazy2);
    }

    /**
     * The first call builds, in argument order: StationsAdapter if nothing has yet,
     * StationsActivityState, NoNearbyStopsRationaleDialog with its ActivityNavigator, then
     * StationListItemMenuController. The three Lazy arguments are wrappers whose targets are built
     * only when the controller calls get on them.
     */
    @Override public StationListItemController get() {
      return module.provideStopListItemManagerUI(stationsAdapter.get(), stationsActivityState.get(), noNearbyStopsRationaleDialog.get(), appConfigLazy2.get(), vibratorHelperLazy2.get(), stationListItemMenuController.get(), sortFavouritesDialogLazy2.get());
    }
  }

  /**
   * Builds StationListItemMenuController. FavouriteEditDialog and LocationHelperAsyncImpl come
   * through Lazy keys; the remaining nine dependencies are plain keys.
   */
  public static final class ProvideStationListItemMenuControllerProvidesAdapter extends ProvidesBinding<StationListItemMenuController> {
    private final GenericActivityScopeModule module;

    private Binding<FavouritesManager> favouritesManager;

    private Binding<Activity> activity;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Lazy<FavouriteEditDialog>> favouriteEditDialog;

    private Binding<StationsAdapter> stationsAdapter;

    private Binding<TutorialCoachManager> tutorialCoachManager;

    private Binding<StationsTabsController> stationsTabsController;

    private Binding<StationListItemClickedNotifier> stationListItemClickedNotifier;

    private Binding<TrackerDialog> trackerDialog;

    private Binding<Lazy<LocationHelperAsyncImpl>> locationHelperAsync;

    private Binding<UnlockBikeHelper> unlockBikeHelper;

    public ProvideStationListItemMenuControllerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStationListItemMenuController");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Eight of the eleven keys lead to providers in this module, two of them behind Lazy.
     * FavouritesManager, StationsActivityState and TutorialCoachManager come from elsewhere in the
     * graph.
     */
    @Override public void attach(Linker linker) {
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      // Lazy key: Dagger 1's Linker builds this wrapper from the plain FavouriteEditDialog
      // binding. The dialog is built on the wrapper's first get and reused after that.
      favouriteEditDialog = (Binding<Lazy<FavouriteEditDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.list.recyclerview.FavouriteEditDialog>", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsAdapter = (Binding<StationsAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      tutorialCoachManager = (Binding<TutorialCoachManager>) linker.requestBinding("com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      // StationsTabsController needs FragmentActivity, so building this menu controller builds the
      // tabs controller too.
      stationsTabsController = (Binding<StationsTabsController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.tabs.StationsTabsController", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationListItemClickedNotifier = (Binding<StationListItemClickedNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackerDialog = (Binding<TrackerDialog>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerDialog", GenericActivityScopeModule.class, getClass().getClassLoader());
      // LocationHelperAsyncImpl comes through Lazy here, while NearbyMapController and
      // AccurateLocationRetriever take it directly. Whichever reaches it first builds the single
      // instance.
      locationHelperAsync = (Binding<Lazy<LocationHelperAsyncImpl>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.location.LocationHelperAsyncImpl>", GenericActivityScopeModule.class, getClass().getClassLoader());
      unlockBikeHelper = (Binding<UnlockBikeHelper>) linker.requestBinding("com.evtania.cyclenow.activity.stations.UnlockBikeHelper", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(favouritesManager);
      getBindings.add(activity);
      getBindings.add(stationsActivityState);
      getBindings.add(favouriteEditDialog);
      getBindings.add(stationsAdapter);
      getBindings.add(tutorialCoachManager);
      getBindings.add(stationsTabsController);
      getBindings.add(stationListItemClickedNotifier);
      getBindings.add(trackerDialog);
      getBindings.add(locationHelperAsync);
      getBindings.add(unlockBikeHelper);
    }

    @Override public StationListItemMenuController get() {
      // Eleven arguments in the exact order of provideStationListItemMenuController; the field
      // named favouriteEditDialog holds a Lazy wrapper, not the dialog.
      return module.provideStationListItemMenuController(favouritesManager.get(), activity.get(), stationsActivityState.get(), favouriteEditDialog.get(), stationsAdapter.get(), tutorialCoachManager.get(), stationsTabsController.get(), stationListItemClickedNotifier.get(), trackerDialog.get(), locationHelperAsync.get(), unlockBikeHelper.get());
    }
  }

  /**
   * Builds NoNearbyStopsRationaleDialog from the Activity and the ActivityNavigator singleton.
   * StationListItemController is its only consumer here.
   */
  public static final class ProvideNoNearbyStopsRationaleDialogProvidesAdapter extends ProvidesBinding<NoNearbyStopsRationaleDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<ActivityNavigator> navigator;

    public ProvideNoNearbyStopsRationaleDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.NoNearbyStopsRationaleDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNoNearbyStopsRationaleDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      navigator = (Binding<ActivityNavigator>) linker.requestBinding("com.evtania.cyclenow.navigation.ActivityNavigator", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(navigator);
    }

    @Override public NoNearbyStopsRationaleDialog get() {
      return module.provideNoNearbyStopsRationaleDialog(activity.get(), navigator.get());
    }
  }

  /**
   * Builds ToggleExpandListItemViewHolderBinder from the ForApplication Context and AppConfig.
   * StationsAdapter is its only consumer here.
   */
  public static final class ProvideFavouriteStopGroupListItemViewHolderBinderProvidesAdapter extends ProvidesBinding<ToggleExpandListItemViewHolderBinder> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    private Binding<AppConfig> appConfig;

    public ProvideFavouriteStopGroupListItemViewHolderBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.ToggleExpandListItemViewHolderBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideFavouriteStopGroupListItemViewHolderBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(appConfig);
    }

    @Override public ToggleExpandListItemViewHolderBinder get() {
      return module.provideFavouriteStopGroupListItemViewHolderBinder(context.get(), appConfig.get());
    }
  }

  /**
   * Builds StationListItemViewHolderBinder for StationsAdapter. StationListItemAdapter is also
   * requested by NearbyMapMarkerGenerator, so list rows and map markers draw on the same
   * StationListItemAdapter binding.
   */
  public static final class ProvideStopListItemViewHolderBinderProvidesAdapter extends ProvidesBinding<StationListItemViewHolderBinder> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    private Binding<StationListItemAdapter> stationListItemAdapter;

    private Binding<AppConfig> appConfig;

    public ProvideStopListItemViewHolderBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationListItemViewHolderBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopListItemViewHolderBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationListItemAdapter = (Binding<StationListItemAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(stationListItemAdapter);
      getBindings.add(appConfig);
    }

    @Override public StationListItemViewHolderBinder get() {
      return module.provideStopListItemViewHolderBinder(context.get(), stationListItemAdapter.get(), appConfig.get());
    }
  }

  /**
   * Has no dependencies, so like the other argument-free providers it relies on the base class's
   * empty attach and getDependencies. StationsAdapter is its only consumer here.
   */
  public static final class ProvideHeaderListItemViewHolderBinderProvidesAdapter extends ProvidesBinding<HeaderListItemViewHolderBinder> {
    private final GenericActivityScopeModule module;

    public ProvideHeaderListItemViewHolderBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.HeaderListItemViewHolderBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideHeaderListItemViewHolderBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public HeaderListItemViewHolderBinder get() {
      return module.provideHeaderListItemViewHolderBinder();
    }
  }

  /**
   * Same shape as the header binder above: no dependencies and a single consumer here,
   * StationsAdapter.
   */
  public static final class ProvideNoNearbyStopsHeaderListItemViewHolderBinderProvidesAdapter extends ProvidesBinding<NoNearbyStopsHeaderListItemViewHolderBinder> {
    private final GenericActivityScopeModule module;

    public ProvideNoNearbyStopsHeaderListItemViewHolderBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.NoNearbyStopsHeaderListItemViewHolderBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNoNearbyStopsHeaderListItemViewHolderBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public NoNearbyStopsHeaderListItemViewHolderBinder get() {
      return module.provideNoNearbyStopsHeaderListItemViewHolderBinder();
    }
  }

  /**
   * Builds NearbyMapMarkerGenerator, which RoutePlanMapHandler consumes here. TakeMeHomeConfig is
   * also requested by TakeMeHomeController, and StationListItemAdapter by
   * StationListItemViewHolderBinder.
   */
  public static final class ProvideTransitIconGeneratorProvidesAdapter extends ProvidesBinding<NearbyMapMarkerGenerator> {
    private final GenericActivityScopeModule module;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Context> context;

    private Binding<StationListItemAdapter> stationListItemAdapter;

    private Binding<TakeMeHomeConfig> takeMeHomeConfig;

    public ProvideTransitIconGeneratorProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.map.NearbyMapMarkerGenerator", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideTransitIconGenerator");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      // The ForApplication Context, as for every provider in this file that builds a view-holder
      // binder or item binder with a Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationListItemAdapter = (Binding<StationListItemAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      takeMeHomeConfig = (Binding<TakeMeHomeConfig>) linker.requestBinding("com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsActivityState);
      getBindings.add(context);
      getBindings.add(stationListItemAdapter);
      getBindings.add(takeMeHomeConfig);
    }

    @Override public NearbyMapMarkerGenerator get() {
      return module.provideTransitIconGenerator(stationsActivityState.get(), context.get(), stationListItemAdapter.get(), takeMeHomeConfig.get());
    }
  }

  /**
   * Builds SortFavouritesDialog. StationsAdapter arrives as a Lazy key, while
   * StationListItemController asks for this dialog as Lazy in turn.
   */
  public static final class ProvideSortFavouritesManagerProvidesAdapter extends ProvidesBinding<SortFavouritesDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<FavouritesManager> favouritesManager;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Lazy<StationsAdapter>> stopsAdapterLazy2;

    public ProvideSortFavouritesManagerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.SortFavouritesDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideSortFavouritesManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * StationsAdapter is requested through its Lazy key, which Dagger 1's Linker builds from the
     * plain StationsAdapter binding registered in getBindings.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      stopsAdapterLazy2 = (Binding<Lazy<StationsAdapter>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter>", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(favouritesManager);
      getBindings.add(stationsActivityState);
      getBindings.add(stopsAdapterLazy2);
    }

    /**
     * stopsAdapterLazy2.get returns the wrapper, not the adapter. The adapter singleton is built
     * only when the dialog first calls get on that wrapper, and it is then the same one
     * StationListController holds.
     */
    @Override public SortFavouritesDialog get() {
      return module.provideSortFavouritesManager(activity.get(), favouritesManager.get(), stationsActivityState.get(), stopsAdapterLazy2.get());
    }
  }

  /**
   * Builds GenericPickerRecyclerAdapter for NetworkPickerDialog from the picker item binder
   * provided below.
   */
  public static final class ProvideStopPickerRecyclerAdapterProvidesAdapter extends ProvidesBinding<GenericPickerRecyclerAdapter> {
    private final GenericActivityScopeModule module;

    private Binding<GenericPickerListItemViewHolderBinder> genericPickerListItemViewHolderBinder;

    public ProvideStopPickerRecyclerAdapterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStopPickerRecyclerAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      genericPickerListItemViewHolderBinder = (Binding<GenericPickerListItemViewHolderBinder>) linker.requestBinding("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItemViewHolderBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(genericPickerListItemViewHolderBinder);
    }

    @Override public GenericPickerRecyclerAdapter get() {
      return module.provideStopPickerRecyclerAdapter(genericPickerListItemViewHolderBinder.get());
    }
  }

  /**
   * Builds GenericPickerListItemViewHolderBinder from the ForApplication Context.
   * GenericPickerRecyclerAdapter is its only consumer here.
   */
  public static final class GenericPickerListItemHolderBinderProvidesAdapter extends ProvidesBinding<GenericPickerListItemViewHolderBinder> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    public GenericPickerListItemHolderBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItemViewHolderBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "genericPickerListItemHolderBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public GenericPickerListItemViewHolderBinder get() {
      return module.genericPickerListItemHolderBinder(context.get());
    }
  }

  /**
   * Builds CustomerServiceUI. NetworkOrAppToggleDialog receives it directly, and RateAppDialog
   * through a Lazy key.
   */
  public static final class ProvideCustomerServiceUIProvidesAdapter extends ProvidesBinding<CustomerServiceUI> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<FavouritesManager> favouritesManager;

    private Binding<AppConfig> appConfig;

    public ProvideCustomerServiceUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.CustomerServiceUI", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideCustomerServiceUI");
      this.module = module;
      setLibrary(true);
    }

    /**
     * FavouritesManager is requested by five providers in this file: this one,
     * StationListItemMenuController, SortFavouritesDialog, FavouriteEditDialog and
     * StationsFetcher.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(favouritesManager);
      getBindings.add(appConfig);
    }

    @Override public CustomerServiceUI get() {
      return module.provideCustomerServiceUI(activity.get(), favouritesManager.get(), appConfig.get());
    }
  }

  /**
   * Builds LocationHelperAsyncImpl from GoogleApiClientLocationWrapper and the Activity. Three
   * providers depend on it: NearbyMapController and AccurateLocationRetriever directly, and
   * StationListItemMenuController through Lazy.
   */
  public static final class ProvideLocationHelperAsyncImplProvidesAdapter extends ProvidesBinding<LocationHelperAsyncImpl> {
    private final GenericActivityScopeModule module;

    private Binding<GoogleApiClientLocationWrapper> googleApiClientLocationWrapper;

    private Binding<Activity> activity;

    public ProvideLocationHelperAsyncImplProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.location.LocationHelperAsyncImpl", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideLocationHelperAsyncImpl");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      googleApiClientLocationWrapper = (Binding<GoogleApiClientLocationWrapper>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googleApiClientLocationWrapper);
      getBindings.add(activity);
    }

    @Override public LocationHelperAsyncImpl get() {
      return module.provideLocationHelperAsyncImpl(googleApiClientLocationWrapper.get(), activity.get());
    }
  }

  /**
   * Builds GoogleApiClientLocationWrapper from GoogleApiClientLocationFactory, a key this module
   * does not register. StationListController and LocationHelperAsyncImpl share the resulting
   * instance.
   */
  public static final class ProvideGoogleApiClientLocationWrapperProvidesAdapter extends ProvidesBinding<GoogleApiClientLocationWrapper> {
    private final GenericActivityScopeModule module;

    private Binding<GoogleApiClientLocationFactory> googleApiClientLocationFactory;

    public ProvideGoogleApiClientLocationWrapperProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideGoogleApiClientLocationWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      googleApiClientLocationFactory = (Binding<GoogleApiClientLocationFactory>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationFactory", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googleApiClientLocationFactory);
    }

    @Override public GoogleApiClientLocationWrapper get() {
      return module.provideGoogleApiClientLocationWrapper(googleApiClientLocationFactory.get());
    }
  }

  /**
   * Builds SmsSender from the ForActivity Context. No provider here requests it, which is why the
   * library flag matters for this binding.
   */
  public static final class ProvideSmsSenderProvidesAdapter extends ProvidesBinding<SmsSender> {
    private final GenericActivityScopeModule module;

    /**
     * Named activityContext. It is the ForActivity Context binding, typed as Context rather than
     * Activity.
     */
    private Binding<Context> activityContext;

    public ProvideSmsSenderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.util.SmsSender", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideSmsSender");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activityContext = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activityContext);
    }

    @Override public SmsSender get() {
      return module.provideSmsSender(activityContext.get());
    }
  }

  /**
   * Builds AdmobActivityUtil from the Activity, AdmobApplicationUtil and RemoteAppConfig. No
   * provider here consumes it.
   */
  public static final class ProvideAdmobUtilProvidesAdapter extends ProvidesBinding<AdmobActivityUtil> {
    private final GenericActivityScopeModule module;

    /**
     * Named context but bound to the Activity key.
     */
    private Binding<Activity> context;

    private Binding<AdmobApplicationUtil> admobApplicationUtil;

    private Binding<RemoteAppConfig> remoteAppConfig;

    public ProvideAdmobUtilProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.firebase.ads.AdmobActivityUtil", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideAdmobUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      admobApplicationUtil = (Binding<AdmobApplicationUtil>) linker.requestBinding("com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil", GenericActivityScopeModule.class, getClass().getClassLoader());
      remoteAppConfig = (Binding<RemoteAppConfig>) linker.requestBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(admobApplicationUtil);
      getBindings.add(remoteAppConfig);
    }

    @Override public AdmobActivityUtil get() {
      return module.provideAdmobUtil(context.get(), admobApplicationUtil.get(), remoteAppConfig.get());
    }
  }

  /**
   * Builds IntroductionDialog from InvokeLimiter and the Activity. UnlockBikeHelper also requests
   * InvokeLimiter. No provider here consumes the dialog.
   */
  public static final class ProvideIntroductionDialogProvidesAdapter extends ProvidesBinding<IntroductionDialog> {
    private final GenericActivityScopeModule module;

    private Binding<InvokeLimiter> invokeLimiter;

    private Binding<Activity> activity;

    public ProvideIntroductionDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.IntroductionDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideIntroductionDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      invokeLimiter = (Binding<InvokeLimiter>) linker.requestBinding("com.evtania.cyclenow.util.InvokeLimiter", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(invokeLimiter);
      getBindings.add(activity);
    }

    @Override public IntroductionDialog get() {
      return module.provideIntroductionDialog(invokeLimiter.get(), activity.get());
    }
  }

  /**
   * Builds BillingConfig from the ForActivity Context. BillingPurchaseRestorer is its only
   * consumer here.
   */
  public static final class ProvideBillingConfigProvidesAdapter extends ProvidesBinding<BillingConfig> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    public ProvideBillingConfigProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.billing.BillingConfig", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideBillingConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public BillingConfig get() {
      return module.provideBillingConfig(context.get());
    }
  }

  /**
   * Builds FavouriteEditDialog; StationListItemMenuController asks for it only through a Lazy
   * key.
   */
  public static final class ProvideFavouriteEditDialogProvidesAdapter extends ProvidesBinding<FavouriteEditDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<FavouritesManager> favouritesManager;

    public ProvideFavouriteEditDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.FavouriteEditDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideFavouriteEditDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(favouritesManager);
    }

    /**
     * Within this file, this runs only when the Lazy wrapper held by StationListItemMenuController
     * is first unwrapped. After that, Dagger returns the cached dialog.
     */
    @Override public FavouriteEditDialog get() {
      return module.provideFavouriteEditDialog(activity.get(), favouritesManager.get());
    }
  }

  /**
   * Builds ShareAppPromoDialog from the Activity through providePromoManager. No provider here
   * consumes it.
   */
  public static final class ProvidePromoManagerProvidesAdapter extends ProvidesBinding<ShareAppPromoDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    public ProvidePromoManagerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "providePromoManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override public ShareAppPromoDialog get() {
      return module.providePromoManager(activity.get());
    }
  }

  /**
   * Builds CriticalAlertManager; the module method is named provideNextbusSystemStatusAlerter.
   * SnackBarRenderer comes through a Lazy key, which RoutePlanMapHandler requests as well.
   */
  public static final class ProvideNextbusSystemStatusAlerterProvidesAdapter extends ProvidesBinding<CriticalAlertManager> {
    private final GenericActivityScopeModule module;

    private Binding<RemoteAppConfig> remoteAppConfig;

    private Binding<Activity> activity;

    private Binding<AppConfig> appConfig;

    private Binding<Lazy<SnackBarRenderer>> snackBarRendererLazy2;

    public ProvideNextbusSystemStatusAlerterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.CriticalAlertManager", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNextbusSystemStatusAlerter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      remoteAppConfig = (Binding<RemoteAppConfig>) linker.requestBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      snackBarRendererLazy2 = (Binding<Lazy<SnackBarRenderer>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.uicommon.SnackBarRenderer>", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteAppConfig);
      getBindings.add(activity);
      getBindings.add(appConfig);
      getBindings.add(snackBarRendererLazy2);
    }

    /**
     * The last argument is the wrapper itself: SnackBarRenderer is built only when
     * CriticalAlertManager unwraps it. RoutePlanMapHandler's wrapper leads to the same key.
     */
    @Override public CriticalAlertManager get() {
      return module.provideNextbusSystemStatusAlerter(remoteAppConfig.get(), activity.get(), appConfig.get(), snackBarRendererLazy2.get());
    }
  }

  /**
   * Builds PlacesListAdapter from PlacesListItemBinder. PlacesListController is its only consumer
   * here.
   */
  public static final class ProvideGroupTagsAdapterProvidesAdapter extends ProvidesBinding<PlacesListAdapter> {
    private final GenericActivityScopeModule module;

    private Binding<PlacesListItemBinder> placesListItemBinder;

    public ProvideGroupTagsAdapterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideGroupTagsAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      placesListItemBinder = (Binding<PlacesListItemBinder>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListItemBinder", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(placesListItemBinder);
    }

    @Override public PlacesListAdapter get() {
      return module.provideGroupTagsAdapter(placesListItemBinder.get());
    }
  }

  /**
   * Builds PlacesListItemBinder from the ForApplication Context. PlacesListAdapter is its only
   * consumer here.
   */
  public static final class ProvideGroupTagBinderProvidesAdapter extends ProvidesBinding<PlacesListItemBinder> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    public ProvideGroupTagBinderProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.placesList.PlacesListItemBinder", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideGroupTagBinder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public PlacesListItemBinder get() {
      return module.provideGroupTagBinder(context.get());
    }
  }

  /**
   * Builds RateAppDialog. Both CustomerServiceUI and RemoteAppConfig come through Lazy keys, not
   * the plain ones used elsewhere here.
   */
  public static final class ProvideRateAppDialogProvidesAdapter extends ProvidesBinding<RateAppDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<Lazy<CustomerServiceUI>> customerServiceUIlazy;

    private Binding<Lazy<RemoteAppConfig>> remoteAppConfigLazy2;

    public ProvideRateAppDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.uicommon.promo.RateAppDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRateAppDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      customerServiceUIlazy = (Binding<Lazy<CustomerServiceUI>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.CustomerServiceUI>", GenericActivityScopeModule.class, getClass().getClassLoader());
      remoteAppConfigLazy2 = (Binding<Lazy<RemoteAppConfig>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.firebase.config.RemoteAppConfig>", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(customerServiceUIlazy);
      getBindings.add(remoteAppConfigLazy2);
    }

    /**
     * Only the Activity is fetched before provideRateAppDialog runs. CustomerServiceUI and
     * RemoteAppConfig arrive as wrappers, so building this dialog builds neither. Once unwrapped,
     * CustomerServiceUI is the same instance NetworkOrAppToggleDialog holds.
     */
    @Override public RateAppDialog get() {
      return module.provideRateAppDialog(activity.get(), customerServiceUIlazy.get(), remoteAppConfigLazy2.get());
    }
  }

  /**
   * Builds UpgradeNextbike from the Activity and the NetworkSelectionManager singleton, the same
   * manager StationListController and NetworkOrAppToggleDialog use.
   */
  public static final class ProvideUpgradeNextbikeProvidesAdapter extends ProvidesBinding<UpgradeNextbike> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<NetworkSelectionManager> networkSelectionManager;

    public ProvideUpgradeNextbikeProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.uicommon.UpgradeNextbike", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideUpgradeNextbike");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionManager = (Binding<NetworkSelectionManager>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(networkSelectionManager);
    }

    @Override public UpgradeNextbike get() {
      return module.provideUpgradeNextbike(activity.get(), networkSelectionManager.get());
    }
  }

  /**
   * Builds BillingPurchaseRestorer from the ForActivity Context, AppConfig and the BillingConfig
   * provided above. It and BillingConfig both ask for the ForActivity Context, never the
   * ForApplication one.
   */
  public static final class ProvideBillingPurchaseRestorerProvidesAdapter extends ProvidesBinding<BillingPurchaseRestorer> {
    private final GenericActivityScopeModule module;

    private Binding<Context> context;

    private Binding<AppConfig> appConfig;

    private Binding<BillingConfig> billingConfig;

    public ProvideBillingPurchaseRestorerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideBillingPurchaseRestorer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForActivity()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      billingConfig = (Binding<BillingConfig>) linker.requestBinding("com.evtania.cyclenow.activity.billing.BillingConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(appConfig);
      getBindings.add(billingConfig);
    }

    @Override public BillingPurchaseRestorer get() {
      return module.provideBillingPurchaseRestorer(context.get(), appConfig.get(), billingConfig.get());
    }
  }

  /**
   * Builds FavouritesImporter from the Activity, FavouriteBackupManager and StationsActivityState.
   * No provider here consumes it.
   */
  public static final class ProvideFavouritesImporterProvidesAdapter extends ProvidesBinding<FavouritesImporter> {
    private final GenericActivityScopeModule module;

    private Binding<FavouriteBackupManager> favouriteBackupManager;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Activity> activity;

    public ProvideFavouritesImporterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.favourites.FavouritesImporter", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideFavouritesImporter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The Activity is requested first, unlike the field order. The order of requests in attach
      // does not matter; only the argument order in get must match provideFavouritesImporter.
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      favouriteBackupManager = (Binding<FavouriteBackupManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouriteBackupManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(favouriteBackupManager);
      getBindings.add(stationsActivityState);
    }

    @Override public FavouritesImporter get() {
      return module.provideFavouritesImporter(activity.get(), favouriteBackupManager.get(), stationsActivityState.get());
    }
  }

  /**
   * Builds RoutePlannerController, which this file reaches only through the Lazy wrapper in
   * RoutePlanMapHandler. Its RoutePlannerUI is the same singleton PlacesListController receives,
   * and its PlacesListController is the one RoutePlanMapHandler takes directly.
   */
  public static final class ProvideRoutePlannerControllerProvidesAdapter extends ProvidesBinding<RoutePlannerController> {
    private final GenericActivityScopeModule module;

    private Binding<PlaceAutocompleteWrapper> placeAutocompleteWrapper;

    private Binding<RoutePlannerUI> routePlannerUI;

    private Binding<RecentPlacesManager> recentPlacesManager;

    private Binding<PlacesListController> placesListController;

    public ProvideRoutePlannerControllerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRoutePlannerController");
      this.module = module;
      setLibrary(true);
    }

    /**
     * PlaceAutocompleteWrapper, RoutePlannerUI and PlacesListController are providers of this
     * module. RecentPlacesManager, which PlacesListController also requests, comes from elsewhere
     * in the graph.
     */
    @Override public void attach(Linker linker) {
      placeAutocompleteWrapper = (Binding<PlaceAutocompleteWrapper>) linker.requestBinding("com.evtania.cyclenow.util.PlaceAutocompleteWrapper", GenericActivityScopeModule.class, getClass().getClassLoader());
      routePlannerUI = (Binding<RoutePlannerUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      recentPlacesManager = (Binding<RecentPlacesManager>) linker.requestBinding("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      placesListController = (Binding<PlacesListController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListController", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(placeAutocompleteWrapper);
      getBindings.add(routePlannerUI);
      getBindings.add(recentPlacesManager);
      getBindings.add(placesListController);
    }

    @Override public RoutePlannerController get() {
      return module.provideRoutePlannerController(placeAutocompleteWrapper.get(), routePlannerUI.get(), recentPlacesManager.get(), placesListController.get());
    }
  }

  /**
   * Builds RoutePlannerUI from RoutePlanner, the Activity, RoutePlannerNotifier and
   * StationsActivityState. RoutePlannerController, TakeMeHomeController and PlacesListController
   * all share this instance.
   */
  public static final class ProvideRoutePlannerUIProvidesAdapter extends ProvidesBinding<RoutePlannerUI> {
    private final GenericActivityScopeModule module;

    private Binding<RoutePlanner> routePlanner;

    private Binding<Activity> activity;

    private Binding<RoutePlannerNotifier> routePlannerNotifier;

    private Binding<StationsActivityState> stationsActivityState;

    public ProvideRoutePlannerUIProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRoutePlannerUI");
      this.module = module;
      setLibrary(true);
    }

    /**
     * RoutePlanner and RoutePlannerNotifier are providers of this module, so linking this UI links
     * both of them.
     */
    @Override public void attach(Linker linker) {
      routePlanner = (Binding<RoutePlanner>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlanner", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      routePlannerNotifier = (Binding<RoutePlannerNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(routePlanner);
      getBindings.add(activity);
      getBindings.add(routePlannerNotifier);
      getBindings.add(stationsActivityState);
    }

    @Override public RoutePlannerUI get() {
      return module.provideRoutePlannerUI(routePlanner.get(), activity.get(), routePlannerNotifier.get(), stationsActivityState.get());
    }
  }

  /**
   * Builds PlaceAutocompleteWrapper from the Activity and AppConfig. RoutePlannerController and
   * TakeMeHomeController share it.
   */
  public static final class ProvidePlaceAutocompleteWrapperProvidesAdapter extends ProvidesBinding<PlaceAutocompleteWrapper> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<AppConfig> appConfig;

    public ProvidePlaceAutocompleteWrapperProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.util.PlaceAutocompleteWrapper", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "providePlaceAutocompleteWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(appConfig);
    }

    @Override public PlaceAutocompleteWrapper get() {
      return module.providePlaceAutocompleteWrapper(activity.get(), appConfig.get());
    }
  }

  /**
   * Builds TakeMeHomeController. It shares TakeMeHomeConfig with NearbyMapMarkerGenerator, and
   * PlaceAutocompleteWrapper and RoutePlannerUI with RoutePlannerController. No provider here
   * consumes it.
   */
  public static final class ProvideTakeMeHomeControllerProvidesAdapter extends ProvidesBinding<TakeMeHomeController> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<TakeMeHomeConfig> takeMeHomeConfig;

    private Binding<PlaceAutocompleteWrapper> placeAutocompleteWrapper;

    private Binding<RoutePlannerUI> routePlannerUI;

    public ProvideTakeMeHomeControllerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.takeMeHome.TakeMeHomeController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideTakeMeHomeController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      takeMeHomeConfig = (Binding<TakeMeHomeConfig>) linker.requestBinding("com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      placeAutocompleteWrapper = (Binding<PlaceAutocompleteWrapper>) linker.requestBinding("com.evtania.cyclenow.util.PlaceAutocompleteWrapper", GenericActivityScopeModule.class, getClass().getClassLoader());
      routePlannerUI = (Binding<RoutePlannerUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(takeMeHomeConfig);
      getBindings.add(placeAutocompleteWrapper);
      getBindings.add(routePlannerUI);
    }

    @Override public TakeMeHomeController get() {
      return module.provideTakeMeHomeController(activity.get(), takeMeHomeConfig.get(), placeAutocompleteWrapper.get(), routePlannerUI.get());
    }
  }

  /**
   * Builds RoutePlanner for RoutePlannerUI. It takes LocationHelperSyncImpl, a different key from
   * the LocationHelperAsyncImpl this module provides, and the WithCache NearbyStationsFinder.
   */
  public static final class ProvideRoutePlannerProvidesAdapter extends ProvidesBinding<RoutePlanner> {
    private final GenericActivityScopeModule module;

    private Binding<LocationHelperSyncImpl> locationHelperSync;

    private Binding<NearbyStationsFinder> nearbyStationsFinder;

    private Binding<AppConfig> appConfig;

    public ProvideRoutePlannerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlanner", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRoutePlanner");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      locationHelperSync = (Binding<LocationHelperSyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", GenericActivityScopeModule.class, getClass().getClassLoader());
      nearbyStationsFinder = (Binding<NearbyStationsFinder>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locationHelperSync);
      getBindings.add(nearbyStationsFinder);
      getBindings.add(appConfig);
    }

    @Override public RoutePlanner get() {
      return module.provideRoutePlanner(locationHelperSync.get(), nearbyStationsFinder.get(), appConfig.get());
    }
  }

  /**
   * Has no dependencies and builds RoutePlannerNotifier for RoutePlannerUI, its only consumer
   * here.
   */
  public static final class ProvideRoutePlannerNotifierProvidesAdapter extends ProvidesBinding<RoutePlannerNotifier> {
    private final GenericActivityScopeModule module;

    public ProvideRoutePlannerNotifierProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRoutePlannerNotifier");
      this.module = module;
      setLibrary(true);
    }

    @Override public RoutePlannerNotifier get() {
      return module.provideRoutePlannerNotifier();
    }
  }

  /**
   * Builds RoutePlanMapHandler. TrackerDialog, SnackBarRenderer and RoutePlannerController come
   * through Lazy keys; PlacesListController comes directly.
   */
  public static final class ProvideRoutePlanMapHandlerProvidesAdapter extends ProvidesBinding<RoutePlanMapHandler> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<NearbyMapMarkerGenerator> nearbyMapMarkerGenerator;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Lazy<TrackerDialog>> trackerDialogLazy2;

    private Binding<Lazy<SnackBarRenderer>> snackBarRendererLazy2;

    private Binding<Lazy<RoutePlannerController>> routePlannerControllerLazy;

    private Binding<PlacesListController> placesListController;

    public ProvideRoutePlanMapHandlerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideRoutePlanMapHandler");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Building this handler also builds NearbyMapMarkerGenerator and PlacesListController, the
     * latter with PlacesListAdapter, RoutePlannerUI and StationsTabsController beneath it.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      nearbyMapMarkerGenerator = (Binding<NearbyMapMarkerGenerator>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapMarkerGenerator", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackerDialogLazy2 = (Binding<Lazy<TrackerDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.service.tracker.TrackerDialog>", GenericActivityScopeModule.class, getClass().getClassLoader());
      snackBarRendererLazy2 = (Binding<Lazy<SnackBarRenderer>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.uicommon.SnackBarRenderer>", GenericActivityScopeModule.class, getClass().getClassLoader());
      routePlannerControllerLazy = (Binding<Lazy<RoutePlannerController>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController>", GenericActivityScopeModule.class, getClass().getClassLoader());
      placesListController = (Binding<PlacesListController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListController", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(nearbyMapMarkerGenerator);
      getBindings.add(stationsActivityState);
      getBindings.add(trackerDialogLazy2);
      getBindings.add(snackBarRendererLazy2);
      getBindings.add(routePlannerControllerLazy);
      getBindings.add(placesListController);
    }

    @Override public RoutePlanMapHandler get() {
      // Seven arguments in the order of provideRoutePlanMapHandler; the three Lazy wrappers are
      // passed as received.
      return module.provideRoutePlanMapHandler(activity.get(), nearbyMapMarkerGenerator.get(), stationsActivityState.get(), trackerDialogLazy2.get(), snackBarRendererLazy2.get(), routePlannerControllerLazy.get(), placesListController.get());
    }
  }

  /**
   * Has no dependencies. StationListItemMenuController is the only consumer of
   * StationListItemClickedNotifier here.
   */
  public static final class ProvideStationListItemClickedNotifierProvidesAdapter extends ProvidesBinding<StationListItemClickedNotifier> {
    private final GenericActivityScopeModule module;

    public ProvideStationListItemClickedNotifierProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStationListItemClickedNotifier");
      this.module = module;
      setLibrary(true);
    }

    @Override public StationListItemClickedNotifier get() {
      return module.provideStationListItemClickedNotifier();
    }
  }

  /**
   * Builds TrackerDialog. StationListItemMenuController takes it directly; RoutePlanMapHandler
   * takes it through a Lazy key.
   */
  public static final class ProvideTrackerDialogProvidesAdapter extends ProvidesBinding<TrackerDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<TrackerAlarmManager> trackerAlarmManager;

    /**
     * Named trackVehicleDialogManager but bound to TrackerDialogManager.
     */
    private Binding<TrackerDialogManager> trackVehicleDialogManager;

    private Binding<TrackerManager> trackerManager;

    private Binding<TrackerSoundPlayer> trackerSoundPlayer;

    public ProvideTrackerDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.service.tracker.TrackerDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideTrackerDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackerAlarmManager = (Binding<TrackerAlarmManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerAlarmManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackVehicleDialogManager = (Binding<TrackerDialogManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerDialogManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackerManager = (Binding<TrackerManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      trackerSoundPlayer = (Binding<TrackerSoundPlayer>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerSoundPlayer", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(trackerAlarmManager);
      getBindings.add(trackVehicleDialogManager);
      getBindings.add(trackerManager);
      getBindings.add(trackerSoundPlayer);
    }

    /**
     * Only the Activity comes from this module. The four tracker keys are registered elsewhere in
     * the graph and are all fetched before provideTrackerDialog runs.
     */
    @Override public TrackerDialog get() {
      return module.provideTrackerDialog(activity.get(), trackerAlarmManager.get(), trackVehicleDialogManager.get(), trackerManager.get(), trackerSoundPlayer.get());
    }
  }

  /**
   * Builds StationsFetcher for StationsFetcherUI from seven keys, none provided by this module:
   * the WithCache NearbyStationsFinder, AppConfig, FavouritesManager, StationsActivityState, the
   * ForApplication Context, UserGeocoder and NearbyDetector.
   */
  public static final class ProvideStationsFetcherProvidesAdapter extends ProvidesBinding<StationsFetcher> {
    private final GenericActivityScopeModule module;

    private Binding<NearbyStationsFinder> nearbyStationsFinder;

    private Binding<AppConfig> appConfig;

    private Binding<FavouritesManager> favouritesManager;

    private Binding<StationsActivityState> stationsActivityState;

    private Binding<Context> context;

    private Binding<UserGeocoder> userGeocoder;

    private Binding<NearbyDetector> nearbyDetector;

    public ProvideStationsFetcherProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideStationsFetcher");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      nearbyStationsFinder = (Binding<NearbyStationsFinder>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", GenericActivityScopeModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", GenericActivityScopeModule.class, getClass().getClassLoader());
      userGeocoder = (Binding<UserGeocoder>) linker.requestBinding("com.evtania.cyclenow.location.UserGeocoder", GenericActivityScopeModule.class, getClass().getClassLoader());
      nearbyDetector = (Binding<NearbyDetector>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(nearbyStationsFinder);
      getBindings.add(appConfig);
      getBindings.add(favouritesManager);
      getBindings.add(stationsActivityState);
      getBindings.add(context);
      getBindings.add(userGeocoder);
      getBindings.add(nearbyDetector);
    }

    @Override public StationsFetcher get() {
      return module.provideStationsFetcher(nearbyStationsFinder.get(), appConfig.get(), favouritesManager.get(), stationsActivityState.get(), context.get(), userGeocoder.get(), nearbyDetector.get());
    }
  }

  /**
   * Builds NetworkOrAppToggleDialog. It builds CustomerServiceUI and NetworkOrAppAdapter at once
   * and reuses the NetworkSelectionManager singleton. No provider here consumes the dialog.
   */
  public static final class ProvideNetworkOrAppToggleDialogProvidesAdapter extends ProvidesBinding<NetworkOrAppToggleDialog> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<NetworkOrAppAdapter> networkOrAppAdapter;

    private Binding<AppConfig> appConfig;

    private Binding<CustomerServiceUI> customerServiceUI;

    private Binding<NetworkSelectionManager> networkSelectionManager;

    public ProvideNetworkOrAppToggleDialogProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNetworkOrAppToggleDialog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkOrAppAdapter = (Binding<NetworkOrAppAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      customerServiceUI = (Binding<CustomerServiceUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.CustomerServiceUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      networkSelectionManager = (Binding<NetworkSelectionManager>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(networkOrAppAdapter);
      getBindings.add(appConfig);
      getBindings.add(customerServiceUI);
      getBindings.add(networkSelectionManager);
    }

    @Override public NetworkOrAppToggleDialog get() {
      return module.provideNetworkOrAppToggleDialog(activity.get(), networkOrAppAdapter.get(), appConfig.get(), customerServiceUI.get(), networkSelectionManager.get());
    }
  }

  /**
   * Builds NetworkOrAppAdapter from AppConfig alone. NetworkOrAppToggleDialog is its only consumer
   * here.
   */
  public static final class ProvideAgencyOrAppAdapterProvidesAdapter extends ProvidesBinding<NetworkOrAppAdapter> {
    private final GenericActivityScopeModule module;

    private Binding<AppConfig> appConfig;

    public ProvideAgencyOrAppAdapterProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppAdapter", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideAgencyOrAppAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
    }

    @Override public NetworkOrAppAdapter get() {
      return module.provideAgencyOrAppAdapter(appConfig.get());
    }
  }

  /**
   * Builds UnlockBikeHelper for StationListItemMenuController from AppConfig, InvokeLimiter, the
   * Activity and RemoteAppConfig. RemoteAppConfig is plain here but Lazy in RateAppDialog, and
   * those are two separate keys.
   */
  public static final class ProvideUnlockBikeHelperProvidesAdapter extends ProvidesBinding<UnlockBikeHelper> {
    private final GenericActivityScopeModule module;

    private Binding<AppConfig> appConfig;

    private Binding<InvokeLimiter> invokeLimiter;

    private Binding<Activity> activity;

    private Binding<RemoteAppConfig> remoteAppConfig;

    public ProvideUnlockBikeHelperProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.UnlockBikeHelper", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideUnlockBikeHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
      invokeLimiter = (Binding<InvokeLimiter>) linker.requestBinding("com.evtania.cyclenow.util.InvokeLimiter", GenericActivityScopeModule.class, getClass().getClassLoader());
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      remoteAppConfig = (Binding<RemoteAppConfig>) linker.requestBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
      getBindings.add(invokeLimiter);
      getBindings.add(activity);
      getBindings.add(remoteAppConfig);
    }

    @Override public UnlockBikeHelper get() {
      return module.provideUnlockBikeHelper(appConfig.get(), invokeLimiter.get(), activity.get(), remoteAppConfig.get());
    }
  }

  /**
   * Builds PlacesListController; the module method is named provideGroupTagsController.
   * VibratorHelper comes through the same Lazy key that StationListItemController uses.
   */
  public static final class ProvideGroupTagsControllerProvidesAdapter extends ProvidesBinding<PlacesListController> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<PlacesListAdapter> placesListAdapter;

    private Binding<RecentPlacesManager> recentPlacesManager;

    private Binding<RoutePlannerUI> routePlannerUI;

    private Binding<StationsTabsController> stationsTabsController;

    private Binding<Lazy<VibratorHelper>> vibratorHelperLazy2;

    public ProvideGroupTagsControllerProvidesAdapter(GenericActivityScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.placesList.PlacesListController", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideGroupTagsController");
      this.module = module;
      setLibrary(true);
    }

    /**
     * RecentPlacesManager is requested here and by RoutePlannerController, so both receive what
     * that one key yields.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      placesListAdapter = (Binding<PlacesListAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter", GenericActivityScopeModule.class, getClass().getClassLoader());
      recentPlacesManager = (Binding<RecentPlacesManager>) linker.requestBinding("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager", GenericActivityScopeModule.class, getClass().getClassLoader());
      routePlannerUI = (Binding<RoutePlannerUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI", GenericActivityScopeModule.class, getClass().getClassLoader());
      stationsTabsController = (Binding<StationsTabsController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.tabs.StationsTabsController", GenericActivityScopeModule.class, getClass().getClassLoader());
      vibratorHelperLazy2 = (Binding<Lazy<VibratorHelper>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.util.VibratorHelper>", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(placesListAdapter);
      getBindings.add(recentPlacesManager);
      getBindings.add(routePlannerUI);
      getBindings.add(stationsTabsController);
      getBindings.add(vibratorHelperLazy2);
    }

    /**
     * Fetches PlacesListAdapter, RoutePlannerUI and StationsTabsController before the module
     * method runs. VibratorHelper stays behind its wrapper until the controller unwraps it.
     */
    @Override public PlacesListController get() {
      return module.provideGroupTagsController(activity.get(), placesListAdapter.get(), recentPlacesManager.get(), routePlannerUI.get(), stationsTabsController.get(), vibratorHelperLazy2.get());
    }
  }

  /**
   * Builds the NavPromoterGeneric filed under the NavPromoterDedux qualifier, from the Activity
   * and AppConfig. No provider here consumes it.
   */
  public static final class ProvideNavPromoterDeduxProvidesAdapter extends ProvidesBinding<NavPromoterGeneric> {
    private final GenericActivityScopeModule module;

    private Binding<Activity> activity;

    private Binding<AppConfig> appConfig;

    public ProvideNavPromoterDeduxProvidesAdapter(GenericActivityScopeModule module) {
      super("@com.evtania.cyclenow.dagger.activity.NavPromoterDedux()/com.evtania.cyclenow.activity.stations.NavPromoterGeneric", true, "com.evtania.cyclenow.dagger.activity.GenericActivityScopeModule", "provideNavPromoterDedux");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GenericActivityScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", GenericActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
      getBindings.add(appConfig);
    }

    @Override public NavPromoterGeneric get() {
      return module.provideNavPromoterDedux(activity.get(), appConfig.get());
    }
  }
}
