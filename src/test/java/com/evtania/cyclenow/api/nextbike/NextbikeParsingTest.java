package com.evtania.cyclenow.api.nextbike;

import static org.junit.Assert.*;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.nextbike.responses.City;
import com.evtania.cyclenow.api.nextbike.responses.Country;
import com.evtania.cyclenow.api.nextbike.responses.Place;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.Feature;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class NextbikeParsingTest {
    private static final String CITIES = """
            {"countries": [
              {"domain": "bn", "country": "DE", "show_free_racks": true, "cities": [
                {"uid": 362, "name": "Berlin", "lat": 52.5087, "lng": 13.3563, "return_to_official_only": false,
                 "bounds": {"south_west": {"lat": 52.36, "lng": 13.12}, "north_east": {"lat": 52.66, "lng": 13.73}}}]},
              {"domain": "wr", "country": "AT", "show_free_racks": false, "cities": [
                {"uid": 1, "name": "Wien", "return_to_official_only": true}]}]}""";
    private static final String BERLIN = """
            {"countries": [{"domain": "bn", "cities": [{"uid": 362, "places": [
              {"uid": 2876, "lat": 52.51, "lng": 13.36, "bike": false, "name": "S Bellevue", "bikes": 4,
               "bike_racks": 10, "free_racks": 6},
              {"uid": 99120, "lat": 52.52, "lng": 13.37, "bike": true, "name": "BIKE 12345", "bikes": 1}]}]}]}""";
    private static final String FLEXZONES = """
            {"geojson": {"nodeValue": {"type": "FeatureCollection", "features": [{"type": "Feature",
              "geometry": {"type": "Polygon", "coordinates": [[[13.1, 52.4], [13.2, 52.4], [13.2, 52.5], [13.1, 52.4]]]},
              "properties": {"color": "#ff0000", "fill": "#00ff00", "name": "Berlin"}}]}}}""";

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
        assertEquals(13.3563, berlin.getLng(), 1e-9);
        assertFalse(berlin.isReturnToOfficialOnly());
        assertTrue(countries.get(1).getCities().get(0).isReturnToOfficialOnly());
    }

    @Test
    public void cityBoundsGiveSouthWestAndNorthEastCorners() throws Exception {
        City berlin = countries().get(0).getCities().get(0);
        assertEquals(52.36, berlin.getBounds().getSouthWest().getLat(), 1e-9);
        assertEquals(13.12, berlin.getBounds().getSouthWest().getLng(), 1e-9);
        assertEquals(52.66, berlin.getBounds().getNorthEast().getLat(), 1e-9);
        assertEquals(13.73, berlin.getBounds().getNorthEast().getLng(), 1e-9);
    }

    @Test
    public void placeIsAStationWithItsCounts() throws Exception {
        Place station = places().get(0);
        assertEquals("2876", station.getId());
        assertEquals(4, station.getFreeBikes());
        assertEquals(Integer.valueOf(6), station.getEmptySlots());
        assertEquals(13.36, station.getLongitude(), 1e-9);
        assertFalse(station.isFloatingBike());
    }

    @Test
    public void bikeAtAPlaceIsAFloatingBikeWithoutRacks() throws Exception {
        Place bike = places().get(1);
        assertTrue(bike.isFloatingBike());
        assertEquals("99120", bike.getId());
        assertNull(bike.getEmptySlots());
    }

    @Test
    public void flexzoneFeaturesCarryPolygonAndColours() throws Exception {
        server.setContent("nextbike/flexzones-bn.json", FLEXZONES);
        Feature feature = new NextbikeServiceProvider(null).provideService(false).getFlexZones("bn", "key").execute().body()
                .getGeojson().getNodeValue().getFeatures().get(0);
        assertArrayEquals(new double[]{13.2, 52.4}, feature.getGeometry().getCoordinates()[0][1], 1e-9);
        assertEquals("#ff0000", feature.getProperties().getColor());
        assertEquals("#00ff00", feature.getProperties().getFill());
    }
}
