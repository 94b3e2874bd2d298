/*
 * Holds an InvokeLimiter and the Activity for an introduction dialog. maybeShowIntroductionDialog
 * returns false and does nothing else, so callers always learn that no dialog was shown.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.content.DialogInterface;

import com.evtania.cyclenow.util.InvokeLimiter;

public class IntroductionDialog {

    private final InvokeLimiter invokeLimiter;

    private final Activity activity;

    public IntroductionDialog(InvokeLimiter invokeLimiter, Activity activity) {
        this.invokeLimiter = invokeLimiter;
        this.activity = activity;
    }

    @SuppressWarnings("RedundantIfStatement")
    boolean maybeShowIntroductionDialog() {
        return false;
    }

    /**
     * Closes the dialog that delivered the click, whichever button was pressed.
     */
    static class DismissClickListener implements DialogInterface.OnClickListener {
        final IntroductionDialog introductionDialog;

        DismissClickListener(IntroductionDialog introductionDialog) {
            this.introductionDialog = introductionDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

}
