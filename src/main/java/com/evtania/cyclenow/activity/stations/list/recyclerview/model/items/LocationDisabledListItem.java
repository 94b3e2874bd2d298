package com.evtania.cyclenow.activity.stations.list.recyclerview.model.items;

/**
 * Station list item indicating that location is disabled by user
 */
public class LocationDisabledListItem implements ListItem {

    private final boolean displayed;
    private final long id;

    public LocationDisabledListItem(long id, boolean displayed) {
        this.displayed = displayed;
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * StationsFetcher passes true only when the NEARBY list configuration is selected.
     */
    public boolean isDisplayed() {
        return displayed;
    }
}
