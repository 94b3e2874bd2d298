package com.evtania.cyclenow.frankdu.dagger;

import android.widget.RemoteViewsService;

import dagger.ObjectGraph;

/**
 * An {@link RemoteViewsService} base class for building scoped dependency graphs, as managed by
 * {@link DaggerApplication}. Create a subgraph by using
 * {@link dagger.ObjectGraph#plus(Object[])} with your additional modules and provide them by
 * implementing {@link #getServiceModules()}.
 */
public abstract class BaseRemoveViewsService extends RemoteViewsService implements Injector {

    /**
     * Exists only between onCreate and onDestroy. Injecting outside that window throws a
     * NullPointerException.
     */
    private ObjectGraph serviceGraph;

    @Override public void onCreate() {
        super.onCreate();
        // Requires a DaggerApplication, whose root graph is built before services start. Service
        // modules extend that root graph rather than replacing it.
        serviceGraph = ((DaggerApplication) getApplication()).getObjectGraph()
            .plus(getServiceModules());
        serviceGraph.inject(this);
    }

    @Override public void onDestroy() {
        // Released so the scoped instances can be collected once the service ends.
        serviceGraph = null;
        super.onDestroy();
    }

    /**
     * A list of modules to add to the application graph for the service graph.
     */
    protected abstract Object[] getServiceModules();

    /** Inject the supplied {@code object} using the service-specific graph. */
    @Override public void inject(Object object) {
        serviceGraph.inject(object);
    }

    /** Get the service-specific graph. */
    @Override public ObjectGraph getObjectGraph() {
        return serviceGraph;
    }
}
