/*
 * Drives the two-tab stations screen, a list page and a map page in a ViewPager linked to a
 * TabLayout. onCreate must run first: it binds the views, builds the pages, picks the starting tab
 * from AppConfig and then installs the tab listener. Each selection records the tab in
 * StationsActivityState and AppConfig, checks the matching drawer menu item, and switches the app
 * bar between collapsing on list scroll and staying fixed for the map. After onCreate, the
 * navigation methods only move the ViewPager, and the tab listener carries out the resulting state
 * changes.
 */
package com.evtania.cyclenow.activity.stations.tabs;

import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.NearbyListFragment;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;

public class StationsTabsController {

    @SuppressWarnings("unused")
    private static final String TAG = StationsTabsController.class.getSimpleName();

    /**
     * Each index is both the ViewPager page position and the TabLayout position. It must match the
     * order in which pages are added in setupViewPager and the order of TAB_ICONS.
     */
    public enum Tab {
        LIST(0), MAP(1);

        private final int index;
        Tab(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Indexed by Tab index: the list icon is at 0 and the map icon at 1.
     */
    private final static int[] TAB_ICONS = new int[] {
        R.drawable.ic_view_list_white_24dp, R.drawable.ic_map_white_24dp
    };

    // Bound by StationsTabsController$$ViewBinder
    ViewPager viewPager;
    Toolbar toolbar;
    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    RecyclerView placesList;

    DrawerLayout drawerLayout;
    NavigationView navigationViewMenu;

    private final FragmentActivity activity;
    private final StationsActivityState stationsActivityState;
    private final AppConfig appConfig;

    private StopsFragmentPageAdapter adapter;

    public StationsTabsController(FragmentActivity activity, StationsActivityState stationsActivityState, AppConfig appConfig) {
        this.activity = activity;
        this.stationsActivityState = stationsActivityState;
        this.appConfig = appConfig;
    }

    public void onCreate() {
        // Must come first, because every view field used below is null until bound.
        ButterKnife.bind(this, activity);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons(tabLayout);

        final AppBarLayout.LayoutParams appBarLayoutLayoutParamsPlaceList = (AppBarLayout.LayoutParams) placesList.getLayoutParams();
        final AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        final CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        // Selection is done directly here because the tab listener is only attached further down,
        // so the page change from goToMap does not reach it.
        if (appConfig.isMapTabDisplayedFirst()) { // TODO - maybe move this initial logic somewhere else
            selectMapView();
            goToMap();
            // Flags of 0 and a null behavior keep the app bar fixed while the map is shown.
            setCollapseOfPlacesList(appBarLayoutLayoutParamsPlaceList, toolbarLayoutParams, appBarLayoutParams, 0, null);
        }
        else
        {
            setState(Tab.LIST);
            // Scroll plus enter-always lets the bar scroll away with the list and come back on any
            // upward scroll.
            setCollapseOfPlacesList(appBarLayoutLayoutParamsPlaceList, toolbarLayoutParams, appBarLayoutParams, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS, new AppBarLayout.Behavior());
        }

        // Extending ViewPagerOnTabSelectedListener keeps tab taps moving the pager through the
        // super call, then adds a menu refresh, the view switch and a coach-message request.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                activity.invalidateOptionsMenu();

                if (tab.getPosition() == Tab.MAP.index) {
                    selectMapView();
                    setCollapseOfPlacesList(appBarLayoutLayoutParamsPlaceList, toolbarLayoutParams, appBarLayoutParams, 0, null);
                } else if (tab.getPosition() == Tab.LIST.index) {
                    selectListView();
                    setCollapseOfPlacesList(appBarLayoutLayoutParamsPlaceList, toolbarLayoutParams, appBarLayoutParams, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS, new AppBarLayout.Behavior());
                }

                if (activity instanceof TutorialCoachManager.Coachable) {
                    ((TutorialCoachManager.Coachable)activity).onRequestCoachMessage();
                }
            }
        });
    }

    /***
     * This collapses the top bar when we're scrolling through the places list
     */
    private void setCollapseOfPlacesList(AppBarLayout.LayoutParams appBarLayoutLayoutParamsPlaceList, AppBarLayout.LayoutParams toolbarLayoutParams, CoordinatorLayout.LayoutParams appBarLayoutParams, int flags, AppBarLayout.Behavior behavior) {
        // Changes the LayoutParams objects captured in onCreate in place; only the app bar's
        // params are set back onto its view, which applies the new behavior.
        appBarLayoutLayoutParamsPlaceList.setScrollFlags(flags);
        toolbarLayoutParams.setScrollFlags(flags);
        appBarLayoutParams.setBehavior(behavior);
        appBarLayout.setLayoutParams(appBarLayoutParams);
    }

    private void selectListView() {
        Log.d(TAG, "selecting list view from tab manager");
        setState(Tab.LIST);

        showListFab();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, navigationViewMenu);
    }

    private void showListFab() {
    }

    private void selectMapView() {
        Log.d(TAG, "selecting map view from tab manager");
        setState(Tab.MAP);

        showMapFab();
        // Expands the app bar with animation in case it was scrolled away on the list page. The
        // drawer is then locked closed while the map is shown, and selectListView unlocks it.
        appBarLayout.setExpanded(true, true);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, navigationViewMenu);
    }

    private void showMapFab() {
        ListConfiguration listConfiguration =
                appConfig.getListConfiguration();

        switch (listConfiguration) {
            case FAVOURITES:
                break;
            case NEARBY:
                 break;
        }
    }

    private void setState(Tab tab) {
        // Each selection stores whether the map was chosen, through updateMapFirst.
        appConfig.updateMapFirst(tab == Tab.MAP);

        stationsActivityState.setCurrentTab(tab);

        ListConfiguration listConfiguration =
                appConfig.getListConfiguration();

        // The checked drawer item follows the list mode, not the tab. FAVOURITES also marks all
        // favourites as shown in state, while NEARBY only checks its item.
        switch (listConfiguration) {
            case FAVOURITES:
                navigationViewMenu.setCheckedItem(R.id.nav_item_favourites);

                // Propagate into state too
                stationsActivityState.setAllFavouritesShown(true);
                break;
            case NEARBY:
                navigationViewMenu.setCheckedItem(R.id.nav_item_nearby_list);
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Runs on each onCreate, so fresh list and map fragments are built and added under their
        // Tab indices.
        adapter = new StopsFragmentPageAdapter(activity.getSupportFragmentManager());
        Log.w(TAG, "Creating new fragments!");
        NearbyListFragment listFragment = new NearbyListFragment();
        NearbyMapFragment mapFragment = new NearbyMapFragment();

        adapter.addFragment(listFragment, activity.getString(R.string.fragment_name_list), Tab.LIST.index);
        adapter.addFragment(mapFragment, activity.getString(R.string.fragment_name_map), Tab.MAP.index);

        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons(TabLayout tabStrip) {
        // Relies on setupWithViewPager having already made one tab per page, two here.
        tabStrip.getTabAt(Tab.LIST.index).setIcon(TAB_ICONS[Tab.LIST.index]);
        tabStrip.getTabAt(Tab.MAP.index).setIcon(TAB_ICONS[Tab.MAP.index]);
    }

    public void toggleTabs() {
        // Any position other than the list's goes to the list, including -1 when no tab is
        // selected.
        if (tabLayout.getSelectedTabPosition() == Tab.LIST.index) {
            goToMap();
        } else {
            goToList();
        }
    }

    public void goToList() {
        viewPager.setCurrentItem(StationsTabsController.Tab.LIST.index);
    }

    public void goToMap() {
        viewPager.setCurrentItem(StationsTabsController.Tab.MAP.index);
    }

    /**
     * Returns the icon of the other tab. For example, with the list at position 0 selected, it
     * returns TAB_ICONS[1], the map icon.
     */
    public int getCurrentTabIcon() {
        if (tabLayout.getSelectedTabPosition() == Tab.LIST.index) {
            return TAB_ICONS[Tab.MAP.index];
        } else {
            return TAB_ICONS[Tab.LIST.index];
        }
    }

    public int getCurrentTab() {
        // Returns -1 when no tab is selected, which matches neither Tab index in isViewingMap or
        // isViewingList.
        return tabLayout.getSelectedTabPosition();
    }

    public Fragment getFragmentFromViewpager() {
        // Returns null for a missing adapter or pager, an empty adapter or a negative page.
        // Otherwise it returns the current page's fragment, but only if that fragment is currently
        // added to its activity.
        if (adapter == null || viewPager == null || adapter.getCount() < 1 || viewPager.getCurrentItem() < 0) return null;

        Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
        if (fragment.isAdded()) {
            return fragment;
        }

        return null;
    }

    public boolean isViewingMap() {
        return getCurrentTab() == Tab.MAP.getIndex();
    }

    public boolean isViewingList() {
        return getCurrentTab() == Tab.LIST.getIndex();
    }
}
