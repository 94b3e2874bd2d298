/*
 * Pairs a station with a label, a Category and an HTML availability summary for one entry in a
 * station list. The fields are package-private so the wrapper in this package can access them
 * directly. Callers fill the object through the four-argument constructor and read it through
 * getters.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import org.parceler.Parcel;

@Parcel
public class WearStationListItemDTO {

    WearStationDTO wearStationDTO;
    String label;
    Category category;
    String availabilitySummaryHtml;

    public WearStationListItemDTO(WearStationDTO wearStationDTO, String label, Category category, String availabilitySummaryHtml) {
        this.wearStationDTO = wearStationDTO;
        this.label = label;
        this.category = category;
        this.availabilitySummaryHtml = availabilitySummaryHtml;
    }

    //Parcelers NoArgsConstructor
    public WearStationListItemDTO(){}

    public WearStationDTO getWearStationDTO() {
        return wearStationDTO;
    }

    public String getLabel() {
        return label;
    }

    public Category getCategory() {
        return category;
    }

    public String getAvailabilitySummaryHtml() {
        return availabilitySummaryHtml;
    }

    /**
     * Constants cross the parcel by name and are looked up with Enum.valueOf, so renaming or
     * removing one makes reading a value written with the old name throw.
     */
    public enum Category {FAVOURITE, NEARBY, DEPARTURE, DESTINATION, DEPARTURE_TOOLTIP, DESTINATION_TOOLTIP}
}
