package com.evtania.cyclenow.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouritesImporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void preferencesReachTheCodeAndActionsRun() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        ShadowActivity shadow = shadowOf(activity);

        ((ListPreference) fragment.findPreference("pref_key_unlock_bike_location_v2")).setValue(AppConfig.UNLOCK_BIKE_SHORT_LOCATION_TOOLBAR);
        assertEquals("toolbar", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_key_unlock_bike_location_v2", null));

        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference("pref_key_import_favourites"));
        assertEquals(FavouritesImporter.READ_FAVOURITES_REQUEST_CODE, shadow.getNextStartedActivityForResult().requestCode);

        // The theme switch stores the new theme and restarts the stations screen with settings on top.
        ((SwitchPreference) fragment.findPreference("pref_key_dark_theme")).setChecked(true);
        assertTrue(AppConfig.isDarkModeTheme(activity));
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Intent stations = shadow.getNextStartedActivity();
        assertEquals(StationsActivity.class.getName(), stations.getComponent().getClassName());
        assertTrue((stations.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
