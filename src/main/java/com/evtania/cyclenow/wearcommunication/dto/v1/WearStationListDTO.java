/*
 * Holds a list of station entries together with a network id, with getters and setters for both.
 * The list reference is kept as passed, so later changes the caller makes to that list show
 * through this object.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class WearStationListDTO {

    /**
     * May be null; the wrapper keeps null distinct from an empty list.
     */
    List<WearStationListItemDTO> wearStationListItem;
    String networkId;

    //Parcelers NoArgsConstructor
    public WearStationListDTO(){}

    public WearStationListDTO(List<WearStationListItemDTO> wearStationListItem, String networkId) {
        this.wearStationListItem = wearStationListItem;
        this.networkId = networkId;
    }

    public List<WearStationListItemDTO> getWearStationListItem() {
        return wearStationListItem;
    }

    public void setWearStationListItem(List<WearStationListItemDTO> wearStationListItem) {
        this.wearStationListItem = wearStationListItem;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }
}
