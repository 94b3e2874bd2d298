/*
 * Button handler that only closes the dialog it is attached to, and records nothing through the
 * tracker manager.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.DialogInterface;

/**
 * Warning cancel button handler.
 */
class DozeWarningCancelListener implements DialogInterface.OnClickListener {
    final TrackerDialog trackerDialog;

    DozeWarningCancelListener(TrackerDialog trackerDialog) {
        this.trackerDialog = trackerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
