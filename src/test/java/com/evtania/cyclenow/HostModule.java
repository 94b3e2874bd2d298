package com.evtania.cyclenow;

import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.service.tracker.TrackerManager;

import dagger.Module;

/**
 * Lets the host read singletons of the application's graph (Dagger 1 only hands out types some
 * module lists in injects). Its adapter is written by hand, as the app's are: add a type in both.
 */
@Module(injects = {AppConfig.class, FavouritesManager.class, RemoteAppConfig.class, TrackerManager.class},
        complete = false, library = true)
public class HostModule {
}
