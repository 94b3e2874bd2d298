/*
 * Checks that the active network and the visited networks set through one manager can be read back
 * through a new manager on the same Context. It also checks that a visited network whose id is
 * already listed is not added again.
 */
package com.evtania.cyclenow.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evtania.cyclenow.api.common.IdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigManagerTest {
    /**
     * Only the id and name vary; the centre, bounds, id source and domain are fixed.
     */
    private static NetworkConfig config(String id, String name) {
        return new NetworkConfig(id, name, 52.5, 13.4, "Berlin", "DE", "nextbike", true, false,
                52.3, 13.1, 52.7, 13.8, IdSource.NEXTBIKE, "bn");
    }

    @Test
    public void activeAndVisitedNetworksSurviveANewManager() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkConfigManager manager = new NetworkConfigManager(context);
        // A new application has no active network yet.
        assertNull(manager.getActiveNetworkConfig());

        manager.setActiveNetworkConfig(config("nb-362", "Berlin"));
        manager.addVisitedNetworkConfig(config("nb-362", "Berlin"));
        // Same id with a new name. Expecting two entries with "Berlin" first shows the duplicate
        // neither adds an entry nor renames the stored one.
        manager.addVisitedNetworkConfig(config("nb-362", "Renamed"));
        manager.addVisitedNetworkConfig(config("cb-velib", "Velib"));

        // The assertions read through this second manager, not the one that wrote the values.
        NetworkConfigManager reread = new NetworkConfigManager(context);
        assertEquals("Berlin", reread.getActiveNetworkConfig().getName());
        assertEquals(IdSource.NEXTBIKE, reread.getActiveNetworkConfig().getIdSource());
        assertEquals(2, reread.getVisitedNetworkConfigs().size());
        assertEquals("Berlin", reread.getVisitedNetworkConfigs().get(0).getName());
    }
}
