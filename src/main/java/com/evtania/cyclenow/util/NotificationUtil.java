/*
 * Posts error notifications on their own channel, which open StationsActivity when tapped, and
 * shows simple one-button alert dialogs. showErrorNotification builds the notification through
 * createErrorNotification, which registers the channel first. The finished notification is then
 * posted through NotificationManagerCompat under the id the caller gives.
 */
package com.evtania.cyclenow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;

public class NotificationUtil {

    private static Notification createErrorNotification(Context context, String title, String message, Intent cancelIntent) {

        Intent startIntent = new Intent(context, StationsActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means all error notifications share one
        // PendingIntent for this activity. FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Must match the channel id registered in createErrorNotificationChannel.
        final String NOTIFICATION_CHANNEL_ID = "station_tracking_error";
        // Registered before building, so the channel exists when the notification is posted on API
        // 26 and later.
        createErrorNotificationChannel(context);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // setCategory and setPriority return the same builder, so this variable and
        // notificationBuilder are one object. The priority only takes effect before API 26, where
        // there are no channels.
        NotificationCompat.Builder notificationBuilderWearable = notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE).setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Cancel action
        if (cancelIntent != null) {
            // The cancel action starts a service. FLAG_CANCEL_CURRENT replaces any earlier service
            // PendingIntent that has request code 0. showErrorNotification passes null, so its
            // notifications have no cancel action.
            PendingIntent cancelPendingIntent = PendingIntent.getService(context, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
            NotificationCompat.Action cancelAction = new NotificationCompat.Action.Builder(R.mipmap.ic_launcher, context.getString(R.string.cancel), cancelPendingIntent).build();
            notificationBuilderWearable.addAction(cancelAction);

            // Adding the action to a WearableExtender as well makes it appear on paired wearables.
            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender().addAction(cancelAction);
            notificationBuilderWearable.extend(wearableExtender);
        }

        return notificationBuilderWearable.build();
    }

    private static void createErrorNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                CharSequence name = context.getString(R.string.notification_channel_station_tracking_error);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The id is the same string as NOTIFICATION_CHANNEL_ID. Both must change together.
                NotificationChannel channel = new NotificationChannel("station_tracking_error", name, importance);
                channel.enableVibration(true);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static void showErrorNotification(Context context, String title, String message, int errorNotificationId) {
        Notification notification = createErrorNotification(context, title, message, null);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Posting again with the same id replaces the notification if it is still showing.
        notificationManager.notify(errorNotificationId, notification);
    }

    /**
     * The only button dismisses the dialog. The caller gets no result back.
     */
    public static void showGenericDialog(Activity context, String title, String message) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
