package com.evtania.cyclenow.uicommon.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.config.RemoteAppConfig;

import dagger.Lazy;

/**
 * Displays a dialog box asking users to rate the app
 */
public class RateAppDialog {

	private static final String TAG = "RateAppDialog";

	private static final String PROPERTY_ACKNOWLEDGED_RATE_DIALOG = "PROPERTY_ACKNOWLEDGED_RATE_DIALOG";

	private final Activity activity;

	/**
	 * Static, so the flag lasts for the whole process and is shared by every RateAppDialog
	 * instance.
	 */
	private static boolean ASKED_USER_TO_RATE_THIS_INSTANCE = false;

	/**
	 * Compared with a strict greater-than, so the dialog can appear only from the 41st recorded
	 * launch.
	 */
	private static final int MIN_APP_LAUNCHES_TO_SHOW_DIALOG = 40;

	private final Lazy<CustomerServiceUI> customerServiceUI;
	private final Lazy<RemoteAppConfig> remoteAppConfig;

	public RateAppDialog(final Activity activity, final Lazy<CustomerServiceUI> customerServiceUI, final Lazy<RemoteAppConfig> remoteAppConfig) {
		this.activity = activity;
		this.customerServiceUI = customerServiceUI;
		this.remoteAppConfig = remoteAppConfig;
	}

	/**
	 * Logic to control whether to show the rate dialog prompt
	 * @return boolean
	 */
	public boolean showRateAppDialog() {
		// Returns true only when the dialog was actually shown. The remote config is consulted
		// only after the cheaper local checks pass.
		if (ASKED_USER_TO_RATE_THIS_INSTANCE) {
			Log.v(TAG, "Already asked user this instance.");
			return false; //We only want to show the dialog once max per instance
		}
		if (isRateAppDialogAcknowledged()) {
			Log.v(TAG, "Already rated app.");
			return false; //We only want to show the dialog if the user has not dismissed it yet
		}
		if ( ! enoughAppLaunches()) {
			Log.v(TAG, "Not enough app launches to ask for a rating."); //Only want to show if the app has been launched a certain number of times
			return false;
		}
		if (remoteAppConfig.get().isServiceAlertEnabled()) {
			Log.w(TAG, "Service alert is enabled.");
			return false; //Only want to show if service alert is not enabled
		}
		return showDialog();
	}


	private boolean showDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.rate_app_dialog_title)
				.setMessage(Html.fromHtml(activity.getString(R.string.rate_app_instructions)))
				.setPositiveButton(R.string.rate_app_positive_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Rate now and never ask again both store the acknowledgement. Remind me
						// later does not, so the dialog can return in a later process.
						recordRateAppDialogAsAcknowledged();
						dialog.dismiss();
						customerServiceUI.get().rateApp();
						GoogleAnalyticsHelper.trackEvent("rate_app_now");
					}
				})
				.setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						GoogleAnalyticsHelper.trackEvent("rate_app_later");
					}
				})
				.setNeutralButton(R.string.never_ask_again, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						recordRateAppDialogAsAcknowledged();
						GoogleAnalyticsHelper.trackEvent("rate_app_never");
					}
				});
		final AlertDialog dialog = builder.create();
		dialog.show();
		// Set on every display, including showRateAppDialogForced, so the normal prompt is blocked
		// for the rest of the process.
		ASKED_USER_TO_RATE_THIS_INSTANCE = true;
		GoogleAnalyticsHelper.trackEvent("show_rate_app_dialog");
		// Attempt to make the links in the textview clickable
		try {
			((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			// Failure only costs clickable links. The dialog is already showing.
			Log.e(TAG, "There was an issue linkifying the dialog's textview.");
		}
		return true;
	}

	/**
	 * Increment the stored number of app launches
	 * @param context {@link Context} used to access {@link android.content.SharedPreferences}
	 */
	public static void addAppLaunch(Context context) {
		// The count is read through AppConfig but written here under a literal key. Both must
		// refer to the same preference for the count to grow.
		int appNumberOfLaunches = AppConfig.getNumberOfAppLaunches(context) + 1;
		final SharedPreferences prefs = getSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("PROPERTY_APP_NUMBER_LAUNCHES", appNumberOfLaunches);
		editor.apply();
	}

	/**
	 * Whether the app has been launched more than the minimum number of times
	 * @return boolean
	 */
	public boolean enoughAppLaunches() {
		return (AppConfig.getNumberOfAppLaunches(activity) > RateAppDialog.MIN_APP_LAUNCHES_TO_SHOW_DIALOG);
	}

	/**
	 * Store the "acknowledged" strategy in SharedPreferences
	 */
	private void recordRateAppDialogAsAcknowledged() {
		final SharedPreferences prefs = getSharedPreferences(activity);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PROPERTY_ACKNOWLEDGED_RATE_DIALOG, true);
		editor.apply();
	}

	/**
	 * Has the user already acknowledged the app rating dialog? Fetch from SharedPreferences
	 *
	 * @return boolean
	 */
	public boolean isRateAppDialogAcknowledged() {
		final SharedPreferences prefs = getSharedPreferences(activity);
		return prefs.getBoolean(PROPERTY_ACKNOWLEDGED_RATE_DIALOG, false); //Default to NOT acknowledged on first ever app load
	}

	private static SharedPreferences getSharedPreferences(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Bypasses every check in showRateAppDialog.
	 */
	public void showRateAppDialogForced() {
		showDialog();
	}

}
