package com.evtania.cyclenow.api.citybikes;

import static org.junit.Assert.assertEquals;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.citybikes.responses.CityBikeNetwork;
import com.evtania.cyclenow.api.citybikes.responses.CityBikesStation;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityBikesParsingTest {
    /**
     * The first network gives its company as an array and the second as a single string, so both
     * shapes pass through the same parser.
     */
    private static final String NETWORKS = """
            {"networks": [
              {"company": ["Motivate", "PBSC"], "id": "citi-bike-nyc", "name": "Citi Bike",
               "location": {"city": "New York, NY", "country": "US", "latitude": 40.71, "longitude": -74.0}},
              {"company": "Nextbike GmbH", "id": "nextbike-leipzig", "name": "nextbike Leipzig",
               "location": {"city": "Leipzig", "country": "DE", "latitude": 51.34, "longitude": 12.37}}]}""";
    /**
     * extra mixes a string, a boolean, a number, a null, a nested object and an array with a null
     * and an object inside; only the scalar entries are expected to survive.
     */
    private static final String VELIB = """
            {"network": {"company": ["JCDecaux"], "id": "velib", "name": "Velib",
              "location": {"city": "Paris", "country": "FR", "latitude": 48.85, "longitude": 2.35},
              "stations": [
                {"empty_slots": 7, "free_bikes": 3, "id": "0a1b", "latitude": 48.86, "longitude": 2.34,
                 "name": "Benjamin Godard",
                 "extra": {"uid": "16107", "banking": true, "slots": 35, "address": null, "nested": {"a": 1},
                           "payment": ["key", null, {"card": "visa"}, "creditcard"]}}]}}""";

    private BikeShareStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<CityBikeNetwork> networks() throws Exception {
        server.setContent("citybikes/networks.json", NETWORKS);
        // The provider is given no context here, and execute() runs the request on the test
        // thread.
        return new CityBikesServiceProvider(null).provideCityBikesService(false).getNetworks().execute().body().getNetworks();
    }

    private List<CityBikesStation> velibStations() throws Exception {
        server.setContent("citybikes/network-velib.json", VELIB);
        return new CityBikesServiceProvider(null).provideCityBikesService(false).getNetwork("velib").execute().body().getNetwork().getStations();
    }

    @Test
    public void companyGivenAsArrayOrStringGivesCompanyNames() throws Exception {
        List<CityBikeNetwork> networks = networks();
        assertEquals("Motivate, PBSC", networks.get(0).getCompanyNames());
        assertEquals("Nextbike GmbH", networks.get(1).getCompanyNames());
    }

    @Test
    public void extraKeepsScalarsAsTextAndDropsNullsAndObjects() throws Exception {
        CityBikesStation station = velibStations().get(0);
        // Each value is a list even when the JSON held a single scalar; the boolean comes back as
        // the text "true".
        assertEquals(Arrays.asList("16107"), station.getExtra().getMap().get("uid"));
        assertEquals(Arrays.asList("true"), station.getExtra().getMap().get("banking"));
        assertEquals(Arrays.asList("key", "creditcard"), station.getExtra().getMap().get("payment"));
        // Four keys remain (uid, banking, slots, payment): address, which is null, and nested,
        // which is an object, are dropped.
        assertEquals(4, station.getExtra().getMap().size());
    }
}
