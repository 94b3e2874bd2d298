package com.evtania.cyclenow.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.dagger.service.CycleNowBaseRemoteViewsService;

import javax.inject.Inject;

/**
 * Service that the widget host binds to for row views. Dagger fills its two fields, and each
 * factory request creates a fresh WidgetRemoteViewsFactory sharing them.
 */
public class WidgetRemoteViewsService extends CycleNowBaseRemoteViewsService {
    @Inject
    WidgetStationListFetcherConverter widgetStationListFetcherConverter;
    @Inject
    StationListItemAdapter stationListItemAdapter;

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context is passed, not the service, so the factory's context does not
        // depend on this service instance.
        return new WidgetRemoteViewsFactory(getApplicationContext(), intent, widgetStationListFetcherConverter, stationListItemAdapter);
    }
}
