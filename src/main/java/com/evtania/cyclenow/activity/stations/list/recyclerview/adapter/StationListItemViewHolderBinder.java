/*
 * Fills a station row from its StationListItem: the name, free bikes and empty slots coloured by
 * StationListItemAdapter, an optional timestamp, an optional label, the electric icon and, when
 * AppConfig enables it, a favourite or plain background. StationListItemAdapter supplies colours,
 * timestamp support and formatting; configureNetwork sets it up at construction and can be called
 * again later. bind runs these steps in a fixed order for each row and skips a row that has no
 * station.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.citybikes.CityBikesConfig;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;

import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class StationListItemViewHolderBinder {

    private final Drawable star;
    private final Drawable recentlySearchedIcon;
    private final StationListItemAdapter stationListItemAdapter;
    private final AppConfig appConfig;

    public StationListItemViewHolderBinder(Context context, StationListItemAdapter stationListItemAdapter, AppConfig appConfig) {
        this.stationListItemAdapter = stationListItemAdapter;
        this.appConfig = appConfig;
        star = ContextCompat.getDrawable(context, R.drawable.ic_star_grey_500_18dp);
        recentlySearchedIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_grey_500_18dp);
        // Sets the time zone on the shared static CityBikesConfig.DATE_FORMAT, which changes it
        // for every user of that format, not just this binder.
        CityBikesConfig.DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        stationListItemAdapter.configureNetwork();
    }

    /**
     * Lets the owner repeat the adapter's network setup after construction.
     */
    void configureNetwork() {
        stationListItemAdapter.configureNetwork();
    }

    public void bind(StationListItemViewHolder stationListItemViewHolder, StationListItem stationListItem) {
        Station station = stationListItem.getStation();
        // A row without a station is left untouched, so its views keep what they showed before.
        if (station == null) {
            return;
        }

        bindStationTitle(stationListItemViewHolder, station);
        bindAvailability(stationListItemViewHolder, station);
        bindTimestamp(stationListItemViewHolder, station);
        bindMetaData(stationListItemViewHolder, stationListItem);
        bindBackground(stationListItemViewHolder, stationListItem);
    }

    private void bindStationTitle(StationListItemViewHolder stationListItemViewHolder, Station station) {
        stationListItemViewHolder.stationTitle.setText(station.getName());
    }

    /**
     * Free bikes are always shown, empty slots only when the station reports them. Each count is
     * coloured with getColor, e.g. 5 empty slots sets the text "5" in getColor(5).
     */
    private void bindAvailability(StationListItemViewHolder viewHolder, Station station) {
        viewHolder.bikesAvailable.setText(String.valueOf(station.getFreeBikes()));
        viewHolder.bikesAvailable.setTextColor(stationListItemAdapter.getColor(station.getFreeBikes()));

        Integer emptySlots = station.getEmptySlots();
        if (emptySlots != null) {
            viewHolder.parkingAvailable.setText(String.valueOf(emptySlots));
            viewHolder.parkingAvailable.setTextColor(stationListItemAdapter.getColor(emptySlots));
        }

        // A null slot count removes both the number and its legend from the layout. Visibility is
        // written only when it differs, and the legend always takes the number's visibility.
        int visibility = (emptySlots != null) ? View.VISIBLE : View.GONE;
        if (viewHolder.parkingAvailable.getVisibility() != visibility) {
            viewHolder.parkingAvailable.setVisibility(visibility);
            viewHolder.parkingAvailableLegend.setVisibility(visibility);
        }
    }

    private void bindTimestamp(StationListItemViewHolder viewHolder, Station station) {
        // Networks whose adapter does not support timestamps hide the field entirely. Otherwise
        // the field is made visible again, because a recycled row may have hidden it.
        if (!stationListItemAdapter.isTimestampSupported()) {
            viewHolder.timestamp.setVisibility(View.GONE);
            return;
        }

        viewHolder.timestamp.setVisibility(View.VISIBLE);
        String timestamp = stationListItemAdapter.getTimestamp(station);
        viewHolder.timestamp.setText(timestamp);
    }

    private void bindBackground(StationListItemViewHolder viewHolder, StationListItem stationListItem) {
        // With coloured lists turned off the background is never touched. With them on, favourites
        // get fav_ripple and every other row gets white_ripple, which also resets recycled rows.
        if (appConfig.isStopListColored()) {
            if (stationListItem.isFavourite()) {
                viewHolder.stationItemLayout.setBackground(ContextCompat.getDrawable(viewHolder.stationItemLayout.getContext(), R.drawable.fav_ripple));
            } else {
                viewHolder.stationItemLayout.setBackground(ContextCompat.getDrawable(viewHolder.stationItemLayout.getContext(), R.drawable.white_ripple));
            }
        }
    }

    private void bindMetaData(StationListItemViewHolder viewHolder, StationListItem stationListItem) {
        // A blank label (null, empty or whitespace only) removes the label view from the layout.
        if (StringUtils.isNotBlank(stationListItem.getLabel())) {
            viewHolder.stationLabel.setText(stationListItem.getLabel());
            viewHolder.stationLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stationLabel.setVisibility(View.GONE);
        }

        Station station = stationListItem.getStation();
        // Only electric BikeShareTorontoStation rows show the electric icon; every other row hides
        // it. INVISIBLE keeps its space so the row layout does not shift.
        if (station instanceof BikeShareTorontoStation) {
            boolean isElectric = ((BikeShareTorontoStation) station).isElectric();
            viewHolder.electricIcon.setVisibility(isElectric ? View.VISIBLE : View.INVISIBLE);
        } else {
            viewHolder.electricIcon.setVisibility(View.INVISIBLE);
        }
    }
}
