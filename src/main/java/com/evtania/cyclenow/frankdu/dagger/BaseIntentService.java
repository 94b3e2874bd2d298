package com.evtania.cyclenow.frankdu.dagger;

import android.app.IntentService;

import dagger.ObjectGraph;

/**
 * An {@link IntentService} base class for building scoped dependency graphs, as managed by
 * {@link DaggerApplication}. Create a subgraph by using
 * {@link dagger.ObjectGraph#plus(Object[])} with your additional modules and provide them by
 * implementing {@link #getServiceModules()}.
 */
public abstract class BaseIntentService extends IntentService implements Injector {

    /**
     * Child of the application graph. It is null before onCreate and after onDestroy, so inject
     * and getObjectGraph only work in between.
     */
    private ObjectGraph mServiceGraph;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override public void onCreate() {
        super.onCreate();
        // The application must be a DaggerApplication, or this cast throws. Its graph already
        // exists because Application.onCreate runs before any service is created.
        mServiceGraph = ((DaggerApplication) getApplication()).getObjectGraph()
            .plus(getServiceModules());
        mServiceGraph.inject(this);
    }

    @Override public void onDestroy() {
        // Dropped before super.onDestroy so the graph and its scoped instances can be collected.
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
