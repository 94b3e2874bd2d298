/*
 * Checks home proximity through a TakeMeHomeController that reads a TakeMeHomeConfig over the test
 * application. With nothing saved, no place is near home. After a home and a work place are saved
 * through the config, the controller reads them back and measures the distance to home.
 */
package com.evtania.cyclenow.takeMeHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Take me home" or "to work": the device is home within 60 m of the saved home. */
@RunWith(RobolectricTestRunner.class)
public class TakeMeHomeControllerTest {

    private static Location at(double lat, double lng) {
        // A fix with only latitude and longitude set, under the provider name "gps".
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void closeToHomeWithin60Metres() {
        TakeMeHomeConfig config = new TakeMeHomeConfig(RuntimeEnvironment.getApplication());
        // Only the config is given, with null for the other three collaborators, because proximity
        // needs nothing else.
        TakeMeHomeController controller = new TakeMeHomeController(null, config, null, null);
        assertFalse(controller.isCloseToHome(at(52.52, 13.405)));

        // The place is saved with type RECENT, but the controller reports it as HOME, so saving it
        // as home sets that type.
        config.updateHomeAddress(new RecentPlace("h", "Home", 52.52, 13.405, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false));
        config.updateWorkAddress(new RecentPlace("w", "Work", 52.50, 13.39, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false));
        assertEquals(RecentPlace.PlaceType.HOME, controller.getHomePlace().getPlaceType());
        assertEquals("Work", controller.getWorkPlace().getName());
        // 0.0004 degrees of latitude is about 44 m, 0.0006 about 67 m.
        assertTrue(controller.isCloseToHome(at(52.5204, 13.405)));
        assertFalse(controller.isCloseToHome(at(52.5206, 13.405)));
        // Standing at the work address does not count as home.
        assertFalse(controller.isCloseToHome(at(52.50, 13.39)));
        // With no location at all, the answer is not near home.
        assertFalse(controller.isCloseToHome(null));
    }
}
