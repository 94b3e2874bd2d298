package com.evtania.cyclenow.activity.stations.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController;
import com.evtania.cyclenow.dagger.activity.CycleNowFragment;

import javax.inject.Inject;

/**
 * List tab of the stations screen. The activity-scoped StationListController does the work; this
 * fragment hands it the view and the tab's lifecycle and visibility.
 */
public class NearbyListFragment extends CycleNowFragment {

    @Inject
    /* package */ StationListController stationListController;

    /**
     * Set once the controller has bound this fragment's view, so onDetach only undoes what was
     * done.
     */
    private boolean controllerAttached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        stationListController.onActivityCreated(getView());
        controllerAttached = true;
    }

    /**
     * Also called directly by StationsActivity to reload the current tab.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The pager marks only the selected tab's fragment as menu-visible.
        if (isMenuVisible()) {
            stationListController.onFragmentVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stationListController.onStop();
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);

        // The pager calls this before the fragment is attached and injected.
        if (!isAdded()) {
            return;
        }

        if (isVisibleToUser) {
            stationListController.onFragmentVisible();
        } else {
            stationListController.onFragmentHidden();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (controllerAttached) {
            stationListController.onDetach();
            controllerAttached = false;
        }
    }
}
