package com.evtania.cyclenow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.frankdu.dagger.DaggerApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import bikeshare.server.BikeShareStandInServer;

/**
 * The host side shared by the job tests and the start command: the stand-in bike-share server with
 * the app's settings pointed at it, the device's location, the launcher activity, and the looper.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the stand-in server on a free port and points the API and internet-check settings at it. */
    public static BikeShareStandInServer startServer() throws IOException {
        BikeShareStandInServer server = new BikeShareStandInServer(new File("stubs/data"));
        server.start(0);
        System.setProperty("cyclenow.api.host", server.getBaseUrl());
        System.setProperty("cyclenow.internet.check.host", "127.0.0.1");
        System.setProperty("cyclenow.internet.check.port", String.valueOf(server.getPort()));
        return server;
    }

    /** Grants location and notification permissions and makes (lat, lng) the last known fix. */
    public static void placeDevice(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, location);
        }
    }

    /** A singleton of the application's graph, as the app's own classes get it (see HostModule). */
    public static <T> T graph(Class<T> type) {
        return ((DaggerApplication) RuntimeEnvironment.getApplication()).getObjectGraph()
                .plus(new HostModule()).get(type);
    }

    /** Starts the launcher activity through its launcher intent, as the home screen does. */
    public static ActivityController<StationsActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StationsActivity.class, launcher).setup();
    }

    /** Runs the main looper while background work (fetches, async tasks) finishes. */
    public static void settle(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text of a view tree, one text view a line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        appendText(view, out);
        return out.toString();
    }

    private static void appendText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
