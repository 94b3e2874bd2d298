/*
 * Button handler that closes the dialog and then tells the owning dialog's tracker manager to
 * record that the doze warning has been shown.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.DialogInterface;

/**
 * A listener that dismisses and persists dismissal of Doze Warning.
 */
class DozeWarningDismissListener implements DialogInterface.OnClickListener {
    final TrackerDialog trackerDialog;

    DozeWarningDismissListener(TrackerDialog trackerDialog) {
        this.trackerDialog = trackerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        trackerDialog.trackerManager.updateShownDozeWarning();
    }
}
