package com.evtania.cyclenow.api.foli;

import static org.junit.Assert.assertEquals;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.foli.responses.FoliStation;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class FoliParsingTest {
    /**
     * Racks are keyed by id. Rack 2 has no slot fields, so mapping must cope with missing fields,
     * though only rack 1 is asserted. For rack 1, bikes_avail 3 becomes free bikes and slots_avail
     * 9 becomes empty slots.
     */
    private static final String CITYBIKE = """
            {"racks": {
              "1": {"id": "1", "lat": 60.4515, "lon": 22.2667, "name": "Kauppatori", "last_seen": 1700000000,
                    "bikes_avail": 3, "slots_total": 12, "slots_avail": 9, "status": "Ok"},
              "2": {"id": "2", "lat": 60.44, "lon": 22.25, "name": "Rautatieasema", "last_seen": 1700000060,
                    "bikes_avail": 0}},
             "lastupdate": 1700000100}""";

    private BikeShareStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<FoliStation> stations() throws Exception {
        server.setContent("foli/citybike.json", CITYBIKE);
        // The provider gets a null argument and provideService gets false. The parsed body's
        // station list is returned.
        return new FoliServiceProvider(null).provideService(false).getFoliPackage().execute().body().getStations();
    }

    @Test
    public void racksBecomeStationsWithCountsAndPosition() throws Exception {
        // Index 0 being Kauppatori relies on the racks keeping the order they have in the JSON.
        Station station = stations().get(0);
        assertEquals("1", station.getId());
        assertEquals("Kauppatori", station.getName());
        assertEquals(3, station.getFreeBikes());
        assertEquals(Integer.valueOf(9), station.getEmptySlots());
        assertEquals(60.4515, station.getLatitude(), 1e-9);
        assertEquals(22.2667, station.getLongitude(), 1e-9);
    }
}
