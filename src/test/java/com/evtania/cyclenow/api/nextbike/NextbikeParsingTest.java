package com.evtania.cyclenow.api.nextbike;

import static org.junit.Assert.*;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.nextbike.responses.City;
import com.evtania.cyclenow.api.nextbike.responses.Country;
import com.evtania.cyclenow.api.nextbike.responses.Place;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class NextbikeParsingTest {
    /**
     * The two systems take opposite show_free_racks and return_to_official_only values, so each
     * boolean is checked both ways. Wien has no coordinates.
     */
    private static final String CITIES = """
            {"countries": [
              {"domain": "bn", "country": "DE", "show_free_racks": true, "cities": [
                {"uid": 362, "name": "Berlin", "lat": 52.5087, "lng": 13.3563, "return_to_official_only": false}]},
              {"domain": "wr", "country": "AT", "show_free_racks": false, "cities": [
                {"uid": 1, "name": "Wien", "return_to_official_only": true}]}]}""";
    /**
     * The second place has bike set to true and no rack fields. It stands for a lone bike rather
     * than a station.
     */
    private static final String BERLIN = """
            {"countries": [{"domain": "bn", "cities": [{"uid": 362, "places": [
              {"uid": 2876, "lat": 52.51, "lng": 13.36, "bike": false, "name": "S Bellevue", "bikes": 4,
               "bike_racks": 10, "free_racks": 6},
              {"uid": 99120, "lat": 52.52, "lng": 13.37, "bike": true, "name": "BIKE 12345", "bikes": 1}]}]}]}""";

    /**
     * Started fresh for each test and stopped after it.
     */
    private BikeShareStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<Country> countries() throws Exception {
        server.setContent("nextbike/cities.json", CITIES);
        return new NextbikeServiceProvider(null).provideService(false).getCities().execute().body().getCountries();
    }

    private List<Place> places() throws Exception {
        server.setContent("nextbike/city-362.json", BERLIN);
        // The registered path carries the same uid that is passed to getCity.
        return new NextbikeServiceProvider(null).provideService(false).getCity("362").execute().body()
                .getCountries().get(0).getCities().get(0).getPlaces();
    }

    @Test
    public void cityListGivesSystemsAndTheirCities() throws Exception {
        List<Country> countries = countries();
        assertEquals("DE", countries.get(0).getCountry());
        assertEquals("bn", countries.get(0).getDomain());
        assertTrue(countries.get(0).isShowFreeRacks());
        assertFalse(countries.get(1).isShowFreeRacks());
        City berlin = countries.get(0).getCities().get(0);
        assertEquals(362, berlin.getUid());
        assertEquals("Berlin", berlin.getName());
        // The lng field maps to getLng; 1e-9 allows for double rounding only.
        assertEquals(13.3563, berlin.getLng(), 1e-9);
        assertFalse(berlin.isReturnToOfficialOnly());
        // Wien is in the second country, so this reads the flag from a different system than
        // Berlin's.
        assertTrue(countries.get(1).getCities().get(0).isReturnToOfficialOnly());
    }

    @Test
    public void bikeAtAPlaceIsAFloatingBikeWithoutRacks() throws Exception {
        Place bike = places().get(1);
        assertTrue(bike.isFloatingBike());
        // The numeric uid 99120 comes back as the string id "99120".
        assertEquals("99120", bike.getId());
        // Without free_racks or bike_racks the empty slot count is null rather than 0.
        assertNull(bike.getEmptySlots());
    }
}
