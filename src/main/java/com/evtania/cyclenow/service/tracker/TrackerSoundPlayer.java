package com.evtania.cyclenow.service.tracker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

public class TrackerSoundPlayer {
    private static final String TAG = TrackerSoundPlayer.class.getSimpleName();
    public static final int STREAM_TYPE = AudioManager.STREAM_MUSIC; // Use media stream

    private final AudioManager audioManager;
    private final TrackerManager trackerManager;
    private final Context context;
    private final TrackerDialogManager trackerDialogManager;

    public TrackerSoundPlayer(TrackerManager trackerManager, Context context, TrackerDialogManager trackerDialogManager) {
        this.trackerManager = trackerManager;
        this.context = context;
        this.trackerDialogManager = trackerDialogManager;
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns false without touching audio when loud alerts are off or headphones are connected.
     * The volume is saved only below max, and a NORMAL ringer mode at max volume is not saved over a
     * saved SILENT mode. That way a repeat call does not overwrite the original level or mode.
     */
    boolean enableRingerAndMaximizeVolumeLevel() {
        if (isAlertLoudlyDisabled()) {
            return false;
        }

        final int currentRingerMode = audioManager.getRingerMode();
        final int currentVolumeLevel = audioManager.getStreamVolume(STREAM_TYPE);
        final int maxVolume = audioManager.getStreamMaxVolume(STREAM_TYPE);
        if (currentRingerMode != AudioManager.RINGER_MODE_NORMAL || currentVolumeLevel != maxVolume
                || trackerManager.getPreviousRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            trackerManager.updatePreviousRingerMode(currentRingerMode);
        }
        // Leaving silent mode requires notification policy access. Without it, the ringer mode is
        // left as it is.
        if (currentRingerMode == AudioManager.RINGER_MODE_SILENT && isNotificationPolicyAccessGranted(context)) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }

        if (currentVolumeLevel != maxVolume) {
            trackerManager.updatePreviousVolumeLevel(currentVolumeLevel);
            Log.v(TAG, "Set max volume, saving original vol as: " + currentVolumeLevel);
        } // Only record if not max

        setStreamVolume(maxVolume);
        return true;
    }

    private boolean isAlertLoudlyDisabled() {
        return !trackerDialogManager.isAlertLoudlyEnabled()
                || audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }

    void restoreOriginalVolumeAndRingerMode() {
        final int previousVolume = trackerManager.getPreviousVolumeLevel();

        // -1 means no saved volume. It is written back after restoring, so a second call does not
        // apply the level again.
        if (previousVolume > -1 && !isAlertLoudlyDisabled()) {
            Log.d(TAG, "restore original vol to " + previousVolume);
            setStreamVolume(previousVolume);
            trackerManager.updatePreviousVolumeLevel(-1);
        }

        // Restore the ringer mode saved before it was switched to normal
        if (isNotificationPolicyAccessGranted(context)) {
            final int currentRingerMode = audioManager.getRingerMode();
            // Only NORMAL, the mode that enableRingerAndMaximizeVolumeLevel sets, is reverted to
            // the saved mode.
            if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL && !isAlertLoudlyDisabled()) {
                audioManager.setRingerMode(trackerManager.getPreviousRingerMode());
            }
        }
        // The saved mode is spent here, so it cannot hold back the save of a later tracking.
        trackerManager.updatePreviousRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    private void setStreamVolume(int volume) {
        // A refused volume change is logged and ignored instead of ending the caller's action.
        try {
            audioManager.setStreamVolume(STREAM_TYPE, volume, AudioManager.FLAG_PLAY_SOUND);
        }
        catch (SecurityException e)
        {
            Log.e(TAG, "Unable to set volume", e);
        }
    }

    public static boolean isNotificationPolicyAccessGranted(Context context) {
        // Before API 23 there is no policy access to grant, so it counts as granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.isNotificationPolicyAccessGranted();
        }
        return true;
    }

    int getRingerMode() {
        return audioManager.getRingerMode();
    }

    int getVolumeLevel() {
        return audioManager.getStreamVolume(STREAM_TYPE);
    }

    /**
     * Calls the NotificationChannel constructor, which needs API 26, from outside its callers.
     */
    public static NotificationChannel createChannel(final String id, final CharSequence name, final int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void placeholder() {
    }
}
