/*
 * Holds one tracker's settings and the station counts captured when tracking began, and converts
 * them to and from Intent extras. serializeIntent and deserialize use the same extra keys, so a
 * configuration written by one is read back by the other. The setters store values as given, with
 * no checks.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.Intent;

/**
 * Stores information about what had been passed into the Tracker via the channels such as activities, intents, etc.
 */
class TrackerConfiguration {

    public String getStationId() {
        return stationId;
    }

    /**
     * The id is copied from Station.getId when tracking begins.
     */
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Chooses which count the tracker watches. It is stored in extras by constant name and
     * restored with valueOf.
     */
    enum AvailabilityType {
        DOCKS,
        BIKES,
        ELECTRIC_BIKES
    }

    private String stationId;
    /**
     * Boxed so it can stay null when no trigger minute was chosen.
     */
    private Integer triggerMinute;
    private AvailabilityType availabilityType;
    private boolean alertLoudly;
    /**
     * These three counts are the station's numbers at the moment tracking began, kept for
     * comparison with later values.
     */
    private int originalFreeBikes;
    private int originalFreeDocks;
    private int originalFreeElectricBikes;

    Integer getTriggerMinute() {
        return triggerMinute;
    }

    void setTriggerMinute(Integer triggerMinute) {
        this.triggerMinute = triggerMinute;
    }

    AvailabilityType getAvailabilityType() {
        return availabilityType;
    }

    void setAvailabilityType(AvailabilityType availabilityType) {
        this.availabilityType = availabilityType;
    }

    boolean isAlertLoudly() {
        return alertLoudly;
    }

    void setAlertLoudly(boolean alertLoudly) {
        this.alertLoudly = alertLoudly;
    }

    int getOriginalFreeBikes() {
        return originalFreeBikes;
    }

    int getOriginalFreeElectricBikes() {
        return originalFreeElectricBikes;
    }

    void setOriginalFreeElectricBikes(int originalFreeElectricBikes) {
        this.originalFreeElectricBikes = originalFreeElectricBikes;
    }

    int getOriginalFreeDocks() {
        return originalFreeDocks;
    }

    void setOriginalFreeBikes(int originalFreeBikes) {
        this.originalFreeBikes = originalFreeBikes;
    }

    void setOriginalFreeDocks(int originalFreeDocks) {
        this.originalFreeDocks = originalFreeDocks;
    }

    /**
     * Writes every field under its own key. The availability type must be set, because its name is
     * read with toString.
     */
    static void serializeIntent(Intent intent, TrackerConfiguration data) {
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_STATION_ID", data.getStationId());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ALERT_LOUDLY", data.isAlertLoudly());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_TRIGGER_MINUTE", data.getTriggerMinute());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_AVAILABILITY_TYPE", data.getAvailabilityType().toString());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_DOCKS", data.getOriginalFreeDocks());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_BIKES", data.getOriginalFreeBikes());
        intent.putExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_ELECTRIC_BIKES", data.getOriginalFreeElectricBikes());
    }

    /**
     * Builds a fresh configuration from the extras of an intent that serializeIntent filled.
     */
    public static TrackerConfiguration deserialize(final Intent intent) {
        final TrackerConfiguration trackerConfiguration = new TrackerConfiguration();
        // Missing extras fall back to defaults: loud alerting is on, and the trigger minute and
        // all three original counts become -1. A -1 read back therefore means that extra was
        // absent.
        trackerConfiguration.setAlertLoudly(intent.getBooleanExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ALERT_LOUDLY", true));
        trackerConfiguration.setStationId(intent.getStringExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_STATION_ID"));
        trackerConfiguration.setTriggerMinute(intent.getIntExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_TRIGGER_MINUTE", -1));

        trackerConfiguration.setOriginalFreeBikes(intent.getIntExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_BIKES", -1));
        trackerConfiguration.setOriginalFreeDocks(intent.getIntExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_DOCKS", -1));
        trackerConfiguration.setOriginalFreeElectricBikes(intent.getIntExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_ORIGINAL_FREE_ELECTRIC_BIKES", -1));

        // valueOf needs the exact constant name that serializeIntent wrote, for example "BIKES". A
        // missing or unknown name makes it throw.
        trackerConfiguration.setAvailabilityType(AvailabilityType.valueOf(intent.getStringExtra("com.evtania.cyclenownow.service.extra.EXTRA_PARAM_AVAILABILITY_TYPE")));

        return trackerConfiguration;
    }
}
