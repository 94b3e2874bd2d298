/*
 * Supplies the rows of a station-list home-screen widget, one factory per widget id, and turns
 * each StationListItem into a RemoteViews row. The host calls onDataSetChanged to reload the list,
 * then getCount and getViewAt to draw rows. Reloads are throttled to one per second per factory,
 * and each reload broadcasts a refresh-complete action to CycleNowAppWidgetProvider. A static
 * timestamp of the latest reload in the process lets other code, through
 * isNotTooSoonToRefreshList, avoid asking for another reload too soon.
 */
package com.evtania.cyclenow.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is per-appwidget provider
 */
class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = WidgetRemoteViewsFactory.class.getSimpleName();
    /**
     * Extra key under which a tapped row's station id is passed in its fill-in intent.
     */
    private static final String PARAM_STATION_ID = "PARAM_STATION_ID";

    private final boolean fullScreenWidgetEnabled;
    private final int appWidgetId;
    private final Context context;
    private final WidgetStationListFetcherConverter widgetStationListFetcherConverter;
    private final StationListItemAdapter stationListItemAdapter;

    private List<StationListItem> stationListItems;

    /**
     * Static, so it records the latest refresh by any factory in the process, across all widget
     * ids. Starting at 0 lets the first refresh through.
     */
    private static long DATA_SET_CHANGED_TIMESTAMP = 0;
    /**
     * Per factory, so each widget id keeps its own throttle window. Starting at 0 lets the first
     * refresh through.
     */
    private long lastRefreshTimestamp = 0;
    private static final long DATA_SET_REFRESH_LIMIT_MS = 1000;

    WidgetRemoteViewsFactory(final Context context,
                             final Intent intent,
                             final WidgetStationListFetcherConverter widgetStationListFetcherConverter,
                             final StationListItemAdapter stationListItemAdapter) {
        this.context = context;
        this.stationListItemAdapter = stationListItemAdapter;
        this.widgetStationListFetcherConverter = widgetStationListFetcherConverter;
        // A missing extra yields INVALID_APPWIDGET_ID, and that value is then what the
        // refresh-complete broadcast carries.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        fullScreenWidgetEnabled = intent.getBooleanExtra("appWidgetFullScreenEnabled", false);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Strict greater-than: with the last reload at 10,000 ms, calls at 10,800 or 11,000 are
        // skipped, and a call at 11,001 reloads. A skipped call keeps the previous list, so the
        // host redraws old rows.
        if(System.currentTimeMillis() - lastRefreshTimestamp > DATA_SET_REFRESH_LIMIT_MS) {
            // Written before the fetch, so the throttle window starts when the reload starts, not
            // when it ends.
            DATA_SET_CHANGED_TIMESTAMP = System.currentTimeMillis();
            lastRefreshTimestamp = DATA_SET_CHANGED_TIMESTAMP;
            this.stationListItems = widgetStationListFetcherConverter.fetchAndCallOnReceiveWithFiltered();
            // Sent only after stationListItems is replaced, so the provider is notified once the
            // new list is in place.
            broadcastRefreshComplete();
            Log.v(TAG, "Refreshed data list");
        } else {
            Log.v(TAG, "Too soon to refresh data list.");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Zero until the first reload has stored a list.
        return stationListItems == null ? 0 : stationListItems.size();
    }

    @Override
    public RemoteViews getViewAt(final int position) {
        if(stationListItems == null) {
            return null;
        }

        // Guards against the host asking for a row beyond the current list; the index is logged
        // and no row is returned.
        if(position >= stationListItems.size()) {
            CrashReporter.log(String.format("Bad number stop list items in widget. Requesting index %s with list of size %s", position, stationListItems.size()));
            return null;
        }

        StationListItem stationListItem = stationListItems.get(position);
        // The theme is read for each row, so rows built after a theme change use the new layout.
        RemoteViews view = new RemoteViews(context.getPackageName(),
                AppConfig.isDarkModeTheme(context) ? R.layout.list_item_station_widget_dark : R.layout.list_item_station_widget_light);
        bindAllText(view, stationListItem);
        fillInIntent(view, stationListItem);
        return view;
    }
    private void broadcastRefreshComplete() {
        Intent intent = new Intent(context, CycleNowAppWidgetProvider.class);
        intent.setAction("CycleNowAppWidgetProviderRefreshComplete");
        // Targets only this factory's widget id, not every widget of the provider.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        context.sendBroadcast(intent);
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, and hasStableIds returns false, so ids do not follow a station when
        // the list order changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private void fillInIntent(RemoteViews view, final StationListItem stationListItem) {
        // Only the station id extra is set here; the host merges it into the click template of the
        // collection view, so tapping the row's layout carries that id.
        view.setOnClickFillInIntent(R.id.widget_station_item_layout, new Intent().putExtras(getBundle(stationListItem.getStation().getId())));
    }


    private Bundle getBundle(String stationId) {
        Bundle stationBundle = new Bundle();
        stationBundle.putString(PARAM_STATION_ID, stationId);
        return stationBundle;
    }

    private void bindAllText(RemoteViews view, final StationListItem stationListItem) {
        Station station = stationListItem.getStation();
        view.setTextViewText(R.id.station_title, station.getName());
        view.setTextViewText(R.id.bikes_available, String.valueOf(station.getFreeBikes()));
        view.setTextColor(R.id.bikes_available, stationListItemAdapter.getColor(station.getFreeBikes()));

        // Empty slots may be null. In that case the count and its legend are hidden rather than
        // showing a value.
        Integer emptySlots = station.getEmptySlots();
        if(emptySlots != null) {
            view.setTextViewText(R.id.parking_available, String.valueOf(emptySlots));
            view.setTextColor(R.id.parking_available, stationListItemAdapter.getColor(emptySlots));
        }
        view.setViewVisibility(R.id.parking_available, emptySlots != null ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.parking_available_legend, emptySlots != null ? View.VISIBLE : View.GONE);

        String timestamp = stationListItemAdapter.getTimestamp(station);
        // With no timestamp, the timestamp view keeps the text from its layout.
        if (timestamp != null) {
            view.setTextViewText(R.id.timestamp, timestamp);
        }

        // Null, empty or whitespace-only labels hide the label view.
        if (StringUtils.isNotBlank(stationListItem.getLabel())) {
            view.setTextViewText(R.id.station_label, stationListItem.getLabel());
            view.setViewVisibility(R.id.station_label, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.station_label, View.GONE);
        }
    }

    static boolean isNotTooSoonToRefreshList() {
        // Reads the shared static timestamp, so a reload by any widget in the last second makes
        // this false for all widgets, with the same strict 1000 ms rule as onDataSetChanged.
        return System.currentTimeMillis() - DATA_SET_CHANGED_TIMESTAMP > DATA_SET_REFRESH_LIMIT_MS;
    }
}
