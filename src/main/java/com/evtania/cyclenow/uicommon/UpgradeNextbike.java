/*
 * Shows a non-cancelable yes/no dialog, and only when the static PROMPT_USER_TO_SWITCH_PROVIDER
 * flag is set. The flag is cleared before the dialog is built, so each setting of it gives one
 * dialog. Yes calls changeNetworkManually and shows a confirmation toast; No only shows a toast.
 * The display and each choice are logged as analytics events.
 */
package com.evtania.cyclenow.uicommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

public class UpgradeNextbike {

    /**
     * Static, so one flag is shared by every instance in the process; only showDialog resets it.
     */
    public static boolean PROMPT_USER_TO_SWITCH_PROVIDER = false;
    private final Activity activity;
    private final NetworkSelectionManager networkSelectionManager;

    public UpgradeNextbike(Activity activity, NetworkSelectionManager networkSelectionManager) {
        this.activity = activity;
        this.networkSelectionManager = networkSelectionManager;
    }

    public boolean showDialog(){
        if (PROMPT_USER_TO_SWITCH_PROVIDER) {
            // Cleared first, so a repeated call, such as on every screen start, returns false
            // instead of stacking dialogs.
            PROMPT_USER_TO_SWITCH_PROVIDER = false;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            // Not cancelable, so back or an outside touch can't close it; the user must pick Yes
            // or No.
            alertDialogBuilder
                    .setTitle(R.string.upgrade_nextbike_title)
                    .setCancelable(false)
                    .setMessage(R.string.upgrade_nextbike_body)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            GoogleAnalyticsHelper.trackEvent("agree_to_switch_nextbike");
                            // Only the Yes choice changes the network.
                            networkSelectionManager.changeNetworkManually();
                            Toast.makeText(activity, R.string.upgrade_nextbike_yes_post_msg, Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GoogleAnalyticsHelper.trackEvent("disagree_to_switch_nextbike");
                            Toast.makeText(activity, R.string.upgrade_nextbike_no_post_msg, Toast.LENGTH_LONG).show();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            GoogleAnalyticsHelper.trackEvent("show_switch_nextbike");
            // Only works after show(), because the dialog's views exist from then on; the movement
            // method makes links in the message clickable. A missing message view throws, and the
            // catch only logs it.
            try {
                ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
            catch (Exception e){
                Log.e("UpgradeNextbike", "There was an issue linkifying the dialog's textview.");
            }

            // true tells the caller the dialog was shown; false means the flag was not set.
            return true;
        }
        return false;
    }

}
