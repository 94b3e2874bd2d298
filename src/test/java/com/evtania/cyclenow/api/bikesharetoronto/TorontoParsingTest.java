package com.evtania.cyclenow.api.bikesharetoronto;

import static org.junit.Assert.*;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class TorontoParsingTest {
    private static final String STATIONS = """
            {"stationBeanList": [
              {"id": "7000", "stationName": "Fort York Blvd / Capreol Ct", "availableDocks": 20, "availableBikes": 5,
               "latitude": 43.6393, "longitude": -79.3955, "status": "IN_SERVICE", "lastCommunicationTime": "2024-05-01 10:15:30"},
              {"id": "7001", "stationName": "Wellesley Station", "availableBikes": 2, "status": "NOT_IN_SERVICE",
               "latitude": 43.66, "longitude": -79.38}]}""";

    private BikeShareStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<BikeShareTorontoStation> stations() throws Exception {
        server.setContent("bikesharetoronto/stations.json", STATIONS);
        return new BikeShareTorontoServiceProvider(null).provideService(false).getStations().execute().body().getStations();
    }

    @Test
    public void stationBeanListGivesStations() throws Exception {
        BikeShareTorontoStation station = stations().get(0);
        assertEquals("7000", station.getId());
        assertEquals("Fort York Blvd / Capreol Ct", station.getName());
        assertEquals(5, station.getFreeBikes());
        assertEquals(Integer.valueOf(20), station.getEmptySlots());
        assertEquals("IN_SERVICE", station.getStatus());
        assertEquals("2024-05-01 10:15:30", station.getTimestamp());
    }

    @Test
    public void missingAvailableDocksGivesNullEmptySlots() throws Exception {
        assertNull(stations().get(1).getEmptySlots());
    }
}
