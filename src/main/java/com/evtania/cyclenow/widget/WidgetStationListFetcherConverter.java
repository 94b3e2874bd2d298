/*
 * Widget variant of the shared station fetch-and-convert logic. The base class does the fetching,
 * locating and conversion. This class adds an analytics event on each received list and a config
 * that follows the widget's favourite-list setting.
 */
package com.evtania.cyclenow.widget;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.util.AbstractStationListFetcherConverter;

import java.util.List;

public class WidgetStationListFetcherConverter extends AbstractStationListFetcherConverter {
    public static final String TAG = WidgetStationListFetcherConverter.class.getSimpleName();

    public WidgetStationListFetcherConverter(StationsFetcher stationsFetcher, LocationHelperSyncImpl locationHelperSync, StationListItemAdapter stationListItemAdapter, AppConfig appConfig, Context context) {
        super(stationsFetcher, locationHelperSync, stationListItemAdapter, appConfig, context);
    }

    @Override
    public void onReceivedStationListItems(final List<StationListItem> stationListItems) {
        // The list itself is not used here; WidgetRemoteViewsFactory keeps the list returned by
        // fetchAndCallOnReceiveWithFiltered.
        GoogleAnalyticsHelper.trackEvent("refresh_widget_data");
    }

    @Override
    public Config getConfig() {
        // A new Config is built on every call, so a change to the favourite-list mode takes effect
        // on the next fetch.
        return new Config(false, CycleNowAppWidgetProvider.isFavouriteListMode(context));
    }
}
