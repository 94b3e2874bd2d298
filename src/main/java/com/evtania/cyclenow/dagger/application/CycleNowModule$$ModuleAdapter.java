/*
 * Registers one provider binding for each provide method of CycleNowModule with Dagger 1's linker,
 * and wires each provider to the bindings it needs. getBindings puts every adapter into the
 * graph's BindingsGroup under a string key. The linker later calls each adapter's attach to look
 * up its dependency bindings by key, then getDependencies to report them for graph checks, then
 * get to build the value by calling the matching module method with the dependencies' values. All
 * adapters hold the one module instance that getBindings received, so every provide method runs on
 * the same object. Keys carry WithCache, WithoutCache or ForApplication prefixes to keep providers
 * of the same type apart. Lazy keys let both StationService providers and FavouritesMigrator put
 * off building the per-network services until first use.
 */
package com.evtania.cyclenow.dagger.application;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService;
import com.evtania.cyclenow.api.citybikes.CityBikesService;
import com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser;
import com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService;
import com.evtania.cyclenow.api.foli.FoliService;
import com.evtania.cyclenow.api.nextbike.NextbikeService;
import com.evtania.cyclenow.api.worldbikes.WorldBikesService;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.favourites.FavouriteBackupManager;
import com.evtania.cyclenow.favourites.FavouriteSerializer;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.favourites.FavouritesMigrator;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.location.GoogleApiClientLocationFactory;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.service.tracker.TrackerAlarmManager;
import com.evtania.cyclenow.service.tracker.TrackerDialogManager;
import com.evtania.cyclenow.service.tracker.TrackerManager;
import com.evtania.cyclenow.service.tracker.TrackerNotificationFormatter;
import com.evtania.cyclenow.service.tracker.TrackerNotificationLauncher;
import com.evtania.cyclenow.service.tracker.TrackerSoundPlayer;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.InvokeLimiter;
import com.evtania.cyclenow.util.SystemInfo;
import com.evtania.cyclenow.util.VibratorHelper;
import com.evtania.cyclenow.util.devtools.CityToAgencyExplorer;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionRequester;
import com.evtania.cyclenow.validator.StaleNetworkDetector;
import com.evtania.cyclenow.wearcommunication.GoogleApiClientWearFactory;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Registers the provider bindings of the {@link CycleNowModule} module.
 */
public final class CycleNowModule$$ModuleAdapter extends ModuleAdapter<CycleNowModule> {

  /** The classes that can be injected/compiled in the modules. */
  private static final String[] INJECTS = { "members/com.evtania.cyclenow.dagger.application.CycleNowApplication", };

  /** The module static members that require injection. */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /** The modules that are included in the module. */
  private static final Class<?>[] INCLUDES = { };

  /**
   * Passes the base adapter the module class and fixed metadata: INJECTS holds the single
   * members-injection key for CycleNowApplication, there are no static injections and no included
   * modules, overrides is false so these are ordinary bindings rather than replacements, and
   * complete and library are set for Dagger's graph validation. The arrays are shared statics, so
   * every adapter instance sees the same metadata.
   */
  public CycleNowModule$$ModuleAdapter() {
    super(CycleNowModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        true /*library*/);
  }

  /**
   * Creates the module through its no-argument constructor when the graph needs its own instance.
   * getBindings then receives that object, and each of the 52 adapters it creates keeps a
   * reference to it, so all provide methods run on one module.
   */
  @Override 
  public CycleNowModule newModule() {
    return new CycleNowModule();
  }

  /**
   * Contributes 52 provide bindings, one for each adapter class below, all built around the same
   * module instance. Keys must be distinct within the group. The WithCache and WithoutCache pairs
   * for NearbyStationsFinder, CityBikesService, NextbikeService, BikeShareTorontoService,
   * FoliService, DecoSanDiegoService and StationService differ only in their qualifier prefix.
   * Contribution order does not decide construction order, because the linker resolves
   * dependencies by key later, during attach.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup map, CycleNowModule module) {
    // An unqualified key is just the bound type's full name. Matching is on the exact string, so a
    // request for NetworkSelectionRequester carrying any qualifier prefix would not reach this
    // adapter, and a request with no prefix always does.
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.NetworkSelectionRequester", new ProvideAgencyDataValidatorForRealmProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.StaleNetworkDetector", new ProvideStaleNetworkDetectorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.wearcommunication.GoogleApiClientWearFactory", new ProvideGoogleApiClientWearFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", new ProvideLocationHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.location.GoogleApiClientLocationFactory", new ProvideGoogleApiClientLocationFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.config.PreferenceAccess", new ProvidePreferenceAccessProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.config.NetworkConfigManager", new ProvideNetworkConfigManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.config.AppConfig", new ProvideAppConfigProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.favourites.FavouritesManager", new ProvideFavouritesManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.favourites.FavouritesMigrator", new ProvideFavouritesMigratorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager", new ProvideRecentPlacesManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig", new ProvideTakeMeHomeConfigProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.favourites.FavouriteBackupManager", new ProvideFavouriteBackupManagerProvidesAdapter(module));
    // The key names ToWearMessenger even though the module method is
    // providePredictionNotificationLauncherForWearable. Consumers match on the key, and the method
    // name only appears in the binding's description.
    map.contributeProvidesBinding("com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger", new ProvidePredictionNotificationLauncherForWearableProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.favourites.FavouriteSerializer", new ProvideFavouriteSerializerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer", new ProvideRecentPlacesSerializerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.SystemInfo", new ProvideSystemInfoProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.location.UserGeocoder", new ProvideUserGeocoderProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", new ProvideAgencyDataValidatorMediatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", new ProvideStopListDataFetcherNotifierProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.devtools.CityToAgencyExplorer", new ProvideCityToAgencyExplorerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.InvokeLimiter", new ProvideInvokeLimiterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.util.VibratorHelper", new ProvideVibratorHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.SnackBarRenderer", new ProvideSnackBarRendererProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager", new ProvideTutorialCoachProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil", new ProvideAdmobApplicationUtilProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector", new ProvidesNearbyDetectorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", new ProvideStopListItemAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", new ProvideRemoteAppConfigProvidesAdapter(module));
    // A qualified key is the annotation written as @name() with empty parentheses, then a slash,
    // then the type name. Every attach call must repeat this exact spelling, because any other
    // spelling is a separate key with no provider in this group.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", new ProvideNearbyStopFinderWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.location.NearbyStationsFinder", new ProvideNearbyStopFinderWithoutCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.citybikes.CityBikesService", new ProvideCityBikesServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.citybikes.CityBikesService", new ProvideCityBikesServiceWithoutCacheProvidesAdapter(module));
    // Nextbike's WithoutCache key is contributed before its WithCache key, unlike the other pairs.
    // Position in this method has no effect, because lookups go by key.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.nextbike.NextbikeService", new ProvideNextbikeServiceWithoutCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.api.worldbikes.WorldBikesService", new ProvideWorldBikesServiceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.nextbike.NextbikeService", new ProvideNextbikeServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService", new ProvideBikeShareTorontoServiceWithoutCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService", new ProvideBikeShareTorontoServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.foli.FoliService", new ProvideFoliServiceWithoutCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.foli.FoliService", new ProvideFoliServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService", new ProvideDecoSanDiegoServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService", new ProvideDecoSanDiegoServiceWithoutCacheProvidesAdapter(module));
    // The parser is contributed unqualified, even though both DecoSanDiegoService variants depend
    // on it. Both variants resolve the same key, so they share one parser.
    map.contributeProvidesBinding("com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser", new ProvideDecoSanDiegoParserProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.StationService", new ProvideStationServiceWithCacheProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.StationService", new ProvideStationServiceWithoutCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerAlarmManager", new ProvidePredictionAlarmManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerManager", new ProvidePredictionTimerManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerDialogManager", new ProvideTrackVehicleDialogManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerSoundPlayer", new ProvidePredictionSoundPlayerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerNotificationLauncher", new ProvidePredictionNotificationLauncherProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.service.tracker.TrackerNotificationFormatter", new ProvidePredictionsFormatterProvidesAdapter(module));
    // StationsActivityState is contributed only under ForApplication. Both NearbyStationsFinder
    // adapters therefore request it with that prefix, and an unqualified request would not find
    // this binding.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", new ProvideStopListActivityStateProvidesAdapter(module));
 }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAgencyDataValidatorForRealmProvidesAdapter extends ProvidesBinding<NetworkSelectionRequester>  {
    /**
     * The module instance shared by all adapters. get delegates to
     * provideAgencyDataValidatorForRealm on it, so this adapter builds nothing itself.
     */
    private final CycleNowModule module;
    /**
     * Dependency fields stay null until attach assigns them. get dereferences all eight, so
     * calling get before the linker has attached this adapter would throw a NullPointerException.
     */
    private Binding<AppConfig> appConfig;
    private Binding<UserGeocoder> userGeocoder;
    private Binding<SystemInfo> systemInfo;
    private Binding<CityBikesService> cityBikesService;
    private Binding<NextbikeService> nextbikeService;
    private Binding<WorldBikesService> worldBikesService;
    private Binding<LocationHelperSyncImpl> locationHelperSync;
    private Binding<Context> context;

    /**
     * The base constructor receives the key this binding answers, true to mark it a singleton, the
     * module class name and the provide method name. For a singleton the linker wraps the binding
     * so the provide method runs once per graph and later requests get the cached value. The
     * module and method names feed Dagger's descriptions of the binding.
     */
    public ProvideAgencyDataValidatorForRealmProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.validator.NetworkSelectionRequester", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideAgencyDataValidatorForRealm");
      this.module = module;
      // Library bindings are exempt from Dagger's unused-binding report. This matches the library
      // flag the module adapter passes for the module as a whole, and every adapter here sets it
      // the same way.
      setLibrary(true);
    }

    /**
     * Looks up eight dependency bindings by key. Five are unqualified. The CityBikes and Nextbike
     * services come from their WithCache providers, and Context comes from its ForApplication
     * binding. The module class is passed as the requester for error messages, and this class's
     * loader is used to load the types named in the keys.
     */
    @Override
    public void attach(Linker linker) {
      // The cast is unchecked because generics are erased. If a key named a different type, the
      // mismatch would surface only when get passes the value into the module method, as a
      // ClassCastException.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      userGeocoder = (Binding<UserGeocoder>) linker.requestBinding("com.evtania.cyclenow.location.UserGeocoder", CycleNowModule.class, getClass().getClassLoader());
      systemInfo = (Binding<SystemInfo>) linker.requestBinding("com.evtania.cyclenow.util.SystemInfo", CycleNowModule.class, getClass().getClassLoader());
      // The WithCache prefix selects provideCityBikesServiceWithCache over the WithoutCache
      // variant of the same type. Dropping the prefix would ask for a plain CityBikesService key,
      // which getBindings never contributes.
      cityBikesService = (Binding<CityBikesService>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.citybikes.CityBikesService", CycleNowModule.class, getClass().getClassLoader());
      nextbikeService = (Binding<NextbikeService>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.nextbike.NextbikeService", CycleNowModule.class, getClass().getClassLoader());
      // WorldBikesService has a single provider, so its key carries no prefix. This is the same
      // binding that both StationService adapters reach through their Lazy keys.
      worldBikesService = (Binding<WorldBikesService>) linker.requestBinding("com.evtania.cyclenow.api.worldbikes.WorldBikesService", CycleNowModule.class, getClass().getClassLoader());
      locationHelperSync = (Binding<LocationHelperSyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    /**
     * Reports every binding assigned in attach, so graph validation can trace what this provider
     * needs. The second set stays untouched because this adapter injects no members. A binding
     * requested in attach but left out here would be missed by those checks.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
      getBindings.add(userGeocoder);
      getBindings.add(systemInfo);
      getBindings.add(cityBikesService);
      getBindings.add(nextbikeService);
      getBindings.add(worldBikesService);
      getBindings.add(locationHelperSync);
      getBindings.add(context);
    }

    /**
     * Java evaluates the eight get calls left to right, in the module method's parameter order.
     * Each singleton dependency either returns its cached value or is built now. For example, if
     * AppConfig has not been built yet, its get first builds PreferenceAccess, Context and
     * NetworkConfigManager, and only then runs provideAppConfig.
     */
    @Override
    public NetworkSelectionRequester get() {
      return module.provideAgencyDataValidatorForRealm(appConfig.get(), userGeocoder.get(), systemInfo.get(), cityBikesService.get(), nextbikeService.get(), worldBikesService.get(), locationHelperSync.get(), context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStaleNetworkDetectorProvidesAdapter extends ProvidesBinding<StaleNetworkDetector>  {
    private final CycleNowModule module;
    private Binding<NetworkSelectionRequester> networkSelectionRequester;
    private Binding<AppConfig> appConfig;
    private Binding<InvokeLimiter> invokeLimiter;

    /**
     * Uses the same singleton and library setup as every adapter here. Only the key and the
     * provide method name change.
     */
    public ProvideStaleNetworkDetectorProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.validator.StaleNetworkDetector", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStaleNetworkDetector");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on the NetworkSelectionRequester binding above. The first StaleNetworkDetector
      // build therefore also builds that requester and its eight dependencies, including the
      // cached CityBikes and Nextbike services.
      networkSelectionRequester = (Binding<NetworkSelectionRequester>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionRequester", CycleNowModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      // InvokeLimiter is the same singleton binding that FavouritesMigrator requests, so both
      // receive one instance.
      invokeLimiter = (Binding<InvokeLimiter>) linker.requestBinding("com.evtania.cyclenow.util.InvokeLimiter", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(networkSelectionRequester);
      getBindings.add(appConfig);
      getBindings.add(invokeLimiter);
    }

    @Override
    public StaleNetworkDetector get() {
      // The argument order is requester, AppConfig, limiter. AppConfig also reaches the requester,
      // and because it is a singleton both sides receive the same AppConfig.
      return module.provideStaleNetworkDetector(networkSelectionRequester.get(), appConfig.get(), invokeLimiter.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideGoogleApiClientWearFactoryProvidesAdapter extends ProvidesBinding<GoogleApiClientWearFactory>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideGoogleApiClientWearFactoryProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.wearcommunication.GoogleApiClientWearFactory", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideGoogleApiClientWearFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Every Context request in this document uses the ForApplication qualifier, and this adapter
      // needs nothing else.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public GoogleApiClientWearFactory get() {
      // The factory built here is later passed to ToWearMessenger by that binding's own adapter.
      // Being a singleton, it is built at most once per graph.
      return module.provideGoogleApiClientWearFactory(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideLocationHelperProvidesAdapter extends ProvidesBinding<LocationHelperSyncImpl>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<GoogleApiClientLocationFactory> googleApiClientLocationFactory;

    /**
     * The key is the concrete LocationHelperSyncImpl type, not an interface.
     * NetworkSelectionRequester and UserGeocoder both request this exact key.
     */
    public ProvideLocationHelperProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.location.LocationHelperSyncImpl", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideLocationHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      // The location factory is a separate singleton binding, so this helper and any other
      // consumer of the factory key share one factory.
      googleApiClientLocationFactory = (Binding<GoogleApiClientLocationFactory>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationFactory", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(googleApiClientLocationFactory);
    }

    @Override
    public LocationHelperSyncImpl get() {
      // Context is passed first and the factory second, matching provideLocationHelper. Building
      // the helper builds the factory too if no earlier request has built it.
      return module.provideLocationHelper(context.get(), googleApiClientLocationFactory.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideGoogleApiClientLocationFactoryProvidesAdapter extends ProvidesBinding<GoogleApiClientLocationFactory>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideGoogleApiClientLocationFactoryProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.location.GoogleApiClientLocationFactory", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideGoogleApiClientLocationFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The location factory needs only Context, so its first build cannot pull in any other
      // binding from this module.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public GoogleApiClientLocationFactory get() {
      // The returned factory is cached as a singleton, and LocationHelperSyncImpl is the only
      // adapter here that consumes it.
      return module.provideGoogleApiClientLocationFactory(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePreferenceAccessProvidesAdapter extends ProvidesBinding<PreferenceAccess>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvidePreferenceAccessProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.config.PreferenceAccess", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePreferenceAccess");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The only dependency is the ForApplication Context. AppConfig's adapter is the single
      // consumer of PreferenceAccess among these bindings.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PreferenceAccess get() {
      // Because AppConfig depends on this binding, the first request for AppConfig anywhere
      // triggers this call.
      return module.providePreferenceAccess(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNetworkConfigManagerProvidesAdapter extends ProvidesBinding<NetworkConfigManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideNetworkConfigManagerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.config.NetworkConfigManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideNetworkConfigManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Like PreferenceAccess, NetworkConfigManager is requested only by the AppConfig adapter,
      // and it needs just Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NetworkConfigManager get() {
      // Returns the singleton instance that provideAppConfig receives as its third argument.
      return module.provideNetworkConfigManager(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppConfigProvidesAdapter extends ProvidesBinding<AppConfig>  {
    private final CycleNowModule module;
    private Binding<PreferenceAccess> preferenceAccess;
    private Binding<Context> context;
    private Binding<NetworkConfigManager> networkConfigManager;

    /**
     * AppConfig is requested by twelve adapters in this document, more than any key except
     * Context. Its singleton flag keeps all of them on one instance.
     */
    public ProvideAppConfigProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.config.AppConfig", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideAppConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Lookup order in attach does not affect the result. Only get's argument order has to match
      // provideAppConfig's parameters.
      preferenceAccess = (Binding<PreferenceAccess>) linker.requestBinding("com.evtania.cyclenow.config.PreferenceAccess", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      networkConfigManager = (Binding<NetworkConfigManager>) linker.requestBinding("com.evtania.cyclenow.config.NetworkConfigManager", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferenceAccess);
      getBindings.add(context);
      getBindings.add(networkConfigManager);
    }

    @Override
    public AppConfig get() {
      // On the first request, PreferenceAccess's get runs first, then Context's, then
      // NetworkConfigManager's, before provideAppConfig is called. All three of those dependencies
      // take only Context, so nothing on this path loops back to AppConfig.
      return module.provideAppConfig(preferenceAccess.get(), context.get(), networkConfigManager.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFavouritesManagerProvidesAdapter extends ProvidesBinding<FavouritesManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<AppConfig> appConfig;
    private Binding<FavouriteSerializer> favouriteSerializer;
    private Binding<FavouritesMigrator> favouritesMigrator;

    /**
     * Binds FavouritesManager unqualified. FavouriteBackupManager depends on it, so building the
     * backup manager builds this manager first.
     */
    public ProvideFavouritesManagerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.favourites.FavouritesManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFavouritesManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      // FavouriteSerializer has no dependencies and is shared as a singleton with
      // FavouriteBackupManager.
      favouriteSerializer = (Binding<FavouriteSerializer>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouriteSerializer", CycleNowModule.class, getClass().getClassLoader());
      // Pulling in FavouritesMigrator also pulls in its Lazy CityBikes binding. The CityBikes
      // service itself is built only when the migrator first calls get on that Lazy.
      favouritesMigrator = (Binding<FavouritesMigrator>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesMigrator", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(appConfig);
      getBindings.add(favouriteSerializer);
      getBindings.add(favouritesMigrator);
    }

    @Override
    public FavouritesManager get() {
      // The argument order is Context, AppConfig, serializer, migrator, the same sequence attach
      // uses. Changing one order without the other is harmless, but get's order must keep matching
      // provideFavouritesManager.
      return module.provideFavouritesManager(context.get(), appConfig.get(), favouriteSerializer.get(), favouritesMigrator.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFavouritesMigratorProvidesAdapter extends ProvidesBinding<FavouritesMigrator>  {
    /**
     * The migrator takes CityBikesService as a WithCache Lazy instead of the service itself. No
     * provider in this module is registered under a Lazy key, only under the plain service keys.
     */
    private final CycleNowModule module;
    /**
     * InvokeLimiter and AppConfig arrive as built values, unlike the CityBikes service, which
     * arrives wrapped in a Lazy.
     */
    private Binding<InvokeLimiter> invokeLimiter;
    private Binding<AppConfig> appConfig;
    private Binding<Lazy<CityBikesService>> cityBikesServiceLazy2;

    public ProvideFavouritesMigratorProvidesAdapter(CycleNowModule module) {
      // Binds the migrator unqualified. FavouritesManager is the only adapter here that requests
      // it.
      super("com.evtania.cyclenow.favourites.FavouritesMigrator", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFavouritesMigrator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      invokeLimiter = (Binding<InvokeLimiter>) linker.requestBinding("com.evtania.cyclenow.util.InvokeLimiter", CycleNowModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      // CityBikesService is registered only with a qualifier, so this Lazy key has to carry the
      // WithCache prefix as well.
      cityBikesServiceLazy2 = (Binding<Lazy<CityBikesService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/dagger.Lazy<com.evtania.cyclenow.api.citybikes.CityBikesService>", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The Lazy binding is reported with the two direct dependencies, so graph checks see all
      // three inputs of this provider.
      getBindings.add(invokeLimiter);
      getBindings.add(appConfig);
      getBindings.add(cityBikesServiceLazy2);
    }

    @Override
    public FavouritesMigrator get() {
      // cityBikesServiceLazy2.get() returns a Lazy, not a service. provideFavouritesMigrator
      // decides when, if ever, to call Lazy.get, and that call is what runs
      // provideCityBikesServiceWithCache with the ForApplication Context.
      return module.provideFavouritesMigrator(invokeLimiter.get(), appConfig.get(), cityBikesServiceLazy2.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideRecentPlacesManagerProvidesAdapter extends ProvidesBinding<RecentPlacesManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<RecentPlacesSerializer> recentPlacesSerializer;

    public ProvideRecentPlacesManagerProvidesAdapter(CycleNowModule module) {
      // Binds RecentPlacesManager unqualified, with Context and RecentPlacesSerializer as its two
      // inputs.
      super("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideRecentPlacesManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      // RecentPlacesSerializer has no dependencies, so its own adapter has no attach step, and the
      // lookup here only finds that binding.
      recentPlacesSerializer = (Binding<RecentPlacesSerializer>) linker.requestBinding("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(recentPlacesSerializer);
    }

    @Override
    public RecentPlacesManager get() {
      // Context comes before the serializer, matching provideRecentPlacesManager's parameter
      // order.
      return module.provideRecentPlacesManager(context.get(), recentPlacesSerializer.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideTakeMeHomeConfigProvidesAdapter extends ProvidesBinding<TakeMeHomeConfig>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideTakeMeHomeConfigProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideTakeMeHomeConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // TakeMeHomeConfig needs only the ForApplication Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TakeMeHomeConfig get() {
      // No other adapter requests TakeMeHomeConfig. It is built only when something outside this
      // module adapter asks for the key.
      return module.provideTakeMeHomeConfig(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFavouriteBackupManagerProvidesAdapter extends ProvidesBinding<FavouriteBackupManager>  {
    private final CycleNowModule module;
    private Binding<FavouriteSerializer> favouriteSerializer;
    private Binding<FavouritesManager> favouritesManager;
    private Binding<Context> context;

    public ProvideFavouriteBackupManagerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.favourites.FavouriteBackupManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFavouriteBackupManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      favouriteSerializer = (Binding<FavouriteSerializer>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouriteSerializer", CycleNowModule.class, getClass().getClassLoader());
      // Depends on FavouritesManager, which also needs FavouriteSerializer, so both receive the
      // same singleton serializer.
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(favouriteSerializer);
      getBindings.add(favouritesManager);
      getBindings.add(context);
    }

    @Override
    public FavouriteBackupManager get() {
      // On the first build this creates FavouriteSerializer, then FavouritesManager with its
      // Context, AppConfig, that same serializer and FavouritesMigrator, then Context. After that
      // it calls provideFavouriteBackupManager.
      return module.provideFavouriteBackupManager(favouriteSerializer.get(), favouritesManager.get(), context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionNotificationLauncherForWearableProvidesAdapter extends ProvidesBinding<ToWearMessenger>  {
    private final CycleNowModule module;
    private Binding<GoogleApiClientWearFactory> googleApiClientWearFactory;

    public ProvidePredictionNotificationLauncherForWearableProvidesAdapter(CycleNowModule module) {
      // Registered under ToWearMessenger, which is the key consumers must request, regardless of
      // the longer module method name.
      super("com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionNotificationLauncherForWearable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The only dependency is the wear API factory, which itself needs just Context.
      googleApiClientWearFactory = (Binding<GoogleApiClientWearFactory>) linker.requestBinding("com.evtania.cyclenow.wearcommunication.GoogleApiClientWearFactory", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googleApiClientWearFactory);
    }

    @Override
    public ToWearMessenger get() {
      // Hands the singleton GoogleApiClientWearFactory to the module method, so the factory is
      // shared with any other consumer of its key.
      return module.providePredictionNotificationLauncherForWearable(googleApiClientWearFactory.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFavouriteSerializerProvidesAdapter extends ProvidesBinding<FavouriteSerializer>  {
    private final CycleNowModule module;

    /**
     * There are no attach or getDependencies overrides. The base versions leave this binding with
     * no dependencies, so get can call the no-argument provide method at once.
     */
    public ProvideFavouriteSerializerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.favourites.FavouriteSerializer", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFavouriteSerializer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public FavouriteSerializer get() {
      // The serializer is cached as a singleton and shared by FavouritesManager and
      // FavouriteBackupManager.
      return module.provideFavouriteSerializer();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideRecentPlacesSerializerProvidesAdapter extends ProvidesBinding<RecentPlacesSerializer>  {
    private final CycleNowModule module;

    /**
     * Like FavouriteSerializer, this binding has no dependencies and no attach step.
     */
    public ProvideRecentPlacesSerializerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideRecentPlacesSerializer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RecentPlacesSerializer get() {
      // The result is cached and handed to RecentPlacesManager on its first build.
      return module.provideRecentPlacesSerializer();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideSystemInfoProvidesAdapter extends ProvidesBinding<SystemInfo>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideSystemInfoProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.util.SystemInfo", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideSystemInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // SystemInfo needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SystemInfo get() {
      // NetworkSelectionRequester and TrackerAlarmManager both request SystemInfo, and as a
      // singleton they receive one instance.
      return module.provideSystemInfo(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideUserGeocoderProvidesAdapter extends ProvidesBinding<UserGeocoder>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<LocationHelperSyncImpl> locationHelperSyncImpl;

    public ProvideUserGeocoderProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.location.UserGeocoder", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideUserGeocoder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Context is requested first, but the lookup order in attach has no effect on the result.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      // This is the same LocationHelperSyncImpl singleton that NetworkSelectionRequester receives,
      // so both share one location helper.
      locationHelperSyncImpl = (Binding<LocationHelperSyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(locationHelperSyncImpl);
    }

    @Override
    public UserGeocoder get() {
      // Both NetworkSelectionRequester and CityToAgencyExplorer take the UserGeocoder returned
      // here.
      return module.provideUserGeocoder(context.get(), locationHelperSyncImpl.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAgencyDataValidatorMediatorProvidesAdapter extends ProvidesBinding<NetworkSelectionListenerNotifier>  {
    private final CycleNowModule module;

    public ProvideAgencyDataValidatorMediatorProvidesAdapter(CycleNowModule module) {
      // Binds NetworkSelectionListenerNotifier from a no-argument method, so this adapter has no
      // attach or getDependencies override.
      super("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideAgencyDataValidatorMediator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NetworkSelectionListenerNotifier get() {
      // The singleton flag means every consumer of this key in the graph receives the same
      // notifier instance.
      return module.provideAgencyDataValidatorMediator();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStopListDataFetcherNotifierProvidesAdapter extends ProvidesBinding<StationsFetcherNotifier>  {
    private final CycleNowModule module;

    public ProvideStopListDataFetcherNotifierProvidesAdapter(CycleNowModule module) {
      // StationsFetcherNotifier is bound from a no-argument method, so get needs no prior attach.
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStopListDataFetcherNotifier");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StationsFetcherNotifier get() {
      // The value is built once and cached, so every requester of this key shares it.
      return module.provideStopListDataFetcherNotifier();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCityToAgencyExplorerProvidesAdapter extends ProvidesBinding<CityToAgencyExplorer>  {
    private final CycleNowModule module;
    private Binding<UserGeocoder> userGeocoder;

    public ProvideCityToAgencyExplorerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.util.devtools.CityToAgencyExplorer", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideCityToAgencyExplorer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // UserGeocoder in turn needs Context and LocationHelperSyncImpl. The first build here can
      // therefore reach down to GoogleApiClientLocationFactory.
      userGeocoder = (Binding<UserGeocoder>) linker.requestBinding("com.evtania.cyclenow.location.UserGeocoder", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userGeocoder);
    }

    @Override
    public CityToAgencyExplorer get() {
      // Calls the module with the single geocoder argument. No other adapter here depends on
      // CityToAgencyExplorer.
      return module.provideCityToAgencyExplorer(userGeocoder.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideInvokeLimiterProvidesAdapter extends ProvidesBinding<InvokeLimiter>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideInvokeLimiterProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.util.InvokeLimiter", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideInvokeLimiter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // InvokeLimiter needs only Context. StaleNetworkDetector and FavouritesMigrator both depend
      // on it.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public InvokeLimiter get() {
      // Building the limiter here satisfies both of its consumers, because the singleton wrapper
      // returns this same instance to the second caller.
      return module.provideInvokeLimiter(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideVibratorHelperProvidesAdapter extends ProvidesBinding<VibratorHelper>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideVibratorHelperProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.util.VibratorHelper", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideVibratorHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // VibratorHelper needs only the ForApplication Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public VibratorHelper get() {
      // No other adapter here requests VibratorHelper, so it is built only on a direct request.
      return module.provideVibratorHelper(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideSnackBarRendererProvidesAdapter extends ProvidesBinding<SnackBarRenderer>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideSnackBarRendererProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.uicommon.SnackBarRenderer", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideSnackBarRenderer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // SnackBarRenderer needs only the ForApplication Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SnackBarRenderer get() {
      // The renderer is a singleton bound to the application Context, not to any single screen's
      // Context.
      return module.provideSnackBarRenderer(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideTutorialCoachProvidesAdapter extends ProvidesBinding<TutorialCoachManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideTutorialCoachProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideTutorialCoach");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // TutorialCoachManager needs only the ForApplication Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TutorialCoachManager get() {
      // The module method is named provideTutorialCoach, but consumers must request the
      // TutorialCoachManager key.
      return module.provideTutorialCoach(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAdmobApplicationUtilProvidesAdapter extends ProvidesBinding<AdmobApplicationUtil>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<AppConfig> appConfig;
    private Binding<RemoteAppConfig> remoteAppConfig;

    public ProvideAdmobApplicationUtilProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideAdmobApplicationUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Context, AppConfig and RemoteAppConfig are looked up here. RemoteAppConfig itself depends
      // on AppConfig.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      remoteAppConfig = (Binding<RemoteAppConfig>) linker.requestBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(appConfig);
      getBindings.add(remoteAppConfig);
    }

    @Override
    public AdmobApplicationUtil get() {
      // On the first build, Context runs first, then AppConfig, then RemoteAppConfig, whose own
      // get needs AppConfig again. AppConfig is built on the first of these calls and returned
      // from the singleton cache on the second.
      return module.provideAdmobApplicationUtil(context.get(), appConfig.get(), remoteAppConfig.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidesNearbyDetectorProvidesAdapter extends ProvidesBinding<NearbyDetector>  {
    private final CycleNowModule module;

    public ProvidesNearbyDetectorProvidesAdapter(CycleNowModule module) {
      // Binds NearbyDetector from a no-argument method, so this adapter has no dependencies to
      // attach.
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providesNearbyDetector");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NearbyDetector get() {
      // Any consumer of the unqualified NearbyDetector key receives this one cached instance.
      return module.providesNearbyDetector();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStopListItemAdapterProvidesAdapter extends ProvidesBinding<StationListItemAdapter>  {
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;
    private Binding<Context> context;

    public ProvideStopListItemAdapterProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStopListItemAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The StationListItemAdapter needs AppConfig and Context, in that order, matching
      // provideStopListItemAdapter.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
      getBindings.add(context);
    }

    @Override
    public StationListItemAdapter get() {
      // The same singleton is passed to TrackerNotificationFormatter, so that formatter and any
      // direct requester share one instance.
      return module.provideStopListItemAdapter(appConfig.get(), context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideRemoteAppConfigProvidesAdapter extends ProvidesBinding<RemoteAppConfig>  {
    /**
     * RemoteAppConfig depends on AppConfig only. AdmobApplicationUtil takes it directly, and both
     * StationService variants take it through an unqualified Lazy key.
     */
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;

    public ProvideRemoteAppConfigProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.firebase.config.RemoteAppConfig", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideRemoteAppConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // RemoteAppConfig needs only AppConfig, so its first build runs AppConfig's chain of
      // PreferenceAccess, Context and NetworkConfigManager if those are not yet built.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
    }

    @Override
    public RemoteAppConfig get() {
      // The Lazy wrappers in both StationService adapters defer this call until their first
      // Lazy.get. A direct request, such as AdmobApplicationUtil's, builds it right away.
      return module.provideRemoteAppConfig(appConfig.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNearbyStopFinderWithCacheProvidesAdapter extends ProvidesBinding<NearbyStationsFinder>  {
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;
    private Binding<StationService> stationService;
    private Binding<StationsActivityState> stationsActivityState;

    public ProvideNearbyStopFinderWithCacheProvidesAdapter(CycleNowModule module) {
      // The WithCache prefix separates this finder from the WithoutCache one below. Both call
      // different module methods with the same three input types.
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideNearbyStopFinderWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      // The cache variant has to line up. The WithCache finder takes the WithCache StationService,
      // which in turn takes WithCache Lazy bindings for CityBikes, Toronto, Foli and Nextbike.
      stationService = (Binding<StationService>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.StationService", CycleNowModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
      getBindings.add(stationService);
      getBindings.add(stationsActivityState);
    }

    @Override
    public NearbyStationsFinder get() {
      // On first use, this builds AppConfig, then the WithCache StationService with its six Lazy
      // wrappers, then StationsActivityState, and only then calls
      // provideNearbyStopFinderWithCache.
      return module.provideNearbyStopFinderWithCache(appConfig.get(), stationService.get(), stationsActivityState.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNearbyStopFinderWithoutCacheProvidesAdapter extends ProvidesBinding<NearbyStationsFinder>  {
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;
    private Binding<StationService> stationService;
    private Binding<StationsActivityState> stationsActivityState;

    public ProvideNearbyStopFinderWithoutCacheProvidesAdapter(CycleNowModule module) {
      // Binds the WithoutCache finder. TrackerNotificationLauncher requests this variant, and no
      // adapter here requests the WithCache finder.
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.location.NearbyStationsFinder", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideNearbyStopFinderWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      // The WithoutCache prefix here reaches provideStationServiceWithoutCache. Changing it to
      // WithCache would give the tracker path the cached station data instead.
      stationService = (Binding<StationService>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.StationService", CycleNowModule.class, getClass().getClassLoader());
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
      getBindings.add(stationService);
      getBindings.add(stationsActivityState);
    }

    @Override
    public NearbyStationsFinder get() {
      // Shares AppConfig and StationsActivityState with the cached finder, because those keys
      // carry no cache qualifier and each has a single provider.
      return module.provideNearbyStopFinderWithoutCache(appConfig.get(), stationService.get(), stationsActivityState.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCityBikesServiceWithCacheProvidesAdapter extends ProvidesBinding<CityBikesService>  {
    /**
     * Cached CityBikesService. NetworkSelectionRequester uses it directly; FavouritesMigrator and
     * the cached StationService reach it through WithCache Lazy keys.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideCityBikesServiceWithCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.citybikes.CityBikesService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideCityBikesServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cached CityBikes provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CityBikesService get() {
      // The WithCache and WithoutCache CityBikes adapters differ only in key and in which provide
      // method get calls. Their inputs are identical.
      return module.provideCityBikesServiceWithCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCityBikesServiceWithoutCacheProvidesAdapter extends ProvidesBinding<CityBikesService>  {
    /**
     * Uncached CityBikesService. In this file, only the uncached StationService requests it,
     * through a WithoutCache Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideCityBikesServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.citybikes.CityBikesService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideCityBikesServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same single Context dependency as the cached variant.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CityBikesService get() {
      // Calls the WithoutCache module method. As a separate singleton binding, it yields an
      // instance distinct from the cached CityBikes service.
      return module.provideCityBikesServiceWithoutCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNextbikeServiceWithoutCacheProvidesAdapter extends ProvidesBinding<NextbikeService>  {
    /**
     * Uncached Nextbike service, reached from the uncached StationService through a Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideNextbikeServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.nextbike.NextbikeService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideNextbikeServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The uncached Nextbike provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NextbikeService get() {
      // Built on the first Lazy.get from the uncached StationService, or on any direct request for
      // this qualified key.
      return module.provideNextbikeServiceWithoutCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideWorldBikesServiceProvidesAdapter extends ProvidesBinding<WorldBikesService>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideWorldBikesServiceProvidesAdapter(CycleNowModule module) {
      // WorldBikesService has a single unqualified provider. NetworkSelectionRequester takes it
      // directly, and both StationService adapters take it through the same unqualified Lazy key,
      // so the cached and uncached StationService share one WorldBikesService.
      super("com.evtania.cyclenow.api.worldbikes.WorldBikesService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideWorldBikesService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // WorldBikesService needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public WorldBikesService get() {
      // Whichever consumer asks first triggers this single build, and later requests reuse the
      // singleton.
      return module.provideWorldBikesService(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNextbikeServiceWithCacheProvidesAdapter extends ProvidesBinding<NextbikeService>  {
    /**
     * Cached Nextbike service. NetworkSelectionRequester uses it directly, and the cached
     * StationService uses it through a Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideNextbikeServiceWithCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.nextbike.NextbikeService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideNextbikeServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cached Nextbike provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NextbikeService get() {
      // Both consumers, the direct one and the Lazy one, end up with this same singleton instance.
      return module.provideNextbikeServiceWithCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideBikeShareTorontoServiceWithoutCacheProvidesAdapter extends ProvidesBinding<BikeShareTorontoService>  {
    /**
     * Uncached Toronto service, requested by the uncached StationService through a WithoutCache
     * Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideBikeShareTorontoServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideBikeShareTorontoServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The uncached Toronto provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public BikeShareTorontoService get() {
      // Distinct from the cached Toronto service, because the two keys are separate singleton
      // bindings.
      return module.provideBikeShareTorontoServiceWithoutCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideBikeShareTorontoServiceWithCacheProvidesAdapter extends ProvidesBinding<BikeShareTorontoService>  {
    /**
     * Cached Toronto service, requested by the cached StationService through a WithCache Lazy
     * key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideBikeShareTorontoServiceWithCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideBikeShareTorontoServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cached Toronto provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public BikeShareTorontoService get() {
      // Built when the cached StationService first calls get on its Toronto Lazy.
      return module.provideBikeShareTorontoServiceWithCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFoliServiceWithoutCacheProvidesAdapter extends ProvidesBinding<FoliService>  {
    /**
     * Uncached Foli service, requested by the uncached StationService through a Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideFoliServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.foli.FoliService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFoliServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The uncached Foli provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public FoliService get() {
      // Runs once per graph, on the first Lazy.get from the uncached StationService or on a direct
      // request for this key.
      return module.provideFoliServiceWithoutCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFoliServiceWithCacheProvidesAdapter extends ProvidesBinding<FoliService>  {
    /**
     * Cached Foli service, requested by the cached StationService through a Lazy key.
     */
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideFoliServiceWithCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.foli.FoliService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideFoliServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cached Foli provider needs only Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public FoliService get() {
      // The cached and uncached Foli services are separate singletons, even though both come from
      // the same module object.
      return module.provideFoliServiceWithCache(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideDecoSanDiegoServiceWithCacheProvidesAdapter extends ProvidesBinding<DecoSanDiegoService>  {
    private final CycleNowModule module;
    private Binding<DecoSanDiegoParser> decoSanDiegoParser;

    public ProvideDecoSanDiegoServiceWithCacheProvidesAdapter(CycleNowModule module) {
      // Binds the cached DecoSanDiego service. Neither StationService adapter here takes a
      // DecoSanDiego Lazy, so this key is reached only by other requesters.
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideDecoSanDiegoServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Both DecoSanDiego variants request the same unqualified parser key, so they share one
      // singleton DecoSanDiegoParser.
      decoSanDiegoParser = (Binding<DecoSanDiegoParser>) linker.requestBinding("com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(decoSanDiegoParser);
    }

    @Override
    public DecoSanDiegoService get() {
      // The parser is the only input. Unlike the other per-network services, these two adapters
      // need no Context.
      return module.provideDecoSanDiegoServiceWithCache(decoSanDiegoParser.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideDecoSanDiegoServiceWithoutCacheProvidesAdapter extends ProvidesBinding<DecoSanDiegoService>  {
    private final CycleNowModule module;
    private Binding<DecoSanDiegoParser> decoSanDiegoParser;

    public ProvideDecoSanDiegoServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideDecoSanDiegoServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same unqualified parser key as the cached variant.
      decoSanDiegoParser = (Binding<DecoSanDiegoParser>) linker.requestBinding("com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(decoSanDiegoParser);
    }

    @Override
    public DecoSanDiegoService get() {
      // Passes the shared parser to the WithoutCache module method.
      return module.provideDecoSanDiegoServiceWithoutCache(decoSanDiegoParser.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideDecoSanDiegoParserProvidesAdapter extends ProvidesBinding<DecoSanDiegoParser>  {
    private final CycleNowModule module;

    public ProvideDecoSanDiegoParserProvidesAdapter(CycleNowModule module) {
      // The parser has no dependencies, so the base class supplies empty attach and
      // getDependencies behaviour.
      super("com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideDecoSanDiegoParser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DecoSanDiegoParser get() {
      // Built once and then handed to whichever DecoSanDiego variant is built first. The other
      // variant reuses it.
      return module.provideDecoSanDiegoParser();
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStationServiceWithCacheProvidesAdapter extends ProvidesBinding<StationService>  {
    /**
     * The cached StationService receives AppConfig, Context and six Lazy bindings. Four of them
     * carry the WithCache qualifier. RemoteAppConfig and WorldBikesService have one binding each
     * and come unqualified.
     */
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;
    private Binding<Context> context;
    private Binding<Lazy<RemoteAppConfig>> remoteAppConfigLazy2;
    private Binding<Lazy<CityBikesService>> cityBikesServiceLazy2;
    private Binding<Lazy<BikeShareTorontoService>> torontoServiceLazy2;
    private Binding<Lazy<FoliService>> foliServiceLazy2;
    private Binding<Lazy<WorldBikesService>> worldBikesServiceLazy2;
    private Binding<Lazy<NextbikeService>> nextbikeServiceLazy2;

    public ProvideStationServiceWithCacheProvidesAdapter(CycleNowModule module) {
      // The WithCache StationService has two consumers: the cached NearbyStationsFinder and,
      // indirectly, anything that requests that finder.
      super("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.api.StationService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStationServiceWithCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // AppConfig and Context are requested as built values, unlike the six service-side inputs,
      // which arrive as Lazy wrappers.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      // An unqualified Lazy key. The linker strips the Lazy wrapper and resolves the single
      // unqualified RemoteAppConfig provider underneath.
      remoteAppConfigLazy2 = (Binding<Lazy<RemoteAppConfig>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.firebase.config.RemoteAppConfig>", CycleNowModule.class, getClass().getClassLoader());
      // The qualifier prefix covers the whole Lazy key. This adapter therefore draws on the
      // WithCache providers of the four services that have both variants: CityBikes, Toronto, Foli
      // and Nextbike.
      cityBikesServiceLazy2 = (Binding<Lazy<CityBikesService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/dagger.Lazy<com.evtania.cyclenow.api.citybikes.CityBikesService>", CycleNowModule.class, getClass().getClassLoader());
      torontoServiceLazy2 = (Binding<Lazy<BikeShareTorontoService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/dagger.Lazy<com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService>", CycleNowModule.class, getClass().getClassLoader());
      foliServiceLazy2 = (Binding<Lazy<FoliService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/dagger.Lazy<com.evtania.cyclenow.api.foli.FoliService>", CycleNowModule.class, getClass().getClassLoader());
      // WorldBikesService keeps its unqualified Lazy key in both StationService adapters. Adding a
      // WithCache prefix here would name a key that getBindings never contributes.
      worldBikesServiceLazy2 = (Binding<Lazy<WorldBikesService>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.api.worldbikes.WorldBikesService>", CycleNowModule.class, getClass().getClassLoader());
      nextbikeServiceLazy2 = (Binding<Lazy<NextbikeService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/dagger.Lazy<com.evtania.cyclenow.api.nextbike.NextbikeService>", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All eight bindings are reported, including the six Lazy ones, so graph checks see every
      // input of this provider.
      getBindings.add(appConfig);
      getBindings.add(context);
      getBindings.add(remoteAppConfigLazy2);
      getBindings.add(cityBikesServiceLazy2);
      getBindings.add(torontoServiceLazy2);
      getBindings.add(foliServiceLazy2);
      getBindings.add(worldBikesServiceLazy2);
      getBindings.add(nextbikeServiceLazy2);
    }

    /**
     * On the first call, AppConfig and Context are built, and six Lazy wrappers are created
     * without building any service. A later Lazy.get on the Foli wrapper runs
     * provideFoliServiceWithCache with Context once, and further calls on that wrapper return the
     * same service.
     */
    @Override
    public StationService get() {
      // Arguments must stay in the parameter order of provideStationServiceWithCache. The six
      // Lazy bindings hand over Lazy values, as the field types show. This adapter never
      // requests the plain service keys itself.
      return module.provideStationServiceWithCache(appConfig.get(), context.get(), remoteAppConfigLazy2.get(), cityBikesServiceLazy2.get(), torontoServiceLazy2.get(), foliServiceLazy2.get(), worldBikesServiceLazy2.get(), nextbikeServiceLazy2.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStationServiceWithoutCacheProvidesAdapter extends ProvidesBinding<StationService>  {
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;
    private Binding<Context> context;
    private Binding<Lazy<RemoteAppConfig>> remoteAppConfigLazy2;
    private Binding<Lazy<CityBikesService>> cityBikesServiceLazy2;
    private Binding<Lazy<BikeShareTorontoService>> torontoServiceLazy2;
    private Binding<Lazy<FoliService>> foliServiceLazy2;
    private Binding<Lazy<WorldBikesService>> worldBikesServiceLazy2;
    private Binding<Lazy<NextbikeService>> nextbikeServiceLazy2;

    public ProvideStationServiceWithoutCacheProvidesAdapter(CycleNowModule module) {
      // The uncached twin of the adapter above, with the same eight input types and a WithoutCache
      // key.
      super("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.api.StationService", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStationServiceWithoutCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // AppConfig and Context are the same singletons the cached StationService receives, because
      // their keys carry no cache qualifier.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      remoteAppConfigLazy2 = (Binding<Lazy<RemoteAppConfig>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.firebase.config.RemoteAppConfig>", CycleNowModule.class, getClass().getClassLoader());
      // Mirrors the cached adapter, with every per-network Lazy key switched to WithoutCache.
      // RemoteAppConfig and WorldBikesService stay on their unqualified keys, so they are the same
      // instances the cached StationService receives.
      cityBikesServiceLazy2 = (Binding<Lazy<CityBikesService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/dagger.Lazy<com.evtania.cyclenow.api.citybikes.CityBikesService>", CycleNowModule.class, getClass().getClassLoader());
      torontoServiceLazy2 = (Binding<Lazy<BikeShareTorontoService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/dagger.Lazy<com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService>", CycleNowModule.class, getClass().getClassLoader());
      foliServiceLazy2 = (Binding<Lazy<FoliService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/dagger.Lazy<com.evtania.cyclenow.api.foli.FoliService>", CycleNowModule.class, getClass().getClassLoader());
      worldBikesServiceLazy2 = (Binding<Lazy<WorldBikesService>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.api.worldbikes.WorldBikesService>", CycleNowModule.class, getClass().getClassLoader());
      // Nextbike's uncached provider is reached only through this Lazy, so it is not built until
      // the uncached StationService asks for it.
      nextbikeServiceLazy2 = (Binding<Lazy<NextbikeService>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/dagger.Lazy<com.evtania.cyclenow.api.nextbike.NextbikeService>", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Same eight reported dependencies as the cached variant, so both adapters are checked
      // alike.
      getBindings.add(appConfig);
      getBindings.add(context);
      getBindings.add(remoteAppConfigLazy2);
      getBindings.add(cityBikesServiceLazy2);
      getBindings.add(torontoServiceLazy2);
      getBindings.add(foliServiceLazy2);
      getBindings.add(worldBikesServiceLazy2);
      getBindings.add(nextbikeServiceLazy2);
    }

    @Override
    public StationService get() {
      // The argument order must match provideStationServiceWithoutCache: AppConfig, Context, then
      // the RemoteAppConfig, CityBikes, Toronto, Foli, WorldBikes and Nextbike Lazy wrappers.
      return module.provideStationServiceWithoutCache(appConfig.get(), context.get(), remoteAppConfigLazy2.get(), cityBikesServiceLazy2.get(), torontoServiceLazy2.get(), foliServiceLazy2.get(), worldBikesServiceLazy2.get(), nextbikeServiceLazy2.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionAlarmManagerProvidesAdapter extends ProvidesBinding<TrackerAlarmManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;
    private Binding<SystemInfo> systemInfo;

    public ProvidePredictionAlarmManagerProvidesAdapter(CycleNowModule module) {
      // TrackerAlarmManager takes Context and SystemInfo, and no other adapter here depends on it.
      super("com.evtania.cyclenow.service.tracker.TrackerAlarmManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionAlarmManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      // The same SystemInfo singleton that NetworkSelectionRequester receives.
      systemInfo = (Binding<SystemInfo>) linker.requestBinding("com.evtania.cyclenow.util.SystemInfo", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(systemInfo);
    }

    @Override
    public TrackerAlarmManager get() {
      // Context first, SystemInfo second, matching providePredictionAlarmManager.
      return module.providePredictionAlarmManager(context.get(), systemInfo.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionTimerManagerProvidesAdapter extends ProvidesBinding<TrackerManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvidePredictionTimerManagerProvidesAdapter(CycleNowModule module) {
      // TrackerManager is requested by TrackerSoundPlayer, TrackerNotificationLauncher and
      // TrackerNotificationFormatter. As a singleton, all three share one instance.
      super("com.evtania.cyclenow.service.tracker.TrackerManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionTimerManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // TrackerManager's only input is the ForApplication Context.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TrackerManager get() {
      // The key is TrackerManager even though the module method is named
      // providePredictionTimerManager.
      return module.providePredictionTimerManager(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideTrackVehicleDialogManagerProvidesAdapter extends ProvidesBinding<TrackerDialogManager>  {
    private final CycleNowModule module;
    private Binding<Context> context;

    public ProvideTrackVehicleDialogManagerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.service.tracker.TrackerDialogManager", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideTrackVehicleDialogManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The dialog manager needs only Context. TrackerSoundPlayer is its consumer here.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TrackerDialogManager get() {
      // The cached instance is what TrackerSoundPlayer receives as its third argument.
      return module.provideTrackVehicleDialogManager(context.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionSoundPlayerProvidesAdapter extends ProvidesBinding<TrackerSoundPlayer>  {
    private final CycleNowModule module;
    private Binding<TrackerManager> trackerManager;
    private Binding<Context> context;
    private Binding<TrackerDialogManager> trackerDialogManager;

    public ProvidePredictionSoundPlayerProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.service.tracker.TrackerSoundPlayer", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionSoundPlayer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The sound player needs TrackerManager, Context and TrackerDialogManager, and each of those
      // needs only Context.
      trackerManager = (Binding<TrackerManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerManager", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      trackerDialogManager = (Binding<TrackerDialogManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerDialogManager", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackerManager);
      getBindings.add(context);
      getBindings.add(trackerDialogManager);
    }

    @Override
    public TrackerSoundPlayer get() {
      // On the first build this creates TrackerManager, reuses Context, and creates
      // TrackerDialogManager, then calls providePredictionSoundPlayer with them in that order.
      return module.providePredictionSoundPlayer(trackerManager.get(), context.get(), trackerDialogManager.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionNotificationLauncherProvidesAdapter extends ProvidesBinding<TrackerNotificationLauncher>  {
    private final CycleNowModule module;
    /**
     * The fields are declared in a different order from the attach lookups. Only get's argument
     * order matters, and it must follow providePredictionNotificationLauncher's parameters:
     * Context, formatter, TrackerManager, finder.
     */
    private Binding<NearbyStationsFinder> nearbyStationsFinder;
    private Binding<TrackerNotificationFormatter> predictionsNotificationFormatter;
    private Binding<TrackerManager> predictionTimerManager;
    private Binding<Context> context;

    public ProvidePredictionNotificationLauncherProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.service.tracker.TrackerNotificationLauncher", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionNotificationLauncher");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      predictionsNotificationFormatter = (Binding<TrackerNotificationFormatter>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerNotificationFormatter", CycleNowModule.class, getClass().getClassLoader());
      predictionTimerManager = (Binding<TrackerManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerManager", CycleNowModule.class, getClass().getClassLoader());
      // Uses the WithoutCache finder, which chains to the WithoutCache StationService and its
      // WithoutCache Lazy bindings for the per-network services.
      nearbyStationsFinder = (Binding<NearbyStationsFinder>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/com.evtania.cyclenow.location.NearbyStationsFinder", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(predictionsNotificationFormatter);
      // All four dependencies are reported, including the qualified finder, so graph checks follow
      // the uncached chain from here.
      getBindings.add(predictionTimerManager);
      getBindings.add(nearbyStationsFinder);
    }

    @Override
    public TrackerNotificationLauncher get() {
      // On the first build, the formatter's own get builds TrackerManager and
      // StationListItemAdapter. The TrackerManager argument that follows is then that same cached
      // instance, and the finder comes last.
      return module.providePredictionNotificationLauncher(context.get(), predictionsNotificationFormatter.get(), predictionTimerManager.get(), nearbyStationsFinder.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvidePredictionsFormatterProvidesAdapter extends ProvidesBinding<TrackerNotificationFormatter>  {
    private final CycleNowModule module;
    private Binding<TrackerManager> trackerManager;
    private Binding<Context> context;
    private Binding<StationListItemAdapter> stationListItemAdapter;

    public ProvidePredictionsFormatterProvidesAdapter(CycleNowModule module) {
      super("com.evtania.cyclenow.service.tracker.TrackerNotificationFormatter", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "providePredictionsFormatter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The formatter needs TrackerManager, Context and the StationListItemAdapter. The adapter in
      // turn needs AppConfig and Context.
      trackerManager = (Binding<TrackerManager>) linker.requestBinding("com.evtania.cyclenow.service.tracker.TrackerManager", CycleNowModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", CycleNowModule.class, getClass().getClassLoader());
      stationListItemAdapter = (Binding<StationListItemAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackerManager);
      getBindings.add(context);
      getBindings.add(stationListItemAdapter);
    }

    @Override
    public TrackerNotificationFormatter get() {
      // The argument order TrackerManager, Context, StationListItemAdapter must match
      // providePredictionsFormatter.
      return module.providePredictionsFormatter(trackerManager.get(), context.get(), stationListItemAdapter.get());
    }

  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideStopListActivityStateProvidesAdapter extends ProvidesBinding<StationsActivityState>  {
    private final CycleNowModule module;
    private Binding<AppConfig> appConfig;

    public ProvideStopListActivityStateProvidesAdapter(CycleNowModule module) {
      // The key carries ForApplication even though the bound type is not Context. Every consumer
      // must repeat that prefix to reach this provider.
      super("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", true, "com.evtania.cyclenow.dagger.application.CycleNowModule", "provideStopListActivityState");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // StationsActivityState needs only AppConfig, so building it cannot pull in any station or
      // network service.
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", CycleNowModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
    }

    @Override
    public StationsActivityState get() {
      // Both NearbyStationsFinder variants receive this single cached StationsActivityState, so
      // the cached and uncached finders share one state object.
      return module.provideStopListActivityState(appConfig.get());
    }

  }

}
