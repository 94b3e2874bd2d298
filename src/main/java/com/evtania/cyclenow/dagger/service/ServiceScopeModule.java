/*
 * Provides the Contexts, wear and widget station-list converters, StationsFetcher and
 * StationsActivityState used by three service classes, all built around one service Context. The
 * module is layered onto CycleNowModule, which must supply AppConfig and the other unqualified
 * dependencies plus the ForApplication Context and the WithCache NearbyStationsFinder. Every
 * provider is Singleton, so within one graph both converters get the same StationsFetcher, and
 * that fetcher holds the single ForService StationsActivityState.
 */
package com.evtania.cyclenow.dagger.service;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.NearbyDetector;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.application.CycleNowModule;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.frankdu.dagger.ForApplication;
import com.evtania.cyclenow.frankdu.dagger.ForService;
import com.evtania.cyclenow.frankdu.dagger.WithCache;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone;
import com.evtania.cyclenow.service.tracker.TrackerNotificationService;
import com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter;
import com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;
import com.evtania.cyclenow.widget.WidgetRemoteViewsService;
import com.evtania.cyclenow.widget.WidgetStationListFetcherConverter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete=true means every dependency must resolve within this module plus the graph it adds to;
 * library=true stops unused providers from being reported.
 */
@Module(
        library = true,
        addsTo = CycleNowModule.class,
        injects = {
                CycleNowPhoneWearableListenerServicePhone.class,
                TrackerNotificationService.class,
                WidgetRemoteViewsService.class
        },
        complete = true
)
public class ServiceScopeModule {

    // The service instance passed in by the base service classes; both Context providers return
    // this same object.
    private final Context mContext;

    public ServiceScopeModule(Context context) {
        mContext = context;
    }

    // Qualified ForService so code can ask explicitly for the service Context rather than the
    // application one.
    @ForService
    @Singleton
    @Provides
    Context provideServiceContext() {
        return mContext;
    }

    // Unqualified Context; anything in this graph requesting a plain Context receives the service,
    // not the application Context.
    @Singleton
    @Provides
    Context provideContext(){
        return mContext;
    }

    // Takes no dependencies; Singleton keeps one deserializer per graph.
    @Singleton
    @Provides
    MessageDeserializer provideMessageDeserializer() {
        return new MessageDeserializer();
    }

    // Uses the ForApplication Context from the parent graph, not mContext, while the
    // StationsFetcher comes from provideStationsFetcher below.
    @Singleton
    @Provides
    WearStationListFetcherConverter provideWearStopListFetcherConverter(StationsFetcher stationsFetcher,
                                                                        LocationHelperSyncImpl locationHelper,
                                                                        ToWearMessenger toWearMessenger,
                                                                        StationListItemAdapter stationListItemAdapter,
                                                                        AppConfig appConfig,
                                                                        @ForApplication Context context) {
        return new WearStationListFetcherConverter(stationsFetcher, locationHelper, toWearMessenger, stationListItemAdapter, appConfig, context);
    }

    // Same inputs as the wear converter except ToWearMessenger, again with the ForApplication
    // Context.
    @Singleton
    @Provides
    WidgetStationListFetcherConverter provideWidgetStopListFetcherConverter(StationsFetcher stationsFetcher,
                                                                            LocationHelperSyncImpl locationHelper,
                                                                            StationListItemAdapter stationListItemAdapter,
                                                                            AppConfig appConfig,
                                                                            @ForApplication Context context) {
        return new WidgetStationListFetcherConverter(stationsFetcher, locationHelper, stationListItemAdapter, appConfig, context);
    }

    // Needs the WithCache finder and the ForService state; dropping either qualifier changes the
    // requested key, so a different binding would be looked up.
    @Singleton
    @Provides
    StationsFetcher provideStationsFetcher(@WithCache NearbyStationsFinder NearbyStationsFinder,
                                           AppConfig appConfig,
                                           FavouritesManager favouritesManager,
                                           @ForService StationsActivityState stopsActivityState,
                                           @ForApplication Context context,
                                           UserGeocoder userGeocoder,
                                           NearbyDetector nearbyDetector) {
        return new StationsFetcher(NearbyStationsFinder, appConfig, favouritesManager, stopsActivityState, context, userGeocoder, nearbyDetector);
    }

    // Both ForService and Singleton, so one StationsActivityState exists per graph and it is what
    // provideStationsFetcher receives.
    @ForService
    @Singleton
    @Provides
    StationsActivityState provideStopListActivityState(AppConfig appConfig) {
        return new StationsActivityState(appConfig);
    }

}
