/*
 * Connects a StationListItemViewHolder to its row layout. bind looks up eight views by id and
 * assigns them to the holder's package-visible fields. The layout root and the electric icon are
 * stored as plain View, and the rest are cast to their field's type with castView. A missing id
 * makes findRequiredView fail with an error that names the field from the quoted description.
 * unbind nulls all eight fields, so the holder no longer refers to the views.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;

public class StationListItemViewHolder$$ViewBinder<T extends StationListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row root is only needed as a View, because its background is swapped by
        // bindBackground.
        view = finder.findRequiredView(source, R.id.station_item_layout, "field 'stationItemLayout'");
        target.stationItemLayout = view;
        view = finder.findRequiredView(source, R.id.station_title, "field 'stationTitle'");
        target.stationTitle = finder.castView(view, R.id.station_title, "field 'stationTitle'");
        view = finder.findRequiredView(source, R.id.bikes_available, "field 'bikesAvailable'");
        target.bikesAvailable = finder.castView(view, R.id.bikes_available, "field 'bikesAvailable'");
        view = finder.findRequiredView(source, R.id.parking_available, "field 'parkingAvailable'");
        target.parkingAvailable = finder.castView(view, R.id.parking_available, "field 'parkingAvailable'");
        view = finder.findRequiredView(source, R.id.parking_available_legend, "field 'parkingAvailableLegend'");
        target.parkingAvailableLegend = finder.castView(view, R.id.parking_available_legend, "field 'parkingAvailableLegend'");
        view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
        target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
        view = finder.findRequiredView(source, R.id.station_label, "field 'stationLabel'");
        target.stationLabel = finder.castView(view, R.id.station_label, "field 'stationLabel'");
        // Stored uncast, because StationListItemViewHolderBinder only changes its visibility.
        view = finder.findRequiredView(source, R.id.electric_icon, "field 'electricIcon'");
        target.electricIcon = view;
    }

    @Override
    public void unbind(T target) {
        target.stationItemLayout = null;
        target.stationTitle = null;
        target.bikesAvailable = null;
        target.parkingAvailable = null;
        target.parkingAvailableLegend = null;
        target.timestamp = null;
        target.stationLabel = null;
        target.electricIcon = null;
    }
}
