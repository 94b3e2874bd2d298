/*
 * Checks that a value chosen in the settings screen's list preference is what the application
 * graph's AppConfig then returns, so the screen's preference key and AppConfig's reading of it
 * agree.
 */
package com.evtania.cyclenow.activity.settings;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void preferenceChosenOnTheSettingsScreenReachesTheAppConfig() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);

        ((ListPreference) fragment.findPreference("pref_key_unlock_bike_location_v2")).setValue(AppConfig.UNLOCK_BIKE_SHORT_LOCATION_TOOLBAR);

        // AppHost.graph returns the AppConfig singleton the app's classes get, not a fresh one
        // built for the test.
        assertEquals(AppConfig.UNLOCK_BIKE_SHORT_LOCATION_TOOLBAR, AppHost.graph(AppConfig.class).getUnlockBikeShortcutLocation());
    }
}
