/*
 * Registers the @Provides methods of ServiceScopeModule with a Dagger 1 object graph through plain
 * adapter classes. getBindings puts one ProvidesBinding per provider method into the group under
 * its key, written as an optional qualifier, a slash, then the type name. The Linker then calls
 * attach on each binding to look up its dependencies by key, getDependencies to report them for
 * graph checks, and get to build the value by fetching each dependency and passing them to the
 * module method in its parameter order. Keys requested but not contributed here, such as the
 * ForApplication Context, AppConfig or the WithCache NearbyStationsFinder, must come from the
 * graph this module adds to.
 */
package com.evtania.cyclenow.dagger.service;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter;
import com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;
import com.evtania.cyclenow.widget.WidgetStationListFetcherConverter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A manifest of the {@code @dagger.Provides} methods of {@link ServiceScopeModule} and its
 * dependencies.
 */
public final class ServiceScopeModule$$ModuleAdapter extends ModuleAdapter<ServiceScopeModule> {
  /**
   * Members-injection keys for the three service classes this module's graph may inject; the
   * members/ prefix marks members injection rather than a provided instance.
   */
  private static final String[] INJECTS = {
      "members/com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone",
      "members/com.evtania.cyclenow.service.tracker.TrackerNotificationService",
      "members/com.evtania.cyclenow.widget.WidgetRemoteViewsService"
  };
  /**
   * No static injections and no included modules, so only this module's own providers and the
   * graph it adds to supply bindings.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ServiceScopeModule$$ModuleAdapter() {
    // Passes, in order, the module class, injectable types, static injections, overrides=false,
    // includes, complete=true and library=true, matching the module annotation.
    super(ServiceScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Contributes seven bindings; each adapter keeps the given module instance so every get calls
   * back into that same object, which holds the service Context.
   */
  @Override public void getBindings(BindingsGroup map, ServiceScopeModule module) {
    // The ForService-qualified and the plain Context keys are separate entries, though both
    // adapters return the same module field.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.ForService()/android.content.Context", new ProvideServiceContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer", new ProvideMessageDeserializerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter", new ProvideWearStopListFetcherConverterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evtania.cyclenow.widget.WidgetStationListFetcherConverter", new ProvideWidgetStopListFetcherConverterProvidesAdapter(module));
    // StationsFetcher is contributed under its bare key, which is the key the wear and widget
    // converter adapters below request.
    map.contributeProvidesBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", new ProvideStationsFetcherProvidesAdapter(module));
    // The StationsActivityState key carries the ForService qualifier, the exact key
    // ProvideStationsFetcherProvidesAdapter requests; an unqualified request would not match it.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.ForService()/com.evtania.cyclenow.activity.stations.StationsActivityState", new ProvideStopListActivityStateProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideServiceContext()} binding.
   */
  public static final class ProvideServiceContextProvidesAdapter extends ProvidesBinding<Context> {
    /**
     * Module instance whose provideServiceContext is called on get; the returned Context belongs
     * to this instance.
     */
    private final ServiceScopeModule module;

    public ProvideServiceContextProvidesAdapter(ServiceScopeModule module) {
      // Arguments are the key, singleton=true, the module class name and the method name;
      // singleton means the graph keeps the first value produced.
      super("@com.evtania.cyclenow.frankdu.dagger.ForService()/android.content.Context", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideServiceContext");
      this.module = module;
      // Marks the binding as library so the graph does not report it when nothing uses it.
      setLibrary(true);
    }

    /**
     * No dependencies, so there is no attach override; the value is the module's stored Context.
     */
    @Override public Context get() {
      return module.provideServiceContext();
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideContext()} binding.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> {
    private final ServiceScopeModule module;

    public ProvideContextProvidesAdapter(ServiceScopeModule module) {
      // Same shape as the ForService adapter but under the unqualified Context key, so a plain
      // Context request gets the service Context, not the application one.
      super("android.content.Context", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideMessageDeserializer()} binding.
   */
  public static final class ProvideMessageDeserializerProvidesAdapter extends ProvidesBinding<MessageDeserializer> {
    private final ServiceScopeModule module;

    public ProvideMessageDeserializerProvidesAdapter(ServiceScopeModule module) {
      // Also parameterless; the module builds a new MessageDeserializer, and the singleton flag
      // keeps one per graph.
      super("com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideMessageDeserializer");
      this.module = module;
      setLibrary(true);
    }

    @Override public MessageDeserializer get() {
      return module.provideMessageDeserializer();
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideWearStopListFetcherConverter(com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher, com.evtania.cyclenow.location.LocationHelperSyncImpl, com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger, com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter, com.evtania.cyclenow.config.AppConfig, android.content.Context)} binding.
   */
  public static final class ProvideWearStopListFetcherConverterProvidesAdapter extends ProvidesBinding<WearStationListFetcherConverter> {
    /**
     * Module plus one Binding field per provider-method parameter; these fields stay null until
     * attach runs, so getDependencies and get must follow attach.
     */
    private final ServiceScopeModule module;
    private Binding<StationsFetcher> stationsFetcher;
    private Binding<LocationHelperSyncImpl> locationHelperSync;
    private Binding<ToWearMessenger> toWearMessenger;
    private Binding<StationListItemAdapter> stationListItemAdapter;
    private Binding<AppConfig> appConfig;
    private Binding<Context> context;

    public ProvideWearStopListFetcherConverterProvidesAdapter(ServiceScopeModule module) {
      super("com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideWearStopListFetcherConverter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Looks up each dependency by key through the Linker, naming ServiceScopeModule as the
     * requester and using this class's loader; requestBinding returns an untyped binding, hence
     * the unchecked casts.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      stationsFetcher = (Binding<StationsFetcher>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", ServiceScopeModule.class, getClass().getClassLoader());
      locationHelperSync = (Binding<LocationHelperSyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", ServiceScopeModule.class, getClass().getClassLoader());
      toWearMessenger = (Binding<ToWearMessenger>) linker.requestBinding("com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger", ServiceScopeModule.class, getClass().getClassLoader());
      stationListItemAdapter = (Binding<StationListItemAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", ServiceScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", ServiceScopeModule.class, getClass().getClassLoader());
      // This is the ForApplication Context, not either Context this module provides, so it must
      // resolve from the graph this module adds to.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", ServiceScopeModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the six attached bindings as get-time dependencies so the graph can check and link
     * them; nothing goes into the members set.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsFetcher);
      getBindings.add(locationHelperSync);
      getBindings.add(toWearMessenger);
      getBindings.add(stationListItemAdapter);
      getBindings.add(appConfig);
      getBindings.add(context);
    }

    /**
     * Values are fetched and passed in the module method's parameter order: StationsFetcher,
     * LocationHelperSyncImpl, ToWearMessenger, StationListItemAdapter, AppConfig, then the
     * application Context.
     */
    @Override public WearStationListFetcherConverter get() {
      return module.provideWearStopListFetcherConverter(stationsFetcher.get(), locationHelperSync.get(), toWearMessenger.get(), stationListItemAdapter.get(), appConfig.get(), context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideWidgetStopListFetcherConverter(com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher, com.evtania.cyclenow.location.LocationHelperSyncImpl, com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter, com.evtania.cyclenow.config.AppConfig, android.content.Context)} binding.
   */
  public static final class ProvideWidgetStopListFetcherConverterProvidesAdapter extends ProvidesBinding<WidgetStationListFetcherConverter> {
    /**
     * Same pattern as the wear adapter minus the ToWearMessenger dependency, so five bindings are
     * attached instead of six.
     */
    private final ServiceScopeModule module;
    private Binding<StationsFetcher> stationsFetcher;
    private Binding<LocationHelperSyncImpl> locationHelperSync;
    private Binding<StationListItemAdapter> stationListItemAdapter;
    private Binding<AppConfig> appConfig;
    private Binding<Context> context;

    public ProvideWidgetStopListFetcherConverterProvidesAdapter(ServiceScopeModule module) {
      super("com.evtania.cyclenow.widget.WidgetStationListFetcherConverter", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideWidgetStopListFetcherConverter");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the same StationsFetcher key as the wear adapter, so both converters depend on
      // the one StationsFetcher binding contributed in getBindings.
      stationsFetcher = (Binding<StationsFetcher>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", ServiceScopeModule.class, getClass().getClassLoader());
      locationHelperSync = (Binding<LocationHelperSyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperSyncImpl", ServiceScopeModule.class, getClass().getClassLoader());
      stationListItemAdapter = (Binding<StationListItemAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", ServiceScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", ServiceScopeModule.class, getClass().getClassLoader());
      // Again the ForApplication Context, which this module does not itself provide.
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", ServiceScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stationsFetcher);
      getBindings.add(locationHelperSync);
      getBindings.add(stationListItemAdapter);
      getBindings.add(appConfig);
      getBindings.add(context);
    }

    /**
     * Argument order is fetcher, location helper, item adapter, config, application Context,
     * matching provideWidgetStopListFetcherConverter.
     */
    @Override public WidgetStationListFetcherConverter get() {
      return module.provideWidgetStopListFetcherConverter(stationsFetcher.get(), locationHelperSync.get(), stationListItemAdapter.get(), appConfig.get(), context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideStationsFetcher(com.evtania.cyclenow.location.NearbyStationsFinder, com.evtania.cyclenow.config.AppConfig, com.evtania.cyclenow.favourites.FavouritesManager, com.evtania.cyclenow.activity.stations.StationsActivityState, android.content.Context, com.evtania.cyclenow.location.UserGeocoder, com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector)} binding.
   */
  public static final class ProvideStationsFetcherProvidesAdapter extends ProvidesBinding<StationsFetcher> {
    /**
     * Seven dependencies, the most of any binding here; two requests carry qualifiers and the
     * StationsActivityState one is served by this module.
     */
    private final ServiceScopeModule module;
    private Binding<NearbyStationsFinder> nearbyStationsFinder;
    private Binding<AppConfig> appConfig;
    private Binding<FavouritesManager> favouritesManager;
    private Binding<StationsActivityState> stationsActivityState;
    private Binding<Context> context;
    private Binding<UserGeocoder> userGeocoder;
    private Binding<NearbyDetector> nearbyDetector;

    public ProvideStationsFetcherProvidesAdapter(ServiceScopeModule module) {
      super("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideStationsFetcher");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the WithCache-qualified NearbyStationsFinder; an unqualified NearbyStationsFinder
      // binding would not satisfy this key.
      nearbyStationsFinder = (Binding<NearbyStationsFinder>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithCache()/com.evtania.cyclenow.location.NearbyStationsFinder", ServiceScopeModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", ServiceScopeModule.class, getClass().getClassLoader());
      favouritesManager = (Binding<FavouritesManager>) linker.requestBinding("com.evtania.cyclenow.favourites.FavouritesManager", ServiceScopeModule.class, getClass().getClassLoader());
      // Resolves to the key of ProvideStopListActivityStateProvidesAdapter, so building a
      // StationsFetcher first builds or reuses the ForService StationsActivityState, which itself
      // needs AppConfig.
      stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForService()/com.evtania.cyclenow.activity.stations.StationsActivityState", ServiceScopeModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", ServiceScopeModule.class, getClass().getClassLoader());
      userGeocoder = (Binding<UserGeocoder>) linker.requestBinding("com.evtania.cyclenow.location.UserGeocoder", ServiceScopeModule.class, getClass().getClassLoader());
      nearbyDetector = (Binding<NearbyDetector>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector", ServiceScopeModule.class, getClass().getClassLoader());
    }

    /**
     * Lists all seven, so the graph sees that StationsFetcher depends on the state binding from
     * this same module.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(nearbyStationsFinder);
      getBindings.add(appConfig);
      getBindings.add(favouritesManager);
      getBindings.add(stationsActivityState);
      getBindings.add(context);
      getBindings.add(userGeocoder);
      getBindings.add(nearbyDetector);
    }

    /**
     * Example chain: get on the wear converter calls this get, which calls the state binding's
     * get, which calls provideStopListActivityState with the AppConfig value.
     */
    @Override public StationsFetcher get() {
      return module.provideStationsFetcher(nearbyStationsFinder.get(), appConfig.get(), favouritesManager.get(), stationsActivityState.get(), context.get(), userGeocoder.get(), nearbyDetector.get());
    }
  }

  /**
   * A {@code @Provides}-annotated {@link ServiceScopeModule#provideStopListActivityState(com.evtania.cyclenow.config.AppConfig)} binding.
   */
  public static final class ProvideStopListActivityStateProvidesAdapter extends ProvidesBinding<StationsActivityState> {
    /**
     * Its only dependency is AppConfig, fetched from the graph before the module builds the state
     * object.
     */
    private final ServiceScopeModule module;
    private Binding<AppConfig> appConfig;

    public ProvideStopListActivityStateProvidesAdapter(ServiceScopeModule module) {
      // Registered only under the ForService-qualified key, so a plain StationsActivityState
      // request is not served by this binding.
      super("@com.evtania.cyclenow.frankdu.dagger.ForService()/com.evtania.cyclenow.activity.stations.StationsActivityState", true, "com.evtania.cyclenow.dagger.service.ServiceScopeModule", "provideStopListActivityState");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", ServiceScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConfig);
    }

    @Override public StationsActivityState get() {
      return module.provideStopListActivityState(appConfig.get());
    }
  }
}
