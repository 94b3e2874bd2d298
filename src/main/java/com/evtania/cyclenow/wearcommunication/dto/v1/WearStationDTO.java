package com.evtania.cyclenow.wearcommunication.dto.v1;

import org.parceler.Parcel;

/**
 * One station as sent to the watch. Note the constructor takes longitude before latitude.
 * Fields stay package-private for WearStationDTO$$Parcelable.
 */
@Parcel
public class WearStationDTO {

    String id;
    int freeBikes;
    int emptySlots;
    String name;
    double longitude;
    double latitude;
    String timestamp;

    //Parcelers NoArgsConstructor
    public WearStationDTO(){}

    public WearStationDTO(String id, int freeBikes, int emptySlots, String name, double longitude, double latitude, String timestamp) {
        this.id = id;
        this.freeBikes = freeBikes;
        this.emptySlots = emptySlots;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public int getFreeBikes() {
        return freeBikes;
    }

    public int getEmptySlots() {
        return emptySlots;
    }
}
