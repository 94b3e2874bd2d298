/*
 * Runs the home-screen widget. onUpdate and width changes build the full RemoteViews for a widget:
 * list adapter service, item click template, refresh, list-mode and open-app buttons. onReceive
 * handles this class's own refresh, auto-refresh, toggle and refresh-complete broadcasts with
 * partial updates that show or hide the progress bar and set the button text. The list mode and an
 * enabled flag live in SharedPreferences named after the class. Each update starts the hourly auto
 * refresh through WidgetAlarmManager, and disabling the widget stops it.
 */
package com.evtania.cyclenow.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.constants.UIConstants;
import com.evtania.cyclenow.util.InvokeLimiter;

public class CycleNowAppWidgetProvider extends AppWidgetProvider {
    /**
     * getSimpleName gives "CycleNowAppWidgetProvider", so the refresh actions become e.g.
     * "CycleNowAppWidgetProviderRefreshRequest" and the preference file has that name.
     */
    private static final String PREFERENCE_NAME = CycleNowAppWidgetProvider.class.getSimpleName();

    private static final String ACTION_REFRESH_REQUEST = PREFERENCE_NAME + "RefreshRequest";
    /**
     * Package-visible; onReceive answers it by hiding the progress bar and writing the timestamp
     * hint.
     */
    static final String ACTION_REFRESH_COMPLETE = PREFERENCE_NAME + "RefreshComplete";
    private static final String ACTION_REFRESH_REQUEST_AUTO = PREFERENCE_NAME + "RefreshRequestAuto";
    private static final String ACTION_TOGGLE_LIST_MODE = "CycleNowAppWidgetToggleListMode";

    /**
     * Carries the width decision to the list service; onUpdate always sends false,
     * onAppWidgetOptionsChanged sends the computed value.
     */
    static final String EXTRA_APP_WIDGET_FULL_SCREEN_ENABLED = "appWidgetFullScreenEnabled";
    private static final String PREF_KEY_WIDGET_FAVOURITE_LIST_MODE = "PREF_KEY_WIDGET_FAVOURITE_LIST_MODE";
    private static final String PREF_KEY_WIDGET_ENABLED = "PREF_KEY_WIDGET_ENABLED";
    static final boolean DEBUG_WIDGET_NOTIFICATIONS = false;

    private static final String TAG = CycleNowAppWidgetProvider.class.getSimpleName();

    /**
     * Created lazily in onReceive; getTimestampHint and acknowledgeTimestampHint check it for
     * null.
     */
    private InvokeLimiter invokeLimiter;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Rebuilds every listed widget with full screen off, whatever its current width.
            initializeRemoteViews(context, appWidgetManager, appWidgetId, false);
        }
        // startAlarm returns early if the alarm is already scheduled, so calling it on each update
        // does not reschedule.
        new WidgetAlarmManager(context).startAlarm();
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The system calls onEnabled when the first instance is added; the flag is read back
        // through isWidgetEnabled.
        setWidgetEnabled(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        WidgetAlarmManager widgetAlarmManager = new WidgetAlarmManager(context);
        // onDisabled runs when the last instance is removed, so the hourly refresh stops with it.
        widgetAlarmManager.stopAlarm();

        setWidgetEnabled(context, false);
        super.onDisabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        Log.i(TAG, "onAppWidgetOptionsChanged (width): " + minWidth);
        // The minimum width is in dp; e.g. 300 gives the full-screen list, 180 the compact one.
        boolean useFullScreen = minWidth >= 250;
        initializeRemoteViews(context, appWidgetManager, appWidgetId, useFullScreen);

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String intentAction = intent.getAction();

        // Only this class's four actions are handled here; every other action, including the
        // system widget actions, goes straight to super.
        if (intentAction.equals(ACTION_REFRESH_REQUEST) || intentAction.equals(ACTION_REFRESH_COMPLETE)
                || intentAction.equals(ACTION_REFRESH_REQUEST_AUTO) || intentAction.equals(ACTION_TOGGLE_LIST_MODE)) {
            initializeInvokeLimiter(context);
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Filled by the refresh, toggle and alarm intents, each of which puts
            // EXTRA_APPWIDGET_IDS.
            final int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // Uses the same layout id as initializeRemoteViews, because a partial update is
            // applied to views built from that layout.
            RemoteViews remoteViewUpdate = new RemoteViews(context.getPackageName(), getCurrentWidgetLayout(context));
            for (int appWidgetId : appWidgetIds) {
                // A refresh or toggle goes ahead only when the factory says it is not too soon;
                // otherwise remoteViewUpdate stays unchanged for that widget.
                if ((intentAction.equals(ACTION_REFRESH_REQUEST) || intentAction.equals(ACTION_REFRESH_REQUEST_AUTO)
                        || intentAction.equals(ACTION_TOGGLE_LIST_MODE))
                        && WidgetRemoteViewsFactory.isNotTooSoonToRefreshList()) {
                    if (intentAction.equals(ACTION_REFRESH_REQUEST)) {
                        // Only a manual refresh records the tip timestamp; the alarm's auto
                        // refresh does not.
                        acknowledgeTimestampHint();
                    }
                    if (intentAction.equals(ACTION_TOGGLE_LIST_MODE)) {
                        // The toggle runs before setToggleImage so the icon reflects the new mode.
                        toggleListMode(context);
                    }
                    setToggleImage(context, remoteViewUpdate);
                    remoteViewUpdate.setViewVisibility(R.id.widget_progress_bar, View.VISIBLE);
                    // Makes the list's factory reload its data; the progress bar stays visible
                    // until ACTION_REFRESH_COMPLETE hides it.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list_view);
                } else if (intentAction.equals(ACTION_REFRESH_COMPLETE)) {
                    remoteViewUpdate.setTextViewText(R.id.widget_refresh_button, getTimestampHint(context));
                    remoteViewUpdate.setViewVisibility(R.id.widget_progress_bar, View.GONE);
                }
                // A partial update leaves views it does not touch as they are; it is sent for each
                // widget even when neither branch changed anything.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViewUpdate);
            }
        }
        super.onReceive(context, intent);
    }

    private void setToggleImage(Context context, RemoteViews remoteViewUpdate) {
        // Shows the icon of the other mode: near-me while favourites are shown, star while they
        // are not.
        remoteViewUpdate.setImageViewResource(R.id.toggle_list_mode_button, isFavouriteListMode(context)
                ? R.drawable.ic_near_me_white_18dp
                : R.drawable.ic_star_white_18dp);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    private String getTimestampHint(Context context) {
        String timeAsString = UIConstants.convertToLocalTimeWithSeconds(System.currentTimeMillis());
        String widgetUpdatedAt = context.getString(R.string.widget_updated_at, timeAsString);
        // While the limiter allows the refresh tip (checked without saving), the tip replaces the
        // update time; without a limiter the time is always shown.
        if (invokeLimiter != null && invokeLimiter.canInvokeWithoutSave(InvokeLimiter.RESOURCE_WIDGET_REFRESH_TIP)) {
            return context.getString(R.string.widget_tap_to_refresh);
        } else {
            return widgetUpdatedAt;
        }
    }

    private void initializeInvokeLimiter(Context context) {
        if (invokeLimiter == null) {
            invokeLimiter = new InvokeLimiter(context);
        }
    }


    private void initializeRemoteViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean appWidgetFullScreenEnabled) {
        RemoteViews initialRemoteViews = new RemoteViews(context.getPackageName(), getCurrentWidgetLayout(context));

        Intent gridViewService = new Intent(context, WidgetRemoteViewsService.class);
        gridViewService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        gridViewService.putExtra(EXTRA_APP_WIDGET_FULL_SCREEN_ENABLED, appWidgetFullScreenEnabled);
        // Intent.filterEquals ignores extras, so the intent's own URI is set as its data to make
        // the service intent differ per widget id and width flag.
        gridViewService.setData(Uri.parse(gridViewService.toUri(Intent.URI_INTENT_SCHEME)));

        Intent itemClickIntentTemplate = new Intent(context, StationsActivity.class);
        // Request code 1 keeps this template apart from the go-to-app intent, which has the same
        // target with code 0. It is mutable so each item's fill-in intent can be merged into it.
        PendingIntent clickPendingIntentTemplate = PendingIntent.getActivity(
                context, 1, itemClickIntentTemplate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        initialRemoteViews.setPendingIntentTemplate(R.id.widget_list_view, clickPendingIntentTemplate);
        initialRemoteViews.setRemoteAdapter(R.id.widget_list_view, gridViewService);
        initialRemoteViews.setEmptyView(R.id.widget_list_view, R.id.widget_empty_view);

        final Intent refreshIntent = new Intent(context, CycleNowAppWidgetProvider.class);
        refreshIntent.setAction(ACTION_REFRESH_REQUEST);
        int[] appWidgetIds = {appWidgetId};
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        // Refresh and toggle use the widget id as request code but differ in action, so they do
        // not replace each other or the intents of other widgets.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context,
                appWidgetId, refreshIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        initialRemoteViews.setOnClickPendingIntent(R.id.widget_refresh_button, refreshPendingIntent);

        final Intent listModeIntent = new Intent(context, CycleNowAppWidgetProvider.class);
        listModeIntent.setAction(ACTION_TOGGLE_LIST_MODE);
        listModeIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        PendingIntent listModePendingIntent = PendingIntent.getBroadcast(context,
                appWidgetId, listModeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        initialRemoteViews.setOnClickPendingIntent(R.id.toggle_list_mode_button, listModePendingIntent);
        setToggleImage(context, initialRemoteViews);

        Intent goToAppIntent = new Intent(context, StationsActivity.class);
        PendingIntent goToAppPendingIntent = PendingIntent.getActivity(context, 0, goToAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        initialRemoteViews.setOnClickPendingIntent(R.id.go_to_app_button, goToAppPendingIntent);

        // Each full rebuild resets the button text to the tap-to-refresh tip until a refresh
        // completes.
        String tapToRefresh = context.getString(R.string.widget_tap_to_refresh);
        initialRemoteViews.setTextViewText(R.id.widget_refresh_button, tapToRefresh);
        appWidgetManager.updateAppWidget(appWidgetId, initialRemoteViews);

        // Starts the first load of the list for the newly set adapter.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list_view);
    }

    /**
     * Force the widget to update.
     */
    public static void sendBroadcastToUpdateWidgets(Context context) {
        // Sends the standard update action for every instance, which the base class routes to
        // onUpdate and a full rebuild.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, CycleNowAppWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        Intent updateIntent = new Intent(context.getApplicationContext(), CycleNowAppWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(updateIntent);
    }

    /**
     * Intent for the alarm's auto refresh; the widget ids are taken when the intent is built, not
     * when the alarm fires.
     */
    public static Intent getIntentToUpdateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, CycleNowAppWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        Intent updateIntent = new Intent(context.getApplicationContext(), CycleNowAppWidgetProvider.class);
        updateIntent.setAction(ACTION_REFRESH_REQUEST_AUTO);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        return updateIntent;
    }

    private boolean toggleListMode(Context context) {
        SharedPreferences.Editor sharedPreferences = getSharedPreferences(context).edit();
        // Reads the current mode before writing its negation; commit writes at once, so the
        // setToggleImage call that follows sees the new mode.
        boolean isFavouriteListMode = getSharedPreferences(context)
                .getBoolean(PREF_KEY_WIDGET_FAVOURITE_LIST_MODE, false);

        sharedPreferences.putBoolean(PREF_KEY_WIDGET_FAVOURITE_LIST_MODE, !isFavouriteListMode);
        return sharedPreferences.commit();
    }

    public static boolean isFavouriteListMode(Context context) {
        // false, the default, means the nearby list; true means favourites.
        return getSharedPreferences(context)
                .getBoolean(PREF_KEY_WIDGET_FAVOURITE_LIST_MODE, false);
    }

    private void setWidgetEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor sharedPreferences = getSharedPreferences(context).edit();
        sharedPreferences.putBoolean(PREF_KEY_WIDGET_ENABLED, enabled);
        // apply writes in the background; readers in this process see the new value at once.
        sharedPreferences.apply();
    }

    public static boolean isWidgetEnabled(Context context){
        return getSharedPreferences(context)
                .getBoolean(PREF_KEY_WIDGET_ENABLED, false);
    }

    private int getCurrentWidgetLayout(Context context) {
        // Both layouts must define the same view ids, since every method here addresses views by
        // id.
        if (AppConfig.isDarkModeTheme(context)) {
            return R.layout.widget_layout_dark;
        }
        else {
            return R.layout.widget_layout_light;
        }

    }


    private void acknowledgeTimestampHint() {
        if (invokeLimiter != null) {
            invokeLimiter.recordTimestamp(InvokeLimiter.RESOURCE_WIDGET_REFRESH_TIP);
        }
    }
}
