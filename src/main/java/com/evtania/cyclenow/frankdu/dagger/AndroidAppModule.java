package com.evtania.cyclenow.frankdu.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.Module2;
import dagger.Provides2;

import javax.inject.Singleton2;

/**
 * A module for Android-specific dependencies which require a {@link android.content.Context} or
 * {@link android.app.Application} to create.
 */
@Module2(
    library = true,
    complete = false,
    injects = {

    }
)
public class AndroidAppModule {

    // Assigned in DaggerApplication.onCreate before the graph is created. Both providers read it,
    // so using them earlier yields null or a NullPointerException.
    static Context sApplicationContext;

    @Provides2
    @Singleton2
    @ForApplication
    Context provideApplicationContext() {
        return sApplicationContext;
    }

    @Provides2
    @Singleton2
    LocationManager provideLocationManager() {
        return (LocationManager) sApplicationContext.getSystemService(Context.LOCATION_SERVICE);
    }
}
