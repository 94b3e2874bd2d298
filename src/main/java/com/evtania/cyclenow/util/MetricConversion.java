/*
 * Converts between pixels and density-independent pixels. One pair of methods caches the density
 * factor in static fields on first use, and the other pair reads the display metrics on every
 * call.
 */
package com.evtania.cyclenow.util;

import android.content.Context;

public class MetricConversion {
    /**
     * Equals densityDpi / 160. A 480 dpi screen gives 3.0, so 10 dp becomes 30 px.
     */
    private static float pixelsPerOneDp;
    private static boolean isInitialised;

    /**
     * Blocks instantiation, so the class is used only through its static methods.
     */
    private MetricConversion() {
        throw new AssertionError();
    }

    private static void initialise(Context context) {
        // Set once, and later calls reuse it whatever context they pass in.
        pixelsPerOneDp = context.getResources().getDisplayMetrics().densityDpi / 160f;
        isInitialised = true;
    }

    public static float pxToDp(Context context, float px) {
        if (!isInitialised)
            initialise(context);
        return px / pixelsPerOneDp;
    }

    public static float dpToPx(Context context, float dp) {
        if (!isInitialised)
            initialise(context);
        return (dp * pixelsPerOneDp);
    }

    public static int getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float pxFromDp(final Context context, final float dp) {
        // Uses DisplayMetrics.density, the scale factor itself, and caches nothing.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
