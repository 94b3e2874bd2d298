package com.evtania.cyclenow.frankdu.dagger;

import dagger.ObjectGraph;

/** An interface for objects that hold a dependency injection object graph. */
public interface Injector {

    /**
     * Inject dependencies into the specified object using the appropriate object graph for the
     * narrowest scope.
     * <p/>
     * You should call this in your class's constructor or {@code onCreate()}.
     */
    void inject(Object object);


    /**
     * Gets the appropriate object graph for the narrowest scope. Useful if you want to keep your
     * injections modular.
     * <p/>
     * You should rarely need get the object graph, use
     * {@link #inject(Object)} instead.
     */
    ObjectGraph getObjectGraph();
}
