/*
 * Supplies the map's info-window view for markers. One layout is inflated once in the constructor
 * and the same view is returned for every marker, with the marker's title set as plain text and
 * its snippet rendered as HTML.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.evtania.cyclenow.R;

class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final View contentView;

    CustomInfoWindowAdapter(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        this.contentView = layoutInflater.inflate(R.layout.info_window_content_station, null);
    }

    /**
     * A non-null view returned here replaces the whole default info window, including its frame,
     * so the map does not consult getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        String title = marker.getTitle();
        if (title != null) {
            tvTitle.setText(title);
        }

        TextView tvSnippet = (TextView) contentView.findViewById(R.id.snippet);
        String snippet = marker.getSnippet();
        if (snippet != null) {
            // Html.fromHtml lets the snippet carry markup such as line breaks or bold text.
            tvSnippet.setText(Html.fromHtml(snippet));
        }
        return contentView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
