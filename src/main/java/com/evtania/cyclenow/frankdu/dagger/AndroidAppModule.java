package com.evtania.cyclenow.frankdu.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * A module for Android-specific dependencies which require a {@link android.content.Context} or
 * {@link android.app.Application} to create.
 */
@Module(
    library = true,
    complete = false,
    injects = {

    }
)
public class AndroidAppModule {

    // Assigned in DaggerApplication.onCreate before the graph is created. Both providers read it,
    // so using them earlier yields null or a NullPointerException.
    static Context sApplicationContext;

    @Provides
    @Singleton
    @ForApplication
    Context provideApplicationContext() {
        return sApplicationContext;
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) sApplicationContext.getSystemService(Context.LOCATION_SERVICE);
    }
}
