package com.evtania.cyclenow.dagger.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evtania.cyclenow.frankdu.dagger.Injector;

/**
 * Base of the stations screen's tabs. The fragment injects itself from its activity's graph when
 * attached, before its view is made, so it shares the activity's scoped objects.
 */
public abstract class CycleNowFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Injector, such as CycleNowBaseActionBarActivity.
        ((Injector) requireActivity()).inject(this);
    }
}
