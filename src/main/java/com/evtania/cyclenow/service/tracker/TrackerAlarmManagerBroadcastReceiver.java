/*
 * Wakes the tracker on each alarm. It starts the foreground service, then forwards the alarm
 * intent, with its action unchanged, to TrackerNotificationService under the wake lock that
 * startWakefulService holds.
 */
package com.evtania.cyclenow.service.tracker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.evtania.cyclenow.firebase.crash.CrashReporter;

/**
 * For alarms configured to trigger the refresh of prediction notifications.
 */
public class TrackerAlarmManagerBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), TrackerNotificationService.class.getName());
        // A failure while starting either service is reported rather than crashing the receiver,
        // and the result code is still set to OK.
        try {
            TrackerForegroundService.start(context);
            startWakefulService(context, (intent.setComponent(comp)));
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        setResultCode(Activity.RESULT_OK);
    }
}
