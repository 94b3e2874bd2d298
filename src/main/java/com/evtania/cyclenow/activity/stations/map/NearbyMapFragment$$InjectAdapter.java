/*
 * Fills a NearbyMapFragment's fields through Dagger's runtime Binding API. attach asks the Linker
 * for one binding per injected field. Each is keyed by the type name, plus a qualifier prefix or a
 * Lazy wrapper where the field has one, and one more members binding covers CycleNowFragment.
 * getDependencies reports all of them so the graph can link and check them. get builds a fragment
 * with its no-argument constructor and passes it to injectMembers, which stores each binding's
 * value in the matching package-private field and then lets the superclass binding fill the
 * inherited fields. attach must run first, because until then every binding field is null.
 */
package com.evtania.cyclenow.activity.stations.map;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.UnlockBikeHelper;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI;
import com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.activity.CycleNowFragment;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.service.tracker.TrackerDialog;
import com.evtania.cyclenow.util.VibratorHelper;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing this injected fragment.
 */
public final class NearbyMapFragment$$InjectAdapter extends Binding<NearbyMapFragment> {
    // Binded dependencies.
    private Binding<LocationHelperAsyncImpl> locationHelperAsync;
    private Binding<RoutePlanMapHandler> routePlanMapHandler;
    private Binding<StationsActivityState> stationsActivityState;
    private Binding<RoutePlannerNotifier> routePlannerNotifier;
    private Binding<NearbyMapMarkerGenerator> nearbyMapMarkerGenerator;
    /**
     * Lazy fields hold a binding for the Lazy wrapper type, not for the wrapped class itself.
     */
    private Binding<Lazy<RoutePlannerUI>> routePlannerUILazy;
    private Binding<Lazy<VibratorHelper>> vibratorHelperLazy;
    private Binding<NetworkSelectionListenerNotifier> networkSelectionListenerNotifier;
    private Binding<StationsFetcherUI> stationsFetcherUI;
    private Binding<StationListDataRefresherUI> stationListDataRefresherUI;
    private Binding<StationListItemMenuController> stationListItemMenuController;
    private Binding<AppConfig> appConfig;
    private Binding<NetworkSelectionManager> networkSelectionManager;
    private Binding<GoogleApiClientLocationWrapper> googleApiClientLocationWrapper;
    private Binding<Lazy<TrackerDialog>> trackerDialogLazy;
    private Binding<Lazy<UnlockBikeHelper>> unlockBikeHelperLazy;
    private Binding<StationListItemClickedNotifier> stationListItemClickedNotifier;
    private Binding<StationsFetcherNotifier> stationsFetcherNotifier;
    private Binding<NearbyMapController> nearbyMapController;
    /**
     * Members-only binding for the superclass: it injects CycleNowFragment's own fields and never
     * constructs anything.
     */
    private Binding<CycleNowFragment> supertype;

    public NearbyMapFragment$$InjectAdapter() {
        // The arguments are the provide key, the members key with its members/ prefix, a false
        // singleton flag so each get builds a new fragment, and the class that requires the
        // binding.
        super("com.evtania.cyclenow.activity.stations.map.NearbyMapFragment", "members/com.evtania.cyclenow.activity.stations.map.NearbyMapFragment", false, NearbyMapFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request names NearbyMapFragment.class as the requester, which the Linker reports
        // when a key cannot be resolved, and passes this class's loader for finding other
        // adapters.
        locationHelperAsync = (Binding<LocationHelperAsyncImpl>) linker.requestBinding("com.evtania.cyclenow.location.LocationHelperAsyncImpl", NearbyMapFragment.class, getClass().getClassLoader());
        routePlanMapHandler = (Binding<RoutePlanMapHandler>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler", NearbyMapFragment.class, getClass().getClassLoader());
        // The key carries the ForApplication qualifier ahead of the type, so only a provider
        // marked with that same qualifier matches it; an unqualified StationsActivityState binding
        // does not satisfy it.
        stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", NearbyMapFragment.class, getClass().getClassLoader());
        routePlannerNotifier = (Binding<RoutePlannerNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier", NearbyMapFragment.class, getClass().getClassLoader());
        nearbyMapMarkerGenerator = (Binding<NearbyMapMarkerGenerator>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapMarkerGenerator", NearbyMapFragment.class, getClass().getClassLoader());
        // Lazy fields are requested by their full generic key. The fragment calls get() on the
        // injected object when it needs the instance.
        routePlannerUILazy = (Binding<Lazy<RoutePlannerUI>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI>", NearbyMapFragment.class, getClass().getClassLoader());
        vibratorHelperLazy = (Binding<Lazy<VibratorHelper>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.util.VibratorHelper>", NearbyMapFragment.class, getClass().getClassLoader());
        networkSelectionListenerNotifier = (Binding<NetworkSelectionListenerNotifier>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", NearbyMapFragment.class, getClass().getClassLoader());
        stationsFetcherUI = (Binding<StationsFetcherUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI", NearbyMapFragment.class, getClass().getClassLoader());
        stationListDataRefresherUI = (Binding<StationListDataRefresherUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI", NearbyMapFragment.class, getClass().getClassLoader());
        stationListItemMenuController = (Binding<StationListItemMenuController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController", NearbyMapFragment.class, getClass().getClassLoader());
        appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", NearbyMapFragment.class, getClass().getClassLoader());
        networkSelectionManager = (Binding<NetworkSelectionManager>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", NearbyMapFragment.class, getClass().getClassLoader());
        googleApiClientLocationWrapper = (Binding<GoogleApiClientLocationWrapper>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", NearbyMapFragment.class, getClass().getClassLoader());
        trackerDialogLazy = (Binding<Lazy<TrackerDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.service.tracker.TrackerDialog>", NearbyMapFragment.class, getClass().getClassLoader());
        unlockBikeHelperLazy = (Binding<Lazy<UnlockBikeHelper>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.UnlockBikeHelper>", NearbyMapFragment.class, getClass().getClassLoader());
        stationListItemClickedNotifier = (Binding<StationListItemClickedNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier", NearbyMapFragment.class, getClass().getClassLoader());
        stationsFetcherNotifier = (Binding<StationsFetcherNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", NearbyMapFragment.class, getClass().getClassLoader());
        nearbyMapController = (Binding<NearbyMapController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapController", NearbyMapFragment.class, getClass().getClassLoader());
        // The members/ prefix asks for the binding that injects CycleNowFragment's fields rather
        // than one that provides an instance; the trailing flags let it resolve even when the
        // superclass declares no injected fields.
        supertype = (Binding<CycleNowFragment>) linker.requestBinding("members/com.evtania.cyclenow.dagger.activity.CycleNowFragment", NearbyMapFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(locationHelperAsync);
        injectMembersBindings.add(routePlanMapHandler);
        injectMembersBindings.add(stationsActivityState);
        injectMembersBindings.add(routePlannerNotifier);
        injectMembersBindings.add(nearbyMapMarkerGenerator);
        injectMembersBindings.add(routePlannerUILazy);
        injectMembersBindings.add(vibratorHelperLazy);
        injectMembersBindings.add(networkSelectionListenerNotifier);
        injectMembersBindings.add(stationsFetcherUI);
        injectMembersBindings.add(stationListDataRefresherUI);
        injectMembersBindings.add(stationListItemMenuController);
        injectMembersBindings.add(appConfig);
        injectMembersBindings.add(networkSelectionManager);
        injectMembersBindings.add(googleApiClientLocationWrapper);
        injectMembersBindings.add(trackerDialogLazy);
        injectMembersBindings.add(unlockBikeHelperLazy);
        injectMembersBindings.add(stationListItemClickedNotifier);
        injectMembersBindings.add(stationsFetcherNotifier);
        injectMembersBindings.add(nearbyMapController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NearbyMapFragment get() {
        // No arguments are passed: every dependency arrives by field, so the fragment is ready
        // only after injectMembers returns.
        NearbyMapFragment result = new NearbyMapFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NearbyMapFragment object) {
        // Each get() returns whatever instance the bound provider supplies; whether that instance
        // is shared or new is decided by the provider, not by this adapter.
        object.locationHelperAsync = locationHelperAsync.get();
        object.routePlanMapHandler = routePlanMapHandler.get();
        object.stationsActivityState = stationsActivityState.get();
        object.routePlannerNotifier = routePlannerNotifier.get();
        object.nearbyMapMarkerGenerator = nearbyMapMarkerGenerator.get();
        object.routePlannerUILazy = routePlannerUILazy.get();
        object.vibratorHelperLazy = vibratorHelperLazy.get();
        object.networkSelectionListenerNotifier = networkSelectionListenerNotifier.get();
        object.stationsFetcherUI = stationsFetcherUI.get();
        object.stationListDataRefresherUI = stationListDataRefresherUI.get();
        object.stationListItemMenuController = stationListItemMenuController.get();
        object.appConfig = appConfig.get();
        object.networkSelectionManager = networkSelectionManager.get();
        object.googleApiClientLocationWrapper = googleApiClientLocationWrapper.get();
        object.trackerDialogLazy = trackerDialogLazy.get();
        object.unlockBikeHelperLazy = unlockBikeHelperLazy.get();
        object.stationListItemClickedNotifier = stationListItemClickedNotifier.get();
        object.stationsFetcherNotifier = stationsFetcherNotifier.get();
        object.nearbyMapController = nearbyMapController.get();
        // Runs after this class's own fields are set; without it, the fields declared in
        // CycleNowFragment would stay null.
        supertype.injectMembers(object);
    }
}
