package com.evtania.cyclenow.frankdu.dagger;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.ObjectGraph;

/**
 * A {@link WearableListenerService} base class for building scoped dependency graphs, as managed by
 * {@link DaggerApplication}. Create a subgraph by using
 * {@link dagger.ObjectGraph#plus(Object[])} with your additional modules and provide them by
 * implementing {@link #getServiceModules()}.
 */
public abstract class BaseWearableListenerService extends WearableListenerService implements Injector {

    /**
     * Scoped to this service's lifetime. It is null before onCreate and after onDestroy.
     */
    private ObjectGraph mServiceGraph;

    @Override public void onCreate() {
        super.onCreate();
        // Casting fails unless the application extends DaggerApplication. The added modules see
        // every application-level binding.
        mServiceGraph = ((DaggerApplication) getApplication()).getObjectGraph()
            .plus(getServiceModules());
        mServiceGraph.inject(this);
    }

    @Override public void onDestroy() {
        // Cleared first so nothing from the subgraph outlives the service.
        mServiceGraph = null;
        super.onDestroy();
    }

    /**
     * A list of modules to add to the application graph for the service graph.
     */
    protected abstract Object[] getServiceModules();

    /** Inject the supplied {@code object} using the service-specific graph. */
    @Override public void inject(Object object) {
        mServiceGraph.inject(object);
    }

    /** Get the service-specific graph. */
    @Override public ObjectGraph getObjectGraph() {
        return mServiceGraph;
    }
}
