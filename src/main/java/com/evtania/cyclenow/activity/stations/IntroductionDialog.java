package com.evtania.cyclenow.activity.stations;

import android.app.Activity;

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

}
