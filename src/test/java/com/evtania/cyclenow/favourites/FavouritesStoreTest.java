package com.evtania.cyclenow.favourites;

import static org.junit.Assert.*;

import android.content.Context;

import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        activate("velib");
    }

    private AppConfig appConfig() {
        return new AppConfig(new PreferenceAccess(context), context, new NetworkConfigManager(context));
    }

    private void activate(String networkId) {
        appConfig().setActiveNetworkConfig(new NetworkConfig(networkId, networkId, 48.8, 2.3, "Paris", "FR", null,
                true, false, 48.8, 2.3, 48.8, 2.3, IdSource.CITYBIKES, null));
    }

    /** A new manager each time, so every read comes from the stored preferences. */
    private FavouritesManager manager() {
        return new FavouritesManager(context, appConfig(), new FavouriteSerializer(), null);
    }

    private FavouriteBackupManager backup() {
        return new FavouriteBackupManager(new FavouriteSerializer(), manager(), context);
    }

    private static Station station(String id) {
        return new WorldBikeStation(id, "Station " + id, 1, 2, 48.8, 2.3, null, false);
    }

    @Test
    public void toggleStoresFavouriteForActiveNetworkThenRemovesIt() {
        manager().toggleFavourite(station("s1"));
        List<Favourite> stored = manager().getFavourites();
        assertEquals(1, stored.size());
        assertEquals("velib", stored.get(0).getNetworkId());
        assertTrue(manager().isFavourite(station("s1")));

        manager().toggleFavourite(station("s1"));
        assertFalse(manager().isFavourite(station("s1")));
        assertNull(manager().getFavourites());
    }

    @Test
    public void updatedLabelAndPriorityAreStored() {
        manager().toggleFavourite(station("s1"));
        Favourite favourite = manager().getFavourite(station("s1"));
        favourite.setLabel("Home");
        favourite.setPriority(3);
        manager().updateFavourite(favourite);

        Favourite stored = manager().getFavourite(station("s1"));
        assertEquals("Home", stored.getLabel());
        assertEquals(3, stored.getPriority());
    }

    @Test
    public void currentNetworkFavouritesLeaveOtherNetworksOut() {
        manager().toggleFavourite(station("s1"));
        activate("citi-bike-nyc");
        manager().toggleFavourite(station("n1"));

        List<Favourite> current = manager().getFavouritesForCurrentNetwork();
        assertEquals(1, current.size());
        assertEquals("n1", current.get(0).getStationId());
        assertEquals(2, manager().getFavourites().size());
    }

    @Test
    public void backupFileLineIsImportedAndKeepsCurrentFavourites() {
        manager().toggleFavourite(station("s1"));
        String line = "{\"favourites\":[{\"stationId\":\"s2\",\"networkId\":\"velib\",\"label\":\"Work\",\"priority\":2}]}";

        FavouriteBackupManager.ResultMessage result = backup().importFavourites(new BufferedReader(new StringReader(line)));

        assertEquals(FavouriteBackupManager.Result.SUCCESS, result.getResult());
        assertEquals(2, manager().getFavourites().size());
        assertEquals("Work", manager().getFavourite(station("s2")).getLabel());
        assertTrue(manager().isFavourite(station("s1")));
    }

    @Test
    public void exportedFavouritesImportIntoAnEmptyStore() {
        manager().toggleFavourite(station("s1"));
        String exported = backup().getFavouritesSerialized();

        manager().toggleFavourite(station("s1"));
        assertNull(manager().getFavourites());
        backup().importFavourites(new BufferedReader(new StringReader(exported)));

        assertEquals("s1", manager().getFavourites().get(0).getStationId());
        assertEquals("velib", manager().getFavourites().get(0).getNetworkId());
    }
}
