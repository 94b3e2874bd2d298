/*
 * Vibrates the device once for 100 ms through the system Vibrator service; if that service is
 * unavailable, vibrateQuick does nothing.
 */
package com.evtania.cyclenow.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {

    private static final int DURATION_MS_QUICK = 100;

    public VibratorHelper(Context context) {
        this.context = context;
    }

    private final Context context;

    public void vibrateQuick() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(DURATION_MS_QUICK);
        }
    }
}
