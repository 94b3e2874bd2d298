package com.evtania.cyclenow.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evtania.cyclenow.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        BikeShareStandInServer server = AppHost.startServer();
        try {
            String[] latLng = System.getProperty("location", "52.5200,13.4050").split(",");
            AppHost.placeDevice(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
            Activity activity = AppHost.launch().get();
            AppHost.settle(Integer.getInteger("settleSeconds", 8));
            show(activity);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== window: " + activity.getClass().getSimpleName());
        System.out.print(AppHost.visibleText(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                System.out.println("=== dialog");
                System.out.print(AppHost.visibleText(dialogDecor));
                Bitmap dialogBitmap = Bitmap.createBitmap(dialogDecor.getWidth(), dialogDecor.getHeight(), Bitmap.Config.ARGB_8888);
                dialogDecor.draw(new Canvas(dialogBitmap));
                new Canvas(bitmap).drawBitmap(dialogBitmap, (bitmap.getWidth() - dialogBitmap.getWidth()) / 2f,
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
}
