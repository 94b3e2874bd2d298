package com.evtania.cyclenow.activity.stations.list.recyclerview.model.items;

/**
 * An item in the list view
 */
public interface ListItem {

    /**
     * Returns unique ID for this list item
     */
    long getId();
}
