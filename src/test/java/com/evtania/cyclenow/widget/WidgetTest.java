/*
 * Robolectric tests take the launcher's part for the app's home-screen widget. They send the
 * update broadcast, bind the RemoteViewsService with the adapter intent the provider set, load
 * rows off the main thread, and click the buttons and a list row. The LauncherWidgetManager shadow
 * applies partial updates to the view already on screen, so a View taken once shows later
 * progress-bar, text and icon changes. setUp seeds the server, location, network, favourite and
 * widget id 7; each refresh step waits 1100 ms first, for the reason given in setUp.
 */
package com.evtania.cyclenow.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.favourites.Favourite;
import com.evtania.cyclenow.favourites.FavouriteSerializer;
import com.evtania.cyclenow.favourites.FavouritesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.LauncherWidgetManager.class)
public class WidgetTest {
    /** The launcher applies a partial update onto the widget view it already shows. */
    @Implements(AppWidgetManager.class)
    public static class LauncherWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // reapply changes the existing widget view in place instead of inflating a new one, so
            // views held by a test stay current.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BikeShareStandInServer server;
    /**
     * The widget every helper acts on; the two-widget test switches it to 8 partway through.
     */
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.placeDevice(52.52, 13.405);
        AppConfig appConfig = new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));
        appConfig.setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike",
                52.52, 13.405, "Berlin", "DE", "DB", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
        FavouritesManager favourites = new FavouritesManager(app, appConfig, new FavouriteSerializer(), null);
        WorldBikeStation alexanderplatz = new WorldBikeStation("cab-001", "Alexanderplatz", 6, 8, 52.5219, 13.4132, null, false);
        favourites.toggleFavourite(alexanderplatz);
        Favourite favourite = favourites.getFavourite(alexanderplatz);
        favourite.setLabel("Work");
        favourites.updateFavourite(favourite);
        widgetId = 7;
        // Binding registers the id with the provider's component, so the update broadcast and
        // getViewFor both know it.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, new ComponentName(app, CycleNowAppWidgetProvider.class));
        Thread.sleep(1100); // the list refresh limit is shared by all widgets of the process
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View widgetView() {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
    }

    /** The launcher's side: binds the service with the adapter intent; it then asks the factory for rows. */
    private RemoteViewsService.RemoteViewsFactory bindFactory(Intent adapterIntent) {
        // The service is built with the same intent it is bound with, and onCreate runs before any
        // data load, in the order a launcher would call them.
        RemoteViewsService service = Robolectric.buildService(WidgetRemoteViewsService.class, adapterIntent).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(adapterIntent);
        factory.onCreate();
        return factory;
    }

    /** Data set changed: the launcher reloads the rows off the main thread. */
    private List<String> rows(RemoteViewsService.RemoteViewsFactory factory) throws Exception {
        // onDataSetChanged runs on its own thread while this thread keeps running the main looper,
        // the same pattern fromWatch uses in the watch tests.
        Thread fetch = new Thread(factory::onDataSetChanged);
        fetch.start();
        while (fetch.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            fetch.join(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each row is inflated into a throwaway parent and read as
            // "title|label|bikes/parking"; a hidden field reads as empty, as in "Rotes
            // Rathaus||0/10".
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            rows.add(text(row, R.id.station_title) + "|" + text(row, R.id.station_label) + "|"
                    + text(row, R.id.bikes_available) + "/" + text(row, R.id.parking_available));
        }
        return rows;
    }

    private static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        // Both GONE and INVISIBLE count as hidden and give "".
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : "";
    }

    /** The intent the provider set as the list's remote adapter, which the launcher binds the service with. */
    private static Intent adapterIntent(View widget) {
        // The framework keeps the list's remote adapter in a non-public field, so it is read by
        // reflection; this works only after the provider has set a remote adapter on the list.
        RemoteViewsAdapter adapter = ReflectionHelpers.getField(widget.findViewById(R.id.widget_list_view), "mRemoteAdapter");
        return adapter.getRemoteViewsServiceIntent();
    }

    private View updateAsLauncher() {
        // setPackage addresses the broadcast to the app's own package, and the extra names only
        // the current widget.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        app.sendBroadcast(update);
        // Running the main looper delivers the broadcast to the provider before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return widgetView();
    }

    @Test
    public void updateBroadcastFillsRowsWithFavouriteThenNearbyStationsAndButtonsWork() throws Exception {
        View widget = updateAsLauncher();
        // Before any refresh, the button shows the tap-to-refresh text instead of an update time.
        assertEquals(app.getString(R.string.widget_tap_to_refresh), text(widget, R.id.widget_refresh_button));
        RemoteViewsService.RemoteViewsFactory factory = bindFactory(adapterIntent(widget));
        assertEquals(List.of("Alexanderplatz|Work|6/8", "Rotes Rathaus||0/10", "Fernsehturm||9/0",
                "Hackescher Markt||2/1", "Museumsinsel||1/2"), rows(factory));

        // refresh button: the list fetches again (the finder's 50 s cache answers), then the time shows
        Thread.sleep(1100);
        widget.findViewById(R.id.widget_refresh_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A click first shows the progress bar; the next row load hides it again and sets the
        // "Updated at" text.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_progress_bar).getVisibility());
        assertEquals(5, rows(factory).size());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_progress_bar).getVisibility());
        assertTrue(text(widget, R.id.widget_refresh_button).startsWith("Updated at "));

        // the hourly alarm asks for a refresh of this widget
        Thread.sleep(1100);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // peek only checks the repeat interval; getNextScheduledAlarm removes the alarm so its
        // PendingIntent can be fired directly.
        assertEquals(AlarmManager.INTERVAL_HOUR, shadowOf(alarmManager).peekNextScheduledAlarm().interval);
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_progress_bar).getVisibility());

        widget.findViewById(R.id.go_to_app_button).performClick();
        assertEquals(StationsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a row: the launcher shows it as a collection child in the list, whose template opens it
        RemoteViews firstRow = factory.getViewAt(0);
        // The collection-child flag makes the row's click go through the list's template instead
        // of acting on its own.
        firstRow.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ListView list = widget.findViewById(R.id.widget_list_view);
        View rowView = firstRow.apply(app, list);
        // The adapter hands the list only the prepared row, so position 0 is that station.
        list.setAdapter(new ArrayAdapter<String>(app, 0, List.of("row")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return rowView;
            }
        });
        // Without measure and layout the list creates no children, and getChildAt(0) would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StationsActivity.class.getName(), opened.getComponent().getClassName());
        // The opened screen receives the id of the first row, which is the favourite.
        assertEquals("cab-001", opened.getStringExtra("PARAM_STATION_ID"));
    }

    @Test
    public void twoWidgetsEachFillTheirRowsAndKeepTheirRefreshButton() throws Exception {
        View first = updateAsLauncher();
        // After this, updateAsLauncher and widgetView act on widget 8, while first still refers to
        // widget 7's view.
        widgetId = 8;
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, new ComponentName(app, CycleNowAppWidgetProvider.class));
        View second = updateAsLauncher();
        RemoteViewsService.RemoteViewsFactory firstFactory = bindFactory(adapterIntent(first));
        RemoteViewsService.RemoteViewsFactory secondFactory = bindFactory(adapterIntent(second));
        assertEquals(5, rows(firstFactory).size());
        // the hourly alarm reloads both lists at once (the finder's 50 s cache answers)
        Thread.sleep(1100);
        // Both factories reload their rows; each list still has five rows.
        assertEquals(5, rows(firstFactory).size());
        assertEquals(5, rows(secondFactory).size());

        Thread.sleep(1100);
        first.findViewById(R.id.widget_refresh_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first widget keeps a working refresh button after a second widget has been added.
        assertEquals(View.VISIBLE, first.findViewById(R.id.widget_progress_bar).getVisibility());
    }

    @Test
    public void toggleShowsFavouritesOnlyInTheDarkLayout() throws Exception {
        // The theme preference is stored before the update broadcast, so the provider builds the
        // dark layout.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_dark_theme", true).commit();
        View widget = updateAsLauncher();
        // Dark layout: the empty-view text is white.
        assertEquals(Color.WHITE, ((TextView) widget.findViewById(R.id.widget_empty_view)).getCurrentTextColor());
        RemoteViewsService.RemoteViewsFactory factory = bindFactory(adapterIntent(widget));
        assertEquals(5, rows(factory).size());

        Thread.sleep(1100);
        widget.findViewById(R.id.toggle_list_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the toggle, the button shows the near-me icon, which switches back to the full
        // list.
        assertEquals(R.drawable.ic_near_me_white_18dp,
                shadowOf(((ImageView) widget.findViewById(R.id.toggle_list_mode_button)).getDrawable()).getCreatedFromResId());
        // Favourites-only mode leaves just the labelled favourite.
        assertEquals(List.of("Alexanderplatz|Work|6/8"), rows(factory));
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        // Rows use white text too in the dark layout.
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.station_title)).getCurrentTextColor());

        Thread.sleep(1100);
        widget.findViewById(R.id.toggle_list_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second toggle brings back the favourite plus the four nearby rows.
        assertEquals(5, rows(factory).size());
    }
}
