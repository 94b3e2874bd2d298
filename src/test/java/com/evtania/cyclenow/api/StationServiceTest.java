package com.evtania.cyclenow.api;

import static com.evtania.cyclenow.validator.NetworkSelectionJobTest.appConfig;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoServiceProvider;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.citybikes.CityBikesServiceProvider;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.foli.FoliServiceProvider;
import com.evtania.cyclenow.api.nextbike.NextbikeServiceProvider;
import com.evtania.cyclenow.api.worldbikes.WorldBikesServiceProvider;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bikeshare.server.BikeShareStandInServer;

/** StationService: the active network's provider gives its stations; the last list serves when offline. */
@RunWith(RobolectricTestRunner.class)
public class StationServiceTest {
    private BikeShareStandInServer server;
    private AppConfig appConfig;
    private StationService service;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        appConfig = appConfig();
        Application app = RuntimeEnvironment.getApplication();
        // Each provider is handed in as a lambda over a provider built with the test application;
        // the third argument is left null.
        service = new StationService(appConfig, app, null,
                () -> new CityBikesServiceProvider(app).provideCityBikesService(false),
                () -> new BikeShareTorontoServiceProvider(app).provideService(false),
                () -> new NextbikeServiceProvider(app).provideService(false),
                () -> new WorldBikesServiceProvider(app).provideService(),
                () -> new FoliServiceProvider(app).provideService(false));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachProviderGivesItsNetworksStations() {
        assertEquals("5 Alexanderplatz 6/8", stations("callabike-berlin", IdSource.CITYBIKES));
        assertEquals("7 S+U Alexanderplatz 7/5", stations("362", IdSource.NEXTBIKE));
        assertEquals("4 Kauppatori 6/8", stations("foli", IdSource.CITYBIKES));
        assertEquals("4 Union Station 8/11", stations("bixi-toronto", IdSource.CITYBIKES));
        // getStations is called again right after the Toronto network is selected, so the first
        // station is a BikeShareTorontoStation and the cast holds.
        assertEquals(3, ((BikeShareTorontoStation) service.getStations().get(0)).getAvailableElectricBikes());
        assertEquals("4 Blessington Street 5/15", stations("dublin", IdSource.WORLDBIKE));
    }

    @Test
    public void unreachableProviderServesTheLastStationsWhenTheInternetIsDown() {
        assertEquals("5 Alexanderplatz 6/8", stations("callabike-berlin", IdSource.CITYBIKES));
        // With the server stopped, the second fetch for the same network still gives the same
        // count, name and counts, from the last list.
        server.stop();
        assertEquals("5 Alexanderplatz 6/8", stations("callabike-berlin", IdSource.CITYBIKES));
    }

    private String stations(String id, IdSource source) {
        // Only the id (used for both leading fields) and the IdSource vary; the other settings are
        // zeros, empty strings and flags that stay the same in every call.
        appConfig.setActiveNetworkConfig(new NetworkConfig(id, id, 0, 0, "", "", "", true, false, 0, 0, 0, 0, source, null));
        List<Station> stations = service.getStations();
        Station first = stations.get(0);
        // Throws if the list is empty, since the first station is read without a check.
        return stations.size() + " " + first.getName() + " " + first.getFreeBikes() + "/" + first.getEmptySlots();
    }
}
