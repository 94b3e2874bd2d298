/*
 * Opens the bike share operator's own app so the user can unlock a bike, and decides where the
 * shortcut to it appears. unlockBike may first show an intro dialog whose buttons call unlockBike
 * again. It then checks that an app can be chosen, tries a user-configured package, and falls back
 * to a fixed package for recognised networks. goToApp launches the chosen package or, when that
 * cannot be started, opens its store page. The visibility checks read the shortcut location and
 * network id from AppConfig, plus the remote unlock flag.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.util.InvokeLimiter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class UnlockBikeHelper {
    private final RemoteAppConfig remoteAppConfig;
    private final AppConfig appConfig;
    private final InvokeLimiter invokeLimiter;
    private final Activity activity;

    /**
     * Set per instance by either intro button, so the repeated unlockBike call that follows the
     * dialog skips the intro.
     */
    private boolean alreadyShownTipDialog = false;

    private static final String PBSC_BIKES = "com.lyft.android.torontoapp";
    private static final String DE_NEXTBIKE = "de.nextbike";

    // networks supported by Cycle Find'r
    private static final String[] SUPPORTED_CYCLEFINDER_NETWORKS = new String[] {
            "bixi-toronto", "bixi-montreal", "divvy"
    };

    private static final String[] SUPPORTED_NEXTBIKE_APP_NETWORKS = new String[] {
            "wrm-wroclaw"
    };
    private static final String KEYWORD_NEXTBIKE = "nextbike";


    /**
     * These sets hold the same ids as the arrays and serve the membership tests in
     * isShortcutReady, isNextBikeNetwork and unlockBike.
     */
    private static final Set<String> SUPPORTED_NEXTBIKE_APP_NETWORKS_SET = new HashSet<>(
            Arrays.asList(SUPPORTED_NEXTBIKE_APP_NETWORKS));

    private static final Set<String> SUPPORTED_CYCLEFINDER_NETWORKS_SET = new HashSet<>(
            Arrays.asList(SUPPORTED_CYCLEFINDER_NETWORKS));

    public UnlockBikeHelper(AppConfig appConfig,
                            InvokeLimiter invokeLimiter,
                            Activity activity,
                            RemoteAppConfig remoteAppConfig) {
        this.appConfig = appConfig;
        this.invokeLimiter = invokeLimiter;
        this.activity = activity;
        this.remoteAppConfig = remoteAppConfig;
    }

    /**
     * The remote flag or a "station" setting makes the shortcut visible; the parentheses make the
     * network check apply to both.
     */
    public boolean isVisibleOnStation() {
        return (remoteAppConfig.isUnlockBikeEnabled()
                || appConfig.getUnlockBikeShortcutLocation().equalsIgnoreCase("station"))
                && appConfig.getNetworkId() != null;
    }

    /**
     * Each of these three checks matches the shortcut location setting against one place, ignoring
     * case, and also needs a selected network.
     */
    boolean isVisibleOnSideNav() {
        return appConfig.getUnlockBikeShortcutLocation().equalsIgnoreCase("sidenav")
                && appConfig.getNetworkId() != null;
    }

    boolean isVisibleOnToolbar() {
        return appConfig.getUnlockBikeShortcutLocation().equalsIgnoreCase("toolbar")
                && appConfig.getNetworkId() != null;
    }

    boolean isVisibleAsFAB() {
        return appConfig.getUnlockBikeShortcutLocation().equalsIgnoreCase("fab")
                && appConfig.getNetworkId() != null;
    }

        /**
         * This is ready when a network is selected and either its id is in the Cycle Find'r set,
         * its config passes isNextBikeNetwork, or a non-blank custom app id is set. The custom id
         * alone is enough for any network.
         */
        public boolean isShortcutReady() {
        String networkId = appConfig.getNetworkId();

        if (networkId == null) {
            return false;
        }

        NetworkConfig networkConfig = appConfig.getActiveNetworkConfig();

        return SUPPORTED_CYCLEFINDER_NETWORKS_SET.contains(networkId)
                || isNextBikeNetwork(networkConfig)
                || StringUtils.isNotBlank(appConfig.getCustomUnlockBikeAppId());
    }

    /**
     * A network is treated as nextbike if AppConfig reports a nextbike source, if its id is in the
     * supported set, or if its id or company names contain "nextbike" after lowercasing. For
     * example, an id containing "NEXTBIKE" matches.
     */
    private boolean isNextBikeNetwork(NetworkConfig networkConfig) {
        if (networkConfig == null) {
            return false;
        }

        if (AppConfig.isNextbikeSource(networkConfig)) {
            return true;
        }

        String id = networkConfig.getId();

        if (id == null) {
            return false;
        }

        String companyNames = networkConfig.getCompanyNames();
        return SUPPORTED_NEXTBIKE_APP_NETWORKS_SET.contains(id)
                || id.toLowerCase().contains(KEYWORD_NEXTBIKE)
                || (companyNames != null && companyNames.toLowerCase().contains(KEYWORD_NEXTBIKE));
    }

    public void unlockBike(Station station) {
        String requestedPackage = null;
        Intent launchIntent = null;

        // When the intro is shown, it takes over, and its buttons call this method again once the
        // guard flag is set.
        if (showIntro(station)) {
            return;
        }

        // If no app can be chosen, the user is pointed to settings to enter an app id.
        if (!isShortcutReady()) {
            showWarningAboutSettingUpAppId();
            return;
        }

        String networkId = appConfig.getNetworkId();

        String customUnlockBikeAppId = appConfig.getCustomUnlockBikeAppId();
        // A non-blank custom id is tried first, with surrounding spaces trimmed, and a successful
        // start returns here. Otherwise the user sees an error toast and the settings dialog, and
        // the method carries on.
        if (StringUtils.isNotBlank(customUnlockBikeAppId)) {
            requestedPackage = customUnlockBikeAppId.trim();
            try {
                launchIntent = activity.getPackageManager().getLaunchIntentForPackage(requestedPackage);
                try {
                    activity.startActivity(launchIntent);
                    GoogleAnalyticsHelper.trackEvent("unlock_open_3rd_party");
                    return;
                } catch (Exception ignored) {
                    // keep the requested package so its store page can still be offered
                }
            } catch (Exception e) {
                // If the package lookup itself fails, the package is cleared, so goToApp does
                // nothing unless the network check below supplies a package.
                requestedPackage = null;
            }
            Toast.makeText(activity, R.string.error_bad_unlock_bike_app_id, Toast.LENGTH_LONG).show();
            showWarningAboutSettingUpAppId();
            // continue with the network's default app if the custom app could not be opened
        }

        // For recognised networks the fixed package replaces any custom one. Otherwise
        // requestedPackage and launchIntent carry over from the custom attempt, so a custom id
        // that could not be started goes on to goToApp.
        if (SUPPORTED_CYCLEFINDER_NETWORKS_SET.contains(networkId)) {
            requestedPackage = PBSC_BIKES;
            launchIntent = activity.getPackageManager().getLaunchIntentForPackage(requestedPackage);
        } else if (isNextBikeNetwork(appConfig.getActiveNetworkConfig())) {
            requestedPackage = DE_NEXTBIKE;
            launchIntent = activity.getPackageManager().getLaunchIntentForPackage(requestedPackage);
        }

        goToApp(launchIntent, requestedPackage);
    }

    /**
     * A null package means no app was chosen, so nothing happens. A null launch intent or an
     * ActivityNotFoundException both lead to the package's store page.
     */
    private void goToApp(Intent launchIntent, String requestedPackage) {
        if (requestedPackage == null) {
            return;
        }

        if (launchIntent != null) {
            try {
                activity.startActivity(launchIntent);
                GoogleAnalyticsHelper.trackEvent("unlock_open_3rd_party");
                return;
            } catch (ActivityNotFoundException ignored) {}
        }

        goToGooglePlayStore(requestedPackage);
    }

    /**
     * Records a download event, then hands the package to CustomerServiceUI.goToAppStore.
     */
    private void goToGooglePlayStore(String requestedPackage) {
        GoogleAnalyticsHelper.trackEvent("unlock_download_3rd_party");
        CustomerServiceUI.goToAppStore(requestedPackage, null, activity);
    }

    /**
     * The intro is shown when the limiter allows it (checked without recording) and this helper
     * has not shown it yet; returning true makes unlockBike stop. Only the OK button records a
     * timestamp with the limiter. "Remind me later" just sets the per-instance flag, so a new
     * helper can show the intro again.
     */
    private boolean showIntro(Station station) {
        if(invokeLimiter.canInvokeWithoutSave(InvokeLimiter.RESOURCE_INTRO_MESSAGE)
                && !alreadyShownTipDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.unlock_bike_dialog_title)
                    .setMessage(Html.fromHtml(activity.getString(R.string.unlock_bike_dialog_body)))
                    .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            alreadyShownTipDialog = true;
                            // The guard is already set, so this nested call passes showIntro; the
                            // timestamp is recorded only after it returns.
                            unlockBike(station);
                            invokeLimiter.recordTimestamp(InvokeLimiter.RESOURCE_INTRO_MESSAGE);
                        }
                    })
                    .setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            alreadyShownTipDialog = true;
                            unlockBike(station);
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();

            // Makes links in the HTML message tappable; any failure is ignored and the dialog
            // stays shown.
            try {
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            } catch(Exception ignored) {
            }
            return true;
        }

        return false;
    }

    /**
     * Explains that an app id is needed and offers a single button that opens SettingsActivity.
     */
    private void showWarningAboutSettingUpAppId() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.unlock_bike_dialog_title)
                .setMessage(Html.fromHtml("In order to have quick access to your bike share provider's app, please set its app ID in the <b>Unlock Bike Shortcut</b> settings."))
                .setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        Intent intent = new Intent(activity, SettingsActivity.class);
                        activity.startActivity(intent);
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        try {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch(Exception ignored) {
        }
    }
}
