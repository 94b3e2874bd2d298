package com.evtania.cyclenow.activity.stations.list;

import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController;
import com.evtania.cyclenow.dagger.activity.CycleNowFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing this injected fragment.
 */
public final class NearbyListFragment$$InjectAdapter extends Binding<NearbyListFragment> {
    // Binded dependencies.
    private Binding<StationListController> stationListController;
    private Binding<CycleNowFragment> supertype;

    /**
     * Both keys name NearbyListFragment, and false marks it as not a singleton.
     */
    public NearbyListFragment$$InjectAdapter() {
        super("com.evtania.cyclenow.activity.stations.list.NearbyListFragment", "members/com.evtania.cyclenow.activity.stations.list.NearbyListFragment", false, NearbyListFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        stationListController = (Binding<StationListController>) linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.StationListController", NearbyListFragment.class, getClass().getClassLoader());
        // The superclass has no injectable members; the flags allow that.
        supertype = (Binding<CycleNowFragment>) linker.requestBinding("members/com.evtania.cyclenow.dagger.activity.CycleNowFragment", NearbyListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(stationListController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NearbyListFragment get() {
        NearbyListFragment result = new NearbyListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NearbyListFragment object) {
        object.stationListController = stationListController.get();
        supertype.injectMembers(object);
    }
}
