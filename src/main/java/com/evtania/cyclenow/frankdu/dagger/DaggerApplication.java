package com.evtania.cyclenow.frankdu.dagger;

import android.app.Application;
import android.util.Log;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link Application} base class for building a dependency graph via Dagger. Add your
 * application-specific modules via {@link #getAppModules()}.
 */
public abstract class DaggerApplication extends Application implements Injector {

    /**
     * Root graph. It is null until onCreate builds it, so earlier inject calls throw.
     */
    private ObjectGraph mObjectGraph;

    @Override public void onCreate() {
        long st = System.currentTimeMillis();

        super.onCreate();
        final List<Object> appModules = new ArrayList<>();

        // Configure object graph for Android-specific modules.
        final AndroidAppModule androidModule = new AndroidAppModule();
        // Must be set before the graph is created and this object injected, because both
        // AndroidAppModule providers read this static.
        AndroidAppModule.sApplicationContext = getApplicationContext();
        // The Android module goes first, and subclass modules are appended after it.
        appModules.add(androidModule);

        // Append custom app-specific modules set by subclasses.
        appModules.addAll(getAppModules());

        // Initialize the object graph.
        mObjectGraph = ObjectGraph.create(appModules.toArray());
        // Fills this application's own @Inject fields, after super.onCreate.
        mObjectGraph.inject(this);

        // Logs graph setup time in milliseconds.
        Log.i("perf", "Dagger Application: " + (System.currentTimeMillis()-st));
    }

    @Override public void inject(final Object o) {
        mObjectGraph.inject(o);
    }

    @Override public ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    /** A list of app-specific dependency injection modules. */
    protected abstract List<Object> getAppModules();
}
