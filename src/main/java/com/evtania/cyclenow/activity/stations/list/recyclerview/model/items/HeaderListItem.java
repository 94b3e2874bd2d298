/*
 * Holds one section header of the station list: an id and Type fixed at construction, and a title
 * that setTitleDescription can replace later.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.model.items;

public class HeaderListItem implements ListItem {

    private String titleDescription;
    /**
     * Must be unique within one built list, because getId is the list item's unique ID.
     */
    private final long id;
    private final Type type;

    public HeaderListItem(long id, String titleDescription, Type type) {
        this.id = id;
        this.titleDescription = titleDescription;
        this.type = type;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        TRIP, FAVOURITE, NEARBY, MORE
    }
}
