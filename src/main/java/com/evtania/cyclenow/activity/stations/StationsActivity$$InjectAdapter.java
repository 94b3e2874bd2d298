/*
 * Dagger 1 binding that builds StationsActivity and fills its injected fields. The linker calls
 * attach first, which looks up one Binding per injected field by its string key, plus a
 * members-only binding for CycleNowBaseActionBarActivity. getDependencies then reports all of them
 * so the graph can be checked. injectMembers copies each binding's current value into the matching
 * package-private field of the activity, then hands the same object to the base-class binding. get
 * only puts a no-argument construction in front of injectMembers, and every Binding field stays
 * null until attach has run, so attach has to come first.
 */
package com.evtania.cyclenow.activity.stations;

import com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.map.NearbyMapController;
import com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListController;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity;
import com.evtania.cyclenow.favourites.FavouritesImporter;
import com.evtania.cyclenow.firebase.ads.AdmobActivityUtil;
import com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.navigation.ActivityNavigator;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeController;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.evtania.cyclenow.uicommon.UpgradeNextbike;
import com.evtania.cyclenow.uicommon.promo.RateAppDialog;
import com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.InvokeLimiter;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for {@link StationsActivity}.
 */
public final class StationsActivity$$InjectAdapter extends Binding<StationsActivity> {
  private Binding<ActivityNavigator> navigator;
  private Binding<NetworkSelectionListenerNotifier> networkSelectionListenerNotifier;
  /**
   * Plain-type bindings like this one hand back a value on each get call; whether that value is
   * shared across activities depends on how the type is bound, not on this adapter.
   */
  private Binding<StationsActivityState> stationsActivityState;
  /**
   * Its key carries the NavPromoterDedux qualifier, so only a binding registered under that
   * qualified key satisfies it, not an unqualified NavPromoterGeneric binding.
   */
  private Binding<NavPromoterGeneric> navPromoterDedux;
  private Binding<RoutePlannerController> routePlannerController;
  private Binding<AdmobActivityUtil> admobActivityUtil;
  private Binding<InvokeLimiter> invokeLimiter;
  private Binding<UnlockBikeHelper> unlockBikeHelper;
  private Binding<PlacesListController> placesListController;
  /**
   * Binding of a dagger.Lazy: injectMembers stores the wrapper, and the wrapped dialog is only
   * built when the activity first calls get on it. The same holds for every other Lazy field here.
   */
  private Binding<Lazy<NetworkOrAppToggleDialog>> agencyOrAppToggleDialogLazy2;
  private Binding<Lazy<SortFavouritesDialog>> sortFavouritesManager;
  private Binding<NetworkSelectionManager> networkSelectionManager;
  private Binding<GoogleApiClientLocationWrapper> googleApiClientLocationWrapper;
  private Binding<RoutePlanMapHandler> routePlanMapHandler;
  private Binding<StationListController> stationListController;
  private Binding<NearbyMapController> nearbyMapController;
  private Binding<Lazy<CustomerServiceUI>> customerServiceUI;
  private Binding<Lazy<ShareAppPromoDialog>> shareAppPromoDialogLazy2;
  private Binding<Lazy<TakeMeHomeController>> takeMeHomeControllerLazy2;
  private Binding<StationsTabsController> stationsTabsController;
  private Binding<Lazy<SnackBarRenderer>> snackBarRenderer;
  private Binding<Lazy<FavouritesImporter>> favouritesImporterLazy2;
  private Binding<AppConfig> appConfig;
  private Binding<RateAppDialog> rateAppDialog;
  private Binding<StationsFetcherNotifier> stationsFetcherNotifier;
  private Binding<TutorialCoachManager> tutorialCoachManager;
  private Binding<AdmobApplicationUtil> admobApplicationUtil;
  private Binding<RemoteAppConfig> remoteAppConfig;
  private Binding<CriticalAlertManager> criticalAlertManager;
  private Binding<PlacesListAdapter> placesListAdapter;
  private Binding<Lazy<BillingPurchaseRestorer>> billingPurchaseRestorerLazy2;
  private Binding<Lazy<UpgradeNextbike>> upgradeNextbikeLazy2;
  /**
   * Members-only binding for the base class; it is never asked for an instance, only used to
   * inject the inherited fields after this class's own fields are set.
   */
  private Binding<CycleNowBaseActionBarActivity> supertype;

  /**
   * Arguments are the provide key (the plain class name), the members key (the same name with the
   * members/ prefix), singleton false so each get call builds a new activity, and
   * StationsActivity.class as the object named when a dependency can't be resolved.
   */
  public StationsActivity$$InjectAdapter() {
    super("com.evtania.cyclenow.activity.stations.StationsActivity", "members/com.evtania.cyclenow.activity.stations.StationsActivity", false, StationsActivity.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework at initialization time
   * to populate {@code Binding} fields with their implementations.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each request uses the fully qualified type name as key, StationsActivity.class as the
    // requiring object for error reports, and this adapter's class loader; a key must match the
    // bound type character for character or linking fails.
    navigator = (Binding<ActivityNavigator>) linker.requestBinding("com.evtania.cyclenow.navigation.ActivityNavigator", StationsActivity.class, getClass().getClassLoader());
    networkSelectionListenerNotifier = (Binding<NetworkSelectionListenerNotifier>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier", StationsActivity.class, getClass().getClassLoader());
    // A qualified key puts the annotation, written as @Name()/, in front of the type, so this
    // request resolves the ForApplication-qualified StationsActivityState rather than an
    // unqualified one.
    stationsActivityState = (Binding<StationsActivityState>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/com.evtania.cyclenow.activity.stations.StationsActivityState", StationsActivity.class, getClass().getClassLoader());
    navPromoterDedux = (Binding<NavPromoterGeneric>) linker.requestBinding("@com.evtania.cyclenow.dagger.activity.NavPromoterDedux()/com.evtania.cyclenow.activity.stations.NavPromoterGeneric", StationsActivity.class, getClass().getClassLoader());
    routePlannerController = (Binding<RoutePlannerController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController", StationsActivity.class, getClass().getClassLoader());
    admobActivityUtil = (Binding<AdmobActivityUtil>) linker.requestBinding("com.evtania.cyclenow.firebase.ads.AdmobActivityUtil", StationsActivity.class, getClass().getClassLoader());
    invokeLimiter = (Binding<InvokeLimiter>) linker.requestBinding("com.evtania.cyclenow.util.InvokeLimiter", StationsActivity.class, getClass().getClassLoader());
    unlockBikeHelper = (Binding<UnlockBikeHelper>) linker.requestBinding("com.evtania.cyclenow.activity.stations.UnlockBikeHelper", StationsActivity.class, getClass().getClassLoader());
    placesListController = (Binding<PlacesListController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListController", StationsActivity.class, getClass().getClassLoader());
    // Lazy fields request the Lazy wrapper key, not the wrapped type.
    agencyOrAppToggleDialogLazy2 = (Binding<Lazy<NetworkOrAppToggleDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog>", StationsActivity.class, getClass().getClassLoader());
    // The field is named sortFavouritesManager although it holds a Lazy of SortFavouritesDialog;
    // StationsActivity uses the same name, which is what injectMembers pairs on.
    sortFavouritesManager = (Binding<Lazy<SortFavouritesDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.SortFavouritesDialog>", StationsActivity.class, getClass().getClassLoader());
    networkSelectionManager = (Binding<NetworkSelectionManager>) linker.requestBinding("com.evtania.cyclenow.validator.NetworkSelectionManager", StationsActivity.class, getClass().getClassLoader());
    googleApiClientLocationWrapper = (Binding<GoogleApiClientLocationWrapper>) linker.requestBinding("com.evtania.cyclenow.location.GoogleApiClientLocationWrapper", StationsActivity.class, getClass().getClassLoader());
    routePlanMapHandler = (Binding<RoutePlanMapHandler>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.RoutePlanMapHandler", StationsActivity.class, getClass().getClassLoader());
    stationListController = (Binding<StationListController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController", StationsActivity.class, getClass().getClassLoader());
    nearbyMapController = (Binding<NearbyMapController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.map.NearbyMapController", StationsActivity.class, getClass().getClassLoader());
    customerServiceUI = (Binding<Lazy<CustomerServiceUI>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.CustomerServiceUI>", StationsActivity.class, getClass().getClassLoader());
    shareAppPromoDialogLazy2 = (Binding<Lazy<ShareAppPromoDialog>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.uicommon.promo.ShareAppPromoDialog>", StationsActivity.class, getClass().getClassLoader());
    takeMeHomeControllerLazy2 = (Binding<Lazy<TakeMeHomeController>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.takeMeHome.TakeMeHomeController>", StationsActivity.class, getClass().getClassLoader());
    stationsTabsController = (Binding<StationsTabsController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.tabs.StationsTabsController", StationsActivity.class, getClass().getClassLoader());
    snackBarRenderer = (Binding<Lazy<SnackBarRenderer>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.uicommon.SnackBarRenderer>", StationsActivity.class, getClass().getClassLoader());
    favouritesImporterLazy2 = (Binding<Lazy<FavouritesImporter>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.favourites.FavouritesImporter>", StationsActivity.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", StationsActivity.class, getClass().getClassLoader());
    rateAppDialog = (Binding<RateAppDialog>) linker.requestBinding("com.evtania.cyclenow.uicommon.promo.RateAppDialog", StationsActivity.class, getClass().getClassLoader());
    stationsFetcherNotifier = (Binding<StationsFetcherNotifier>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier", StationsActivity.class, getClass().getClassLoader());
    tutorialCoachManager = (Binding<TutorialCoachManager>) linker.requestBinding("com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager", StationsActivity.class, getClass().getClassLoader());
    admobApplicationUtil = (Binding<AdmobApplicationUtil>) linker.requestBinding("com.evtania.cyclenow.firebase.ads.AdmobApplicationUtil", StationsActivity.class, getClass().getClassLoader());
    remoteAppConfig = (Binding<RemoteAppConfig>) linker.requestBinding("com.evtania.cyclenow.firebase.config.RemoteAppConfig", StationsActivity.class, getClass().getClassLoader());
    criticalAlertManager = (Binding<CriticalAlertManager>) linker.requestBinding("com.evtania.cyclenow.activity.stations.CriticalAlertManager", StationsActivity.class, getClass().getClassLoader());
    placesListAdapter = (Binding<PlacesListAdapter>) linker.requestBinding("com.evtania.cyclenow.activity.stations.placesList.PlacesListAdapter", StationsActivity.class, getClass().getClassLoader());
    billingPurchaseRestorerLazy2 = (Binding<Lazy<BillingPurchaseRestorer>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.billing.BillingPurchaseRestorer>", StationsActivity.class, getClass().getClassLoader());
    upgradeNextbikeLazy2 = (Binding<Lazy<UpgradeNextbike>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.uicommon.UpgradeNextbike>", StationsActivity.class, getClass().getClassLoader());
    // The members/ key asks for field injection of the base class only; mustHaveInjections false
    // lets the base class have no @Inject fields without an error, and library true keeps this
    // binding out of unused-binding checks.
    supertype = (Binding<CycleNowBaseActionBarActivity>) linker.requestBinding("members/com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity", StationsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework at initialization time
   * to traverse the dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because get
    // builds the activity with a no-argument constructor; the supertype entry pulls the base
    // class's own dependencies into the same check.
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(networkSelectionListenerNotifier);
    injectMembersBindings.add(stationsActivityState);
    injectMembersBindings.add(navPromoterDedux);
    injectMembersBindings.add(routePlannerController);
    injectMembersBindings.add(admobActivityUtil);
    injectMembersBindings.add(invokeLimiter);
    injectMembersBindings.add(unlockBikeHelper);
    injectMembersBindings.add(placesListController);
    injectMembersBindings.add(agencyOrAppToggleDialogLazy2);
    injectMembersBindings.add(sortFavouritesManager);
    injectMembersBindings.add(networkSelectionManager);
    injectMembersBindings.add(googleApiClientLocationWrapper);
    injectMembersBindings.add(routePlanMapHandler);
    injectMembersBindings.add(stationListController);
    injectMembersBindings.add(nearbyMapController);
    injectMembersBindings.add(customerServiceUI);
    injectMembersBindings.add(shareAppPromoDialogLazy2);
    injectMembersBindings.add(takeMeHomeControllerLazy2);
    injectMembersBindings.add(stationsTabsController);
    injectMembersBindings.add(snackBarRenderer);
    injectMembersBindings.add(favouritesImporterLazy2);
    injectMembersBindings.add(appConfig);
    injectMembersBindings.add(rateAppDialog);
    injectMembersBindings.add(stationsFetcherNotifier);
    injectMembersBindings.add(tutorialCoachManager);
    injectMembersBindings.add(admobApplicationUtil);
    injectMembersBindings.add(remoteAppConfig);
    injectMembersBindings.add(criticalAlertManager);
    injectMembersBindings.add(placesListAdapter);
    injectMembersBindings.add(billingPurchaseRestorerLazy2);
    injectMembersBindings.add(upgradeNextbikeLazy2);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds a fresh StationsActivity and injects it; since the binding isn't a singleton, two calls
   * give two distinct activities.
   */
  @Override
  public StationsActivity get() {
    // Uses the public no-argument constructor, so construction itself needs no bindings.
    StationsActivity result = new StationsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework at initialization time
   * to set the result's fields. It can also be invoked by developers when
   * constructing instances of the result.
   */
  @Override
  public void injectMembers(StationsActivity object) {
    // Assignments follow the field order. For plain bindings get resolves the dependency now,
    // while for the Lazy bindings it only returns the wrapper. Direct field writes work because
    // the activity's fields are package-private and this adapter sits in the same package.
    object.navigator = navigator.get();
    object.networkSelectionListenerNotifier = networkSelectionListenerNotifier.get();
    object.stationsActivityState = stationsActivityState.get();
    object.navPromoterDedux = navPromoterDedux.get();
    object.routePlannerController = routePlannerController.get();
    object.admobActivityUtil = admobActivityUtil.get();
    object.invokeLimiter = invokeLimiter.get();
    object.unlockBikeHelper = unlockBikeHelper.get();
    object.placesListController = placesListController.get();
    object.agencyOrAppToggleDialogLazy2 = agencyOrAppToggleDialogLazy2.get();
    object.sortFavouritesManager = sortFavouritesManager.get();
    object.networkSelectionManager = networkSelectionManager.get();
    object.googleApiClientLocationWrapper = googleApiClientLocationWrapper.get();
    object.routePlanMapHandler = routePlanMapHandler.get();
    object.stationListController = stationListController.get();
    object.nearbyMapController = nearbyMapController.get();
    object.customerServiceUI = customerServiceUI.get();
    object.shareAppPromoDialogLazy2 = shareAppPromoDialogLazy2.get();
    object.takeMeHomeControllerLazy2 = takeMeHomeControllerLazy2.get();
    object.stationsTabsController = stationsTabsController.get();
    object.snackBarRenderer = snackBarRenderer.get();
    object.favouritesImporterLazy2 = favouritesImporterLazy2.get();
    object.appConfig = appConfig.get();
    object.rateAppDialog = rateAppDialog.get();
    object.stationsFetcherNotifier = stationsFetcherNotifier.get();
    object.tutorialCoachManager = tutorialCoachManager.get();
    object.admobApplicationUtil = admobApplicationUtil.get();
    object.remoteAppConfig = remoteAppConfig.get();
    object.criticalAlertManager = criticalAlertManager.get();
    object.placesListAdapter = placesListAdapter.get();
    object.billingPurchaseRestorerLazy2 = billingPurchaseRestorerLazy2.get();
    object.upgradeNextbikeLazy2 = upgradeNextbikeLazy2.get();
    // Base-class fields are filled last, on the same object, after every StationsActivity field
    // has been set; dropping this call would leave the inherited @Inject fields unset.
    supertype.injectMembers(object);
  }

}
