/*
 * Runs a foreground service whose ongoing notification keeps station tracking running in the
 * background, and holds one shared MediaPlayer for alert sounds. Callers use the static start()
 * and stop() helpers, which send an intent with one of two actions to onStartCommand. The start
 * action posts the notification through startForeground. The stop action removes the notification,
 * stops the service and frees the player. The static IS_SERVICE_RUNNING flag is set in
 * onStartCommand and read by start() to skip a second launch, while playSound and stopSound work
 * on the static player directly.
 */
package com.evtania.cyclenow.service.tracker;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

/**
 * Start and Stop service based on intent sent to it.
 */
public class TrackerForegroundService extends Service{

	private static final String TAG = "TrackerForegroundSvc";

	public static boolean CRITICAL_ALERT_ACKNOWLEDGED = true; //by default any alarm has been acknowledged since it's not playing.
	/**
	 * Set true when the start action arrives and false on the stop action. Being static, it lasts
	 * only as long as the process.
	 */
	private static boolean IS_SERVICE_RUNNING;

	/**
	 * Shared by playSound, stopSound and the stop action. releasePlayer nulls it after freeing it,
	 * so at most one player is held at a time.
	 */
	public static MediaPlayer mediaPlayer;

	/**
	 * Notification id passed to startForeground, which does not accept 0.
	 */
	private static final int FOREGROUND_SERVICE = 8563;

	interface ACTION {
		String START_FOREGROUND_ACTION = "com.evtania.cyclenow.startForeground";
		String STOP_FOREGROUND_ACTION = "com.evtania.cyclenow.stopForeground";
	}

	@Override
	public void onCreate(){
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		if(intent == null){
			//the service has been restarted by the system with a 'null' intent since
			//onStartCommand() implementation returns START_STICKY; do nothing for now
			return START_NOT_STICKY;
		}
		String action = intent.getAction();
		// An intent without an action is reported as an error, and the system is told not to
		// recreate the service for it.
		if(action == null){
			CrashReporter.report(new IllegalStateException("Action was null"));
			return START_NOT_STICKY;
		}
		// Any other action matches neither branch and only returns START_STICKY.
		if(action.equals(ACTION.START_FOREGROUND_ACTION)){
			IS_SERVICE_RUNNING = true;
			Log.i(TAG, "Received Start Foreground Intent ");
			startForegroundWithNotification();
		}else if(action.equals(ACTION.STOP_FOREGROUND_ACTION)){
			Log.i(TAG, "Received Stop Foreground Intent");
			IS_SERVICE_RUNNING = false;
			// Passing true also removes the ongoing notification before the service stops itself.
			stopForeground(true);
			stopSelf();
			releasePlayer();
		}

		return START_STICKY;
	}

	public static void playSound(Context context, int rawFileName, boolean loudly){
		// Releasing first means a call made while a sound is playing cuts that sound off and
		// starts the new one.
		releasePlayer();
		mediaPlayer = MediaPlayer.create(context, rawFileName);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// When loudly is true the sound repeats until stopSound is called; otherwise it plays
		// once.
		mediaPlayer.setLooping(loudly);
		mediaPlayer.start();
	}

	public static void stopSound(){
		CRITICAL_ALERT_ACKNOWLEDGED = true; //user listened to critical alert, stopping it.
		if(mediaPlayer != null){
			mediaPlayer.stop();
			releasePlayer();
		}
	}

	private void startForegroundWithNotification(){

		PendingIntent cancelPendingIntent;
		Intent backgroundTrackerIntent;
		backgroundTrackerIntent = new Intent(this, TrackerNotificationService.class);
		backgroundTrackerIntent.setAction("com.evtania.cyclenow.service.action.ACTION_CANCEL_TRACKER_NOTIFICATION");
		// Request code 424 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
		// same code, so only the latest cancel action is live. The Cancel button targets
		// TrackerNotificationService, not this service.
		cancelPendingIntent = PendingIntent.getService(this, 424, backgroundTrackerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
		NotificationCompat.Action cancelActionCompat = new NotificationCompat.Action.Builder(R.drawable.ic_close_grey_500_18dp, getString(R.string.cancel),
			cancelPendingIntent).build();

		String notificationText = getString(R.string.tracker_notification_foreground_content_text);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(notificationText);

		Notification notification = new NotificationCompat.Builder(this, "station_tracking_bg_status")
			.setContentTitle(getString(R.string.tracker_notification_foreground_content_title))
			.setTicker(getString(R.string.tracker_notification_foreground_ticker))
			.setContentText(notificationText)
			.setSmallIcon(R.drawable.ic_sync_white_18dp)
			.setPriority(Notification.PRIORITY_MIN)
			.setOngoing(true)
			.setStyle(bigTextStyle)
			.addAction(cancelActionCompat)
			.build();

		startForeground(FOREGROUND_SERVICE, notification);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i(TAG, "onDestroy");
	}

	public static void start(Context context) {
		if(IS_SERVICE_RUNNING){
			Log.d(TAG, "Service already running");
			return;
		}
		// startForegroundService requires the service to call startForeground soon after it
		// starts. The start action does this in onStartCommand.
		ContextCompat.startForegroundService(context, new Intent(context, TrackerForegroundService.class).setAction(ACTION.START_FOREGROUND_ACTION));
	}

	public static void stop(Context context) {
		// A plain startService is enough here because the stop action never calls startForeground.
		context.startService(new Intent(context, TrackerForegroundService.class).setAction(ACTION.STOP_FOREGROUND_ACTION));
	}

	private static void releasePlayer(){
		if(mediaPlayer == null){
			return;
		}
		mediaPlayer.release();
		mediaPlayer = null;
	}

}
