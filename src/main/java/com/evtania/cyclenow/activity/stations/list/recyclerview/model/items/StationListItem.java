/*
 * Wraps one station row of the list: an id, Category and visibility flag fixed at construction,
 * plus a label and Station that the setters can replace. The is* checks work out the row's role
 * from the category alone, and a null category makes every one of them false. The tooltip
 * categories count as departure or destination as well as tooltips, so isRoutePlanningRelated is
 * true for all four route categories.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.model.items;

import com.evtania.cyclenow.api.common.Station;

/**
 * A station list item
 */
public class StationListItem implements ListItem {

    private final long id;
    private final Category category; //Type of station e.g. favourites or nearby
    private final boolean visible;
    private String label;
    private Station station;

    public StationListItem(long id, Category category, boolean visible, String label, Station station) {
        this.id = id;
        this.category = category;
        this.visible = visible;
        this.label = label;
        this.station = station;
    }

    public Station getStation() {
        return station;
    }

    @Override
    public long getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Indicates whether the station item came from favourites list.
     * If not, it would be shown in nearby stations list
     */
    public boolean isFavourite() {
        return category != null && category == Category.FAVOURITE;
    }

    public boolean isDeparture() {
        // DEPARTURE_TOOLTIP also counts, so a tooltip row reports both isDeparture and
        // isRoutePlanTooltip as true.
        return category != null && (category == Category.DEPARTURE || category == Category.DEPARTURE_TOOLTIP);
    }

    public boolean isDestination() {
        return category != null && (category == Category.DESTINATION || category == Category.DESTINATION_TOOLTIP);
    }

    public boolean isRoutePlanningRelated() {
        return isDeparture() || isDestination();
    }

    /**
     * Builds a new item with the same id, label and Station object, but with category FAVOURITE
     * and visible set to true. This item is left unchanged.
     */
    public StationListItem copyAsFavourite() {
        return new StationListItem(id, Category.FAVOURITE, true, label, station);
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public boolean isRoutePlanTooltip() {
        return category != null && (category == Category.DEPARTURE_TOOLTIP || category == Category.DESTINATION_TOOLTIP);
    }

    public enum Category {
        FAVOURITE, NEARBY, DEPARTURE, DESTINATION, DEPARTURE_TOOLTIP, DESTINATION_TOOLTIP
    }
}
