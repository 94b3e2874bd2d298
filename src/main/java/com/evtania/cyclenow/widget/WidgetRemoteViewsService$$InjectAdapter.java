package com.evtania.cyclenow.widget;

import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.dagger.service.CycleNowBaseRemoteViewsService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that builds WidgetRemoteViewsService and fills its injected fields. attach must
 * run first, because it looks up bindings for the fetcher-converter, the item adapter and the
 * members of CycleNowBaseRemoteViewsService. getDependencies reports all three as member-injection
 * dependencies. injectMembers sets this class's fields before delegating to the base class's own
 * injection.
 */
public final class WidgetRemoteViewsService$$InjectAdapter extends Binding<WidgetRemoteViewsService> {
	private Binding<WidgetStationListFetcherConverter> widgetStationListFetcherConverter;
	private Binding<StationListItemAdapter> stationListItemAdapter;
	private Binding<CycleNowBaseRemoteViewsService> supertype;

	public WidgetRemoteViewsService$$InjectAdapter() {
		// Passes the provide key, the members key, false for not singleton, and the class that
		// requires it.
		super("com.evtania.cyclenow.widget.WidgetRemoteViewsService", "members/com.evtania.cyclenow.widget.WidgetRemoteViewsService", false, com.evtania.cyclenow.widget.WidgetRemoteViewsService.class);
	}
	@Override
	public void attach(Linker linker) {
		widgetStationListFetcherConverter = (Binding<WidgetStationListFetcherConverter>)linker.requestBinding("com.evtania.cyclenow.widget.WidgetStationListFetcherConverter", com.evtania.cyclenow.widget.WidgetRemoteViewsService.class, getClass().getClassLoader());
		stationListItemAdapter = (Binding<StationListItemAdapter>)linker.requestBinding("com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter", com.evtania.cyclenow.widget.WidgetRemoteViewsService.class, getClass().getClassLoader());
		// Requests the base class by its members key, so only the base's field injection is
		// reused, not a way to construct it.
		supertype = (Binding<CycleNowBaseRemoteViewsService>)linker.requestBinding("members/com.evtania.cyclenow.dagger.service.CycleNowBaseRemoteViewsService", com.evtania.cyclenow.widget.WidgetRemoteViewsService.class, getClass().getClassLoader(), false, true);
	}
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Nothing is added to getBindings because the constructor takes no arguments; every
		// dependency is a field.
		injectMembersBindings.add(widgetStationListFetcherConverter);
		injectMembersBindings.add(stationListItemAdapter);
		injectMembersBindings.add(supertype);
	}
	@Override
	public com.evtania.cyclenow.widget.WidgetRemoteViewsService get() {
		com.evtania.cyclenow.widget.WidgetRemoteViewsService result = new com.evtania.cyclenow.widget.WidgetRemoteViewsService();
		injectMembers(result);
		return result;
	}
	@Override
	public void injectMembers(com.evtania.cyclenow.widget.WidgetRemoteViewsService object) {
		object.widgetStationListFetcherConverter = widgetStationListFetcherConverter.get();
		object.stationListItemAdapter = stationListItemAdapter.get();
		// Base-class fields are injected after this class's two fields.
		supertype.injectMembers(object);
	}
}
