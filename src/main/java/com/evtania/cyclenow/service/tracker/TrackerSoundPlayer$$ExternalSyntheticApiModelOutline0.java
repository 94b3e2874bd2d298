package com.evtania.cyclenow.service.tracker;

import android.app.NotificationChannel;

public final class TrackerSoundPlayer$$ExternalSyntheticApiModelOutline0 {
    /**
     * Calls the NotificationChannel constructor, which needs API 26, from outside its callers.
     */
    public static NotificationChannel createChannel(final String id, final CharSequence name, final int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void placeholder() {
    }
}
