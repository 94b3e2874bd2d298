/*
 * Manages one promotion link, which is identified in AppConfig by the key built from its config.
 * isPromoEnabled reads the promotion's state from AppConfig, and enablePromo and hidePromo write
 * it and then ask the activity to rebuild its options menu. hidePromo also offers an undo
 * snackbar. invokePromo opens the configured URL with an ACTION_VIEW intent. Each of these actions
 * records an analytics event named by the key plus a suffix.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;

public class NavPromoterGeneric {

    /**
     * Holds the fixed text and URL for one promotion. getKey derives the storage key and the
     * analytics prefix from prefix.
     */
    public static class NavPromoterConfig {
        private final String url;
        private final String prefix;
        private final String hideMessage;
        private final String navMessage;

        /**
         * The constructor takes navMessage before hideMessage, which is the reverse of the field
         * order, so callers must pass them in this order.
         */
        public NavPromoterConfig(String url, String prefix, String navMessage, String hideMessage) {
            this.url = url;
            this.prefix = prefix;
            this.hideMessage = hideMessage;
            this.navMessage = navMessage;
        }

        public String getUrl() {
            return url;
        }

        public String getNavMessage() {
            return navMessage;
        }

        public String getHideMessage() {
            return hideMessage;
        }

        /**
         * For example, a prefix of "maps" gives the key "promo_maps", and the events then become
         * "promo_maps_hide_promo" and so on.
         */
        public String getKey() {
            return "promo_" + prefix;
        }
    }

    private final AppConfig appConfig;

    private final Activity activity;

    private final NavPromoterConfig navPromoterConfig;

    public NavPromoterGeneric(AppConfig appConfig, Activity activity, NavPromoterConfig navPromoterConfig) {
        this.appConfig = appConfig;
        this.activity = activity;
        this.navPromoterConfig = navPromoterConfig;
    }

    @SuppressWarnings("RedundantIfStatement")
    boolean isPromoEnabled() {
        return appConfig.isPromoEnabled(navPromoterConfig.getKey());
    }

    /**
     * Rebuilding the options menu lets it reflect the new enabled state. The undo action of
     * hidePromo also calls this method.
     */
    void enablePromo() {
        appConfig.enablePromo(navPromoterConfig.getKey());
        activity.invalidateOptionsMenu();
    }

    String getNavMessage() {
        return navPromoterConfig.getNavMessage();
    }

    /**
     * The promotion is disabled first and the menu rebuilt, then a snackbar offers Undo, which
     * re-enables the promotion through enablePromo.
     */
    void hidePromo() {
        appConfig.disablePromo(navPromoterConfig.getKey());
        activity.invalidateOptionsMenu();

        // 10000 is a custom snackbar duration in milliseconds, so Undo stays available for ten
        // seconds.
        Snackbar.make(activity.findViewById(android.R.id.content), navPromoterConfig.getHideMessage(), 10000)
                .setAction(activity.getString(R.string.undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enablePromo();
                        GoogleAnalyticsHelper.trackEvent(navPromoterConfig.getKey() + "_unhide_promo");
                    }
                })
                .show();
        // The hide event is recorded at once. An unhide event follows only if Undo is tapped.
        GoogleAnalyticsHelper.trackEvent(navPromoterConfig.getKey() + "_hide_promo");
    }

    /**
     * If no app can handle the URL, startActivity throws. The exception is swallowed, nothing
     * opens, and the view event is not recorded.
     */
    void invokePromo() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(navPromoterConfig.getUrl())));
            GoogleAnalyticsHelper.trackEvent(navPromoterConfig.getKey() + "_view_promo");
        } catch (ActivityNotFoundException ignored) {
        }
    }


}
