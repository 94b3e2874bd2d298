/*
 * Decides which remotely configured alert, if any, to show, using values from RemoteAppConfig. The
 * last acknowledged alert revision is kept in the default SharedPreferences. notify checks, in
 * order: a forced app update, whether service alerts are enabled, whether this revision was
 * already acknowledged, and whether the alert targets the user's network. It then shows a dialog
 * for urgent alerts or a snackbar otherwise. Two in-memory flags stop a second alert while one is
 * up, and the buttons clear them. The class also decides whether the remove-ads option is visible.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.navigation.ActivityNavigator;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;

import dagger.Lazy;

import org.apache.commons.lang3.StringUtils;

public class CriticalAlertManager {

    private static final String TAG = CriticalAlertManager.class.getSimpleName();
    private final RemoteAppConfig remoteAppConfig;

    private final Activity activity;
    /**
     * Set after a service alert is handled and cleared by its buttons. It lives only as long as
     * this object, so a new instance starts with it cleared.
     */
    private boolean statusAlertShown;
    private final AppConfig appConfig;
    private final Lazy<SnackBarRenderer> snackBarRenderer;
    /**
     * Set only once the forced-update dialog has actually been shown.
     */
    private boolean forcedAppUpdateAlertShown;

    public CriticalAlertManager(RemoteAppConfig remoteAppConfig, Activity activity,
                                AppConfig appConfig, Lazy<SnackBarRenderer> snackBarRenderer) {
        this.remoteAppConfig = remoteAppConfig;
        this.activity = activity;
        this.appConfig = appConfig;
        this.snackBarRenderer = snackBarRenderer;
    }

    void notify(View errorCoordinator) {

        // Either flag skips every check, so a second alert is never stacked over a visible one.
        if (statusAlertShown || forcedAppUpdateAlertShown) {
            return;
        }

        // A forced update comes first and bypasses the enabled, revision and network checks.
        if (isForcedAppUpdateRequired()) {
            showForcedAppUpdateAlertDialog();
            return;
        }

        if (!remoteAppConfig.isServiceAlertEnabled()) {
            Log.i(TAG, "Service alert is disabled.");
            return;
        }

        // Example: a remote revision of 5 with a stored 5 returns here, while a remote 6
        // continues. With nothing stored, the default of -1 makes any revision of 0 or more new.
        if (userAlreadyNotifiedOfCurrentAlert()) {
            Log.i(TAG, "User was already notified of current alert: " + getAlertRevision());
            return;
        }

        //check if the current alert is relevant to user
        if (StringUtils.isBlank(getAffectedNetworkId())
                || !(getAffectedNetworkId().equalsIgnoreCase(appConfig.getNetworkId())
                || getAffectedNetworkId().equalsIgnoreCase("all"))) {
            // Reached when the affected ID is blank, or when it neither matches the user's network
            // ID nor equals "all" (both compared case-insensitively). For example, "ALL" reaches
            // every user, while a blank value reaches none.
            Log.i(TAG, "Not relevant to agency " + getAffectedNetworkId());
            return;
        }

        // If the alert is not urgent and errorCoordinator is null, nothing is shown, but the flag
        // below is still set, which stops later notify calls on this instance.
        if (isUrgentAlert()) {
            showAlertDialog();
        } else if (errorCoordinator != null) {
            showSnackbar(errorCoordinator);
        }

        statusAlertShown = true;
    }

    private void showSnackbar(View errorCoordinator) {

        // The snackbar is indefinite, so it stays until its OK action records the revision and
        // clears the flag.
        snackBarRenderer.get().showDangerSnackBar(
                errorCoordinator,
                getServiceAlertMsg(),
                activity.getString(R.string.okay),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acknowledgeCurrentAlertRevision();
                        statusAlertShown = false;
                    }
                },
                Snackbar.LENGTH_INDEFINITE);
    }

    private void showAlertDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.nextbus_system_status_dialog_title);
        // The remote text is parsed as HTML, and its links become tappable once the movement
        // method is set after show().
        alertDialogBuilder.setMessage(Html.fromHtml(getServiceAlertMsg()));
        alertDialogBuilder.setIcon(R.drawable.ic_error_outline_grey_500_36dp);
        alertDialogBuilder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK stores the revision so this alert is not shown again. "Remind me later" only
                // clears the flag, so the same alert returns on the next notify.
                acknowledgeCurrentAlertRevision();
                statusAlertShown = false;
            }
        });

        alertDialogBuilder.setNeutralButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                statusAlertShown = false;
            }
        });

        // The message view can only be found after show(). A failure to create or show the dialog
        // is logged, and statusAlertShown is still set by notify.
        try {
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception exception) {  //window token related error
            CrashReporter.log(exception);
        }
    }

    private void showForcedAppUpdateAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.forced_update_app_title);
        alertDialogBuilder.setMessage(R.string.forced_update_app_message);
        alertDialogBuilder.setIcon(R.drawable.ic_error_outline_grey_500_36dp);
        // The dialog is not cancelable, so the user must pick Update or Later, and both clear the
        // flag.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.goToPlayStore(activity);
                forcedAppUpdateAlertShown = false;
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forcedAppUpdateAlertShown = false;
            }
        });

        try {
            AlertDialog forceAppUpdateDialog = alertDialogBuilder.create();
            forceAppUpdateDialog.show();
            // Set only after show() succeeds, so a failed show lets the next notify try again.
            forcedAppUpdateAlertShown = true;
        } catch (WindowManager.BadTokenException ex) {
            Log.e(TAG, "Cannot show dialog probably because activity is closed.");
            CrashReporter.log(ex.getMessage());
        }
    }

    /**
     * Passes the listener straight to RemoteAppConfig. The values read by notify come from
     * whatever that config has activated.
     */
    void fetchAndActivateConfig(RemoteAppConfig.RemoteAppConfigListener remoteAppConfigListener) {
        remoteAppConfig.fetchAndActivateConfig(remoteAppConfigListener);
    }

    private boolean userAlreadyNotifiedOfCurrentAlert() {
        return getAlertRevision() <= getLastAcknowledgedAlertRevision();
    }

    private long getAlertRevision() {
        return remoteAppConfig.getLong("ALERT_REVISION");
    }

    private boolean isUrgentAlert() {
        return remoteAppConfig.getBoolean("ALERT_IS_URGENT");
    }

    /**
     * Example: with the flag on, a minimum version of 252170000 forces the update. A minimum of
     * 252160000 or lower does not, because the comparison is strictly less-than.
     */
    private boolean isForcedAppUpdateRequired() {
        // 252160000 is this build's version number
        return remoteAppConfig.getBoolean("FORCED_APP_UPDATE_REQUIRED")
                && 252160000L < getForcedAppUpdateMinVersion();
    }

    private long getForcedAppUpdateMinVersion() {
        return remoteAppConfig.getLong("FORCED_APP_UPDATE_MIN_VERSION");
    }

    private String getServiceAlertMsg() {
        return remoteAppConfig.getString("ALERT_MSG");
    }

    private String getAffectedNetworkId() {
        return remoteAppConfig.getString("ALERT_NETWORK_ID_AFFECTED");
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private long getLastAcknowledgedAlertRevision() {
        // A default of -1 means no revision has been acknowledged yet.
        return getSharedPreferences().getLong(LocalProperty.ALERT_REVISION, -1);
    }

    private void acknowledgeCurrentAlertRevision() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(LocalProperty.ALERT_REVISION, getAlertRevision());
        // apply() writes to disk asynchronously but updates the in-memory value at once, so the
        // next revision check already sees it.
        editor.apply();
    }

    interface LocalProperty {
        String ALERT_REVISION = "ALERT_REVISION";
    }

    /**
     * Visible only for non-premium users who have a network ID. For the Toronto network ID
     * (matched in any case), the remote advertising flag must also be on. Example: non-premium on
     * any other network gives true, while "BIXI-TORONTO" with the flag off gives false.
     */
    boolean isRemoveAdsVisible() {
        String networkId = appConfig.getNetworkId();
        return !appConfig.isPremium() && networkId != null
                && (!networkId.equalsIgnoreCase("bixi-toronto")
                || networkId.equalsIgnoreCase("bixi-toronto")
                && remoteAppConfig.isAdvertisingEnabledForBikeShareToronto());
    }
}
