/*
 * Holds the state a tracker notification is drawn from: the tracker configuration plus the
 * realtime and alert flags. The service builds a fresh, mutable instance from each intent and
 * passes it to the launcher and the alarm manager.
 */
package com.evtania.cyclenow.service.tracker;

class TrackerNotificationUIState {
    private TrackerConfiguration trackerConfiguration;
    private boolean realtime;
    private boolean alertUser;

    TrackerNotificationUIState() {
    }

    TrackerConfiguration getTrackerConfiguration() {
        return trackerConfiguration;
    }

    void setTrackerConfiguration(TrackerConfiguration trackerConfiguration) {
        this.trackerConfiguration = trackerConfiguration;
    }

    boolean isRealtime() {
        return realtime;
    }

    void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    boolean isAlertUser() {
        return alertUser;
    }

    void setAlertUser(boolean alertUser) {
        this.alertUser = alertUser;
    }
}
