/*
 * Holds the values read from one wear message; MessageDeserializer sets stationId and, depending
 * on the subject, at most one of isRealtime and minutesForTimer.
 */
package com.evtania.cyclenow.wearcommunication.messages;

/**
 * Values from the wear device.
 */
public class MessageValues {

    private String stationId;

    private Integer minutesForTimer;

    /**
     * Boxed types let null mean that the message carried no value, which the deserializer also
     * produces from the text "null".
     */
    private Boolean isRealtime;

    /**
     * Primitive, so it is false unless set; the deserializer never sets it.
     */
    private boolean maximizeVolume;

    public MessageValues() {
    }


    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public Integer getMinutesForTimer() {
        return minutesForTimer;
    }

    public void setMinutesForTimer(Integer minutesForTimer) {
        this.minutesForTimer = minutesForTimer;
    }

    public Boolean getIsRealtime() {
        return isRealtime;
    }

    public void setIsRealtime(Boolean isRealtime) {
        this.isRealtime = isRealtime;
    }

    public void setMaximizeVolume(boolean maximizeVolume) {
        this.maximizeVolume = maximizeVolume;
    }

    public boolean isMaximizeVolume() {
        return maximizeVolume;
    }
}
