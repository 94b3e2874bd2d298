/*
 * Application class that starts the ads, analytics and Paper storage libraries on creation and
 * hands the object graph its single module. MultiDex is set up in attachBaseContext, which Android
 * calls before onCreate.
 */
package com.evtania.cyclenow.dagger.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.frankdu.dagger.DaggerApplication;

import io.paperdb.Paper;

import java.util.Collections;
import java.util.List;

public class CycleNowApplication extends DaggerApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(getApplicationContext());

        GoogleAnalyticsHelper.initialize(this.getApplicationContext());

        // allow paper db to manage its own database
        Paper.init(this);
    }

    @Override
    protected List<Object> getAppModules() {
        return Collections.singletonList(new CycleNowModule());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here, right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }
}
