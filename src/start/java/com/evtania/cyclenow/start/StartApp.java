package com.evtania.cyclenow.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.cyclenow.activity.stations.StationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import bikeshare.server.BikeShareStandInServer;

/**
 * Starts the app in its host, Robolectric: the application from the manifest, the stand-in
 * bike-share server with the API setting pointed at it, the device at the location given by
 * -Dlocation=LAT,LNG, and the launcher activity. Prints the visible text of the window and of
 * any dialog and writes target/start.png. Not a test: it asserts nothing (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BikeShareStandInServer server = new BikeShareStandInServer(new File("stubs/data"));
        server.start(0);
        System.setProperty("cyclenow.api.host", server.getBaseUrl());
        System.setProperty("cyclenow.internet.check.host", "127.0.0.1");
        System.setProperty("cyclenow.internet.check.port", String.valueOf(server.getPort()));
        try {
            placeDevice(System.getProperty("location", "52.5200,13.4050"));
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<StationsActivity> controller =
                    Robolectric.buildActivity(StationsActivity.class, launcher).setup();
            settle(Integer.getInteger("settleSeconds", 8));
            show(controller.get());
        } finally {
            server.stop();
        }
    }

    private static void placeDevice(String latLng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        String[] parts = latLng.split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, location);
        }
    }

    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== window: " + activity.getClass().getSimpleName());
        printText(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== dialog");
                View dialogDecor = dialog.getWindow().getDecorView();
                printText(dialogDecor);
                Bitmap dialogBitmap = Bitmap.createBitmap(dialogDecor.getWidth(), dialogDecor.getHeight(), Bitmap.Config.ARGB_8888);
                dialogDecor.draw(new Canvas(dialogBitmap));
                new Canvas(bitmap).drawBitmap(dialogBitmap,
                        (bitmap.getWidth() - dialogBitmap.getWidth()) / 2f,
                        (bitmap.getHeight() - dialogBitmap.getHeight()) / 2f, null);
            }
        }
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
