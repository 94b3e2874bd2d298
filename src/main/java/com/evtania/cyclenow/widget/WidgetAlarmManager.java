/*
 * Schedules and cancels an inexact hourly broadcast of the widget's auto-refresh intent. Both
 * methods build the same PendingIntent with ALARM_ID, so startAlarm can detect an existing alarm
 * and stopAlarm can cancel it.
 */
package com.evtania.cyclenow.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

class WidgetAlarmManager {
    private static final String TAG = WidgetAlarmManager.class.getSimpleName();

    private static final int ALARM_ID = 19997;
    private final Context context;
    private static final long INTERVAL_MS = AlarmManager.INTERVAL_HOUR;

    WidgetAlarmManager(Context context) {
        this.context = context;
    }

    void startAlarm() {
        Intent alarmIntent = CycleNowAppWidgetProvider.getIntentToUpdateWidgets(context);
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null; a match means the
        // alarm is still set. Extras are not compared, so a changed set of widget ids does not
        // reschedule.
        PendingIntent pending = PendingIntent.getBroadcast(context, ALARM_ID, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            // Alarm is already active
            return;
        }
        long startTime = getSomeLaterTime();

        pending = PendingIntent.getBroadcast(context, ALARM_ID, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        // RTC does not wake the device; the first run is about one hour from now, then roughly
        // hourly.
        getAlarmManager().setInexactRepeating(AlarmManager.RTC, startTime, INTERVAL_MS, pending);
    }

    void stopAlarm() {
        Intent alarmIntent = CycleNowAppWidgetProvider.getIntentToUpdateWidgets(context);
        PendingIntent pending = PendingIntent.getBroadcast(context, ALARM_ID, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        getAlarmManager().cancel(pending);
        // Cancelling the PendingIntent itself lets the next startAlarm see null from
        // FLAG_NO_CREATE and schedule again.
        pending.cancel();
    }

    private long getSomeLaterTime() {
        Calendar calendar = Calendar.getInstance();
        // INTERVAL_HOUR is 3,600,000 ms, well within int range, so the cast does not overflow.
        calendar.add(Calendar.MILLISECOND, (int) INTERVAL_MS);

        return calendar.getTimeInMillis();
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

}
