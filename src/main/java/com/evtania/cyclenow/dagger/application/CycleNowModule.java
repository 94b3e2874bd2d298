/*
 * Dagger module that declares how the app's shared objects are built: configuration, favourites
 * and recent places, location and geocoding, per-provider bike station services, station lookup,
 * wear messaging and trip tracker helpers. Every provider here is @Singleton, so each binding is
 * built once per graph on first request and then reused. Station services come in @WithCache and
 * @WithoutCache pairs. StationService combines the services of one flavour and receives each as
 * Lazy, so none is built until StationService first calls get() on it.
 */
package com.evtania.cyclenow.dagger.application;

import android.content.Context;
import android.location.Geocoder;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesSerializer;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService;
import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoServiceProvider;
import com.evtania.cyclenow.api.citybikes.CityBikesService;
import com.evtania.cyclenow.api.citybikes.CityBikesServiceProvider;
import com.evtania.cyclenow.api.decosandiego.DecoSanDiegoParser;
import com.evtania.cyclenow.api.decosandiego.DecoSanDiegoService;
import com.evtania.cyclenow.api.foli.FoliService;
import com.evtania.cyclenow.api.foli.FoliServiceProvider;
import com.evtania.cyclenow.api.nextbike.NextbikeService;
import com.evtania.cyclenow.api.nextbike.NextbikeServiceProvider;
import com.evtania.cyclenow.api.worldbikes.WorldBikesService;
import com.evtania.cyclenow.api.worldbikes.WorldBikesServiceProvider;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.favourites.FavouriteBackupManager;
import com.evtania.cyclenow.favourites.FavouriteSerializer;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.favourites.FavouritesMigrator;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.frankdu.dagger.AndroidAppModule;
import com.evtania.cyclenow.frankdu.dagger.ForApplication;
import com.evtania.cyclenow.frankdu.dagger.WithCache;
import com.evtania.cyclenow.frankdu.dagger.WithoutCache;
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
import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

@Module(
        injects = CycleNowApplication.class,
        addsTo = AndroidAppModule.class,
        complete = true,
        library = true
)
public class CycleNowModule {

    /**
     * Dagger binds by return type plus qualifier, and method names play no part, so this binds
     * NetworkSelectionRequester. It takes the cached CityBikes and Nextbike services.
     */
    @Provides
    @Singleton
    NetworkSelectionRequester provideAgencyDataValidatorForRealm(AppConfig appConfig, UserGeocoder userGeocoder,
                                                                                            SystemInfo systemInfo, @WithCache CityBikesService cityBikesService,
                                                                                            @WithCache NextbikeService nextbikeService, WorldBikesService worldBikesService, LocationHelperSyncImpl locationHelper,
                                                                                            @ForApplication Context context) {
        // The constructor takes worldBikesService before nextbikeService, the reverse of the
        // parameter list above, so keep both sides in step when editing.
        return new NetworkSelectionRequester(appConfig, userGeocoder, systemInfo, cityBikesService, worldBikesService, nextbikeService, locationHelper, context);
    }

    /**
     * Reuses the singleton NetworkSelectionRequester, so the detector and every other injection
     * site act on one requester instance.
     */
    @Provides
    @Singleton
    StaleNetworkDetector provideStaleNetworkDetector(NetworkSelectionRequester networkSelectionRequester, AppConfig appConfig, InvokeLimiter invokeLimiter) {
        return new StaleNetworkDetector(networkSelectionRequester, appConfig, invokeLimiter);
    }

    @Provides
    @Singleton
    GoogleApiClientWearFactory provideGoogleApiClientWearFactory(@ForApplication Context application) {
        return new GoogleApiClientWearFactory(application);
    }

    /**
     * The same helper instance also goes to UserGeocoder and NetworkSelectionRequester, so all
     * three share one helper and one GoogleApiClientLocationFactory.
     */
    @Provides
    @Singleton
    LocationHelperSyncImpl provideLocationHelper(@ForApplication Context context, GoogleApiClientLocationFactory googleApiClientFactory) {
        return new LocationHelperSyncImpl(context, googleApiClientFactory);
    }

    @Provides
    @Singleton
    GoogleApiClientLocationFactory provideGoogleApiClientLocationFactory(@ForApplication Context context) {
        return new GoogleApiClientLocationFactory(context);
    }

    @Provides
    @Singleton
    PreferenceAccess providePreferenceAccess(@ForApplication Context context) {
        return new PreferenceAccess(context);
    }

    @Provides
    @Singleton
    NetworkConfigManager provideNetworkConfigManager(@ForApplication Context context) {
        return new NetworkConfigManager(context);
    }

    /**
     * Many providers below depend on AppConfig, and its first request builds PreferenceAccess and
     * NetworkConfigManager before it.
     */
    @Provides
    @Singleton
    AppConfig provideAppConfig(PreferenceAccess preferenceAccess, @ForApplication Context context, NetworkConfigManager networkConfigManager) {
        return new AppConfig(preferenceAccess, context, networkConfigManager);
    }

    /**
     * Building FavouritesManager builds FavouritesMigrator first. The manager and
     * FavouriteBackupManager receive the same FavouriteSerializer singleton.
     */
    @Provides
    @Singleton
    FavouritesManager provideFavouritesManager(@ForApplication Context context, AppConfig appConfig, FavouriteSerializer favouriteSerializer,
                                               FavouritesMigrator favouritesMigrator) {
        return new FavouritesManager(context, appConfig, favouriteSerializer, favouritesMigrator);
    }

    /**
     * The cached CityBikesService comes in as Lazy, so creating the migrator does not build that
     * service. It is built on the first get() call, and later get() calls return the same
     * singleton.
     */
    @Provides
    @Singleton
    FavouritesMigrator provideFavouritesMigrator(InvokeLimiter lastInvokeHelper, AppConfig appConfig,
                                                 @WithCache Lazy<CityBikesService> cityBikesService) {
        return new FavouritesMigrator(lastInvokeHelper, appConfig, cityBikesService);
    }

    @Provides
    @Singleton
    RecentPlacesManager provideRecentPlacesManager(@ForApplication Context context, RecentPlacesSerializer recentPlacesSerializer) {
        return new RecentPlacesManager(context, recentPlacesSerializer);
    }

    @Provides
    @Singleton
    TakeMeHomeConfig provideTakeMeHomeConfig(@ForApplication Context context) {
        return new TakeMeHomeConfig(context);
    }

    @Provides
    @Singleton
    FavouriteBackupManager provideFavouriteBackupManager(FavouriteSerializer favouriteSerializer, FavouritesManager favouritesManager,
                                                         @ForApplication Context context) {
        return new FavouriteBackupManager(favouriteSerializer, favouritesManager, context);
    }

    @Provides
    @Singleton
    ToWearMessenger providePredictionNotificationLauncherForWearable(GoogleApiClientWearFactory googleApiClientWearFactory) {
        return new ToWearMessenger(googleApiClientWearFactory);
    }

    /**
     * The serializers have no dependencies, and as singletons one instance serves every injection
     * site.
     */
    @Provides
    @Singleton
    FavouriteSerializer provideFavouriteSerializer() {
        return new FavouriteSerializer();
    }

    @Provides
    @Singleton
    RecentPlacesSerializer provideRecentPlacesSerializer() {
        return new RecentPlacesSerializer();
    }

    /**
     * The same SystemInfo instance is given to NetworkSelectionRequester and TrackerAlarmManager.
     */
    @Provides
    @Singleton
    SystemInfo provideSystemInfo(@ForApplication Context context) {
        return new SystemInfo(context);
    }

    /**
     * The Geocoder takes the device default locale when this singleton is first built. A later
     * locale change does not reach it, since the instance is kept for the life of the graph.
     */
    @Provides
    @Singleton
    UserGeocoder provideUserGeocoder(@ForApplication Context context, LocationHelperSyncImpl locationHelper) {
        return new UserGeocoder(new Geocoder(context, Locale.getDefault()), locationHelper);
    }

    /**
     * These notifiers have no dependencies, and being singletons, every class that injects one
     * receives the same instance.
     */
    @Provides
    @Singleton
    NetworkSelectionListenerNotifier provideAgencyDataValidatorMediator() {
        return new NetworkSelectionListenerNotifier();
    }

    @Provides
    @Singleton
    StationsFetcherNotifier provideStopListDataFetcherNotifier() {
        return new StationsFetcherNotifier();
    }

    @Provides
    @Singleton
    CityToAgencyExplorer provideCityToAgencyExplorer(UserGeocoder userGeocoder) {
        return new CityToAgencyExplorer(userGeocoder);
    }

    /**
     * StaleNetworkDetector and FavouritesMigrator share this one InvokeLimiter instance.
     */
    @Provides
    @Singleton
    InvokeLimiter provideInvokeLimiter(@ForApplication Context context) {
        return new InvokeLimiter(context);
    }

    @Provides
    @Singleton
    VibratorHelper provideVibratorHelper(@ForApplication Context context) {
        return new VibratorHelper(context);
    }

    @Provides
    @Singleton
    SnackBarRenderer provideSnackBarRenderer(@ForApplication Context context) {
        return new SnackBarRenderer(context);
    }

    @Provides
    @Singleton
    TutorialCoachManager provideTutorialCoach(@ForApplication Context context) {
        return new TutorialCoachManager(context);
    }

    /**
     * Takes RemoteAppConfig directly, so building this util also builds RemoteAppConfig.
     * StationService, by contrast, receives it as Lazy.
     */
    @Provides
    @Singleton
    AdmobApplicationUtil provideAdmobApplicationUtil(@ForApplication Context context, AppConfig appConfig, RemoteAppConfig remoteAppConfig) {
        return new AdmobApplicationUtil(context, appConfig, remoteAppConfig);
    }

    @Provides
    @Singleton
    NearbyDetector providesNearbyDetector() {
        return new NearbyDetector();
    }

    @Provides
    @Singleton
    StationListItemAdapter provideStopListItemAdapter(AppConfig appConfig, @ForApplication Context context) {
        return new StationListItemAdapter(appConfig, context);
    }

    /**
     * Depends only on AppConfig. It is injected directly into AdmobApplicationUtil and lazily into
     * both StationService bindings, which all receive this one instance.
     */
    @Provides
    @Singleton
    RemoteAppConfig provideRemoteAppConfig(AppConfig appConfig) {
        return new RemoteAppConfig(appConfig);
    }

    @WithCache
    @Provides
    @Singleton
    NearbyStationsFinder provideNearbyStopFinderWithCache(AppConfig appConfig, @WithCache StationService stationService,
                                                                                  @ForApplication StationsActivityState stationsActivityState) {
        return new NearbyStationsFinder(appConfig, stationService, stationsActivityState);
    }

    @WithoutCache
    @Provides
    @Singleton
    NearbyStationsFinder provideNearbyStopFinderWithoutCache(AppConfig appConfig, @WithoutCache StationService stationService,
                                                                                     @ForApplication StationsActivityState stationsActivityState) {
        return new NearbyStationsFinder(appConfig, stationService, stationsActivityState);
    }

    @WithCache
    @Provides
    @Singleton
    CityBikesService provideCityBikesServiceWithCache(@ForApplication Context context) {
        return new CityBikesServiceProvider(context).provideCityBikesService(true);
    }

    @WithoutCache
    @Provides
    @Singleton
    CityBikesService provideCityBikesServiceWithoutCache(@ForApplication Context context) {
        return new CityBikesServiceProvider(context).provideCityBikesService(false);
    }

    /**
     * Follows the same true/false pattern as CityBikesService. Only the cached Nextbike flavour is
     * also injected into NetworkSelectionRequester.
     */
    @WithoutCache
    @Provides
    @Singleton
    NextbikeService provideNextbikeServiceWithoutCache(@ForApplication Context context) {
        return new NextbikeServiceProvider(context).provideService(false);
    }

    /**
     * Has a single unqualified binding, so NetworkSelectionRequester and both StationService
     * flavours receive the same instance.
     */
    @Provides
    @Singleton
    WorldBikesService provideWorldBikesService(@ForApplication Context context) {
        return new WorldBikesServiceProvider(context).provideService();
    }

    @WithCache
    @Provides
    @Singleton
    NextbikeService provideNextbikeServiceWithCache(@ForApplication Context context) {
        return new NextbikeServiceProvider(context).provideService(true);
    }

    /**
     * Same true/false flavour pattern. Only StationService uses these bindings, through Lazy, so a
     * flavour is built only when StationService asks for it.
     */
    @WithoutCache
    @Provides
    @Singleton
    BikeShareTorontoService provideBikeShareTorontoServiceWithoutCache(@ForApplication Context context) {
        return new BikeShareTorontoServiceProvider(context).provideService(false);
    }

    @WithCache
    @Provides
    @Singleton
    BikeShareTorontoService provideBikeShareTorontoServiceWithCache(@ForApplication Context context) {
        return new BikeShareTorontoServiceProvider(context).provideService(true);
    }


    /**
     * Foli services follow the same pattern and are likewise reached only through StationService's
     * Lazy handles.
     */
    @WithoutCache
    @Provides
    @Singleton
    FoliService provideFoliServiceWithoutCache(@ForApplication Context context) {
        return new FoliServiceProvider(context).provideService(false);
    }

    @WithCache
    @Provides
    @Singleton
    FoliService provideFoliServiceWithCache(@ForApplication Context context) {
        return new FoliServiceProvider(context).provideService(true);
    }

    /**
     * Both flavours are built the same way from the one shared parser. The qualifiers only keep
     * them as two separate singleton instances.
     */
    @WithCache
    @Provides
    @Singleton
    DecoSanDiegoService provideDecoSanDiegoServiceWithCache(DecoSanDiegoParser decoSanDiegoParser) {
        return new DecoSanDiegoService(decoSanDiegoParser);
    }

    @WithoutCache
    @Provides
    @Singleton
    DecoSanDiegoService provideDecoSanDiegoServiceWithoutCache(DecoSanDiegoParser decoSanDiegoParser) {
        return new DecoSanDiegoService(decoSanDiegoParser);
    }

    @Provides
    @Singleton
    DecoSanDiegoParser provideDecoSanDiegoParser() {
        return new DecoSanDiegoParser();
    }

    /**
     * Combines the cached flavour of each per-provider service, and each arrives as Lazy. The
     * constructor takes them in the order CityBikes, BikeShareToronto, Nextbike, WorldBikes, Foli,
     * which differs from the parameter list.
     */
    @WithCache
    @Provides
    @Singleton
    StationService provideStationServiceWithCache(AppConfig appConfig, @ForApplication Context context, Lazy<RemoteAppConfig> remoteAppConfig,
                                                  @WithCache Lazy<CityBikesService> cityBikesService, @WithCache Lazy<BikeShareTorontoService> bikeShareTorontoService,
                                                  @WithCache Lazy<FoliService> foliService, Lazy<WorldBikesService> worldBikesService,
                                                  @WithCache Lazy<NextbikeService> nextbikeService) {
        return new StationService(appConfig, context, remoteAppConfig, cityBikesService, bikeShareTorontoService, nextbikeService, worldBikesService, foliService);
    }

    @WithoutCache
    @Provides
    @Singleton
    StationService provideStationServiceWithoutCache(AppConfig appConfig, @ForApplication Context context, Lazy<RemoteAppConfig> remoteAppConfig,
                                                     @WithoutCache Lazy<CityBikesService> cityBikesService, @WithoutCache Lazy<BikeShareTorontoService> bikeShareTorontoService,
                                                     @WithoutCache Lazy<FoliService> foliService, Lazy<WorldBikesService> worldBikesService,
                                                     @WithoutCache Lazy<NextbikeService> nextbikeService) {
        return new StationService(appConfig, context, remoteAppConfig, cityBikesService, bikeShareTorontoService, nextbikeService, worldBikesService, foliService);
    }

    @Provides
    @Singleton
    TrackerAlarmManager providePredictionAlarmManager(@ForApplication Context context, SystemInfo systemInfo) {
        return new TrackerAlarmManager(context, systemInfo);
    }

    /**
     * The same TrackerManager instance goes to the sound player, notification formatter and
     * notification launcher below.
     */
    @Provides
    @Singleton
    TrackerManager providePredictionTimerManager(@ForApplication Context context) {
        return new TrackerManager(context);
    }

    @Provides
    @Singleton
    TrackerDialogManager provideTrackVehicleDialogManager(@ForApplication Context context) {
        return new TrackerDialogManager(context);
    }

    @Provides
    @Singleton
    TrackerSoundPlayer providePredictionSoundPlayer(TrackerManager trackerManager, @ForApplication Context context, TrackerDialogManager trackerDialogManager) {
        return new TrackerSoundPlayer(trackerManager, context, trackerDialogManager);
    }

    @Provides
    @Singleton
    TrackerNotificationLauncher providePredictionNotificationLauncher(@ForApplication Context context, TrackerNotificationFormatter trackerNotificationFormatter,
                                                                      TrackerManager trackerManager, @WithoutCache NearbyStationsFinder nearbyStopFinder) {
        return new TrackerNotificationLauncher(context, trackerNotificationFormatter, trackerManager, nearbyStopFinder);
    }

    /**
     * Reuses the singleton StationListItemAdapter, the same adapter instance every other injection
     * site receives.
     */
    @Provides
    @Singleton
    TrackerNotificationFormatter providePredictionsFormatter(TrackerManager trackerManager, @ForApplication Context context, StationListItemAdapter stationListItemAdapter) {
        return new TrackerNotificationFormatter(trackerManager, context, stationListItemAdapter);
    }

    @ForApplication
    @Provides
    @Singleton
    StationsActivityState provideStopListActivityState(AppConfig appConfig) {
        return new StationsActivityState(appConfig);
    }
}
