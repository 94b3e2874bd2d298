/*
 * Builds an indeterminate spinner ProgressDialog with the given message but does not show it. Back
 * and outside touches can't cancel it, so the caller must dismiss it.
 */
package com.evtania.cyclenow.uicommon;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

    public static ProgressDialog createSpinnerProgressDialog(Context context, String message){
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        return progress;
    }
}
