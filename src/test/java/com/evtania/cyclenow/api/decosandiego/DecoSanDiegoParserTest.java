/*
 * Checks that the XML station parser turns each location element directly under the root into a
 * station, and skips the location nested inside meta. Each station takes its id, its address as
 * the name, its coordinates, its bike count and its dock count. The parse helper hands a fresh
 * parser a UTF-8 byte stream, so each call stands alone.
 */
package com.evtania.cyclenow.api.decosandiego;

import static org.junit.Assert.assertEquals;

import com.evtania.cyclenow.api.decosandiego.responses.DecoSanDiegoStation;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoSanDiegoParserTest {
    /**
     * The meta block holds a location with Id 999, so the expected count of two shows that nested
     * entry is skipped. The escaped ampersand checks that entities are decoded to "Broadway &
     * 5th".
     */
    private static final String XML = """
            <?xml version="1.0" encoding="UTF-8"?>
            <locations>
              <meta><count>2</count><location><Id>999</Id></location></meta>
              <location>
                <Id>101</Id><Address>Broadway &amp; 5th</Address><Latitude>32.7157</Latitude>
                <Longitude>-117.1611</Longitude><Bikes>3</Bikes><Dockings>9</Dockings>
              </location>
              <location><Id>102</Id><Address>Park Blvd</Address><Latitude>32.72</Latitude><Longitude>-117.15</Longitude><Bikes>0</Bikes><Dockings>12</Dockings></location>
            </locations>""";

    private static List<DecoSanDiegoStation> parse(String xml) throws Exception {
        // Encoding as UTF-8 matches the encoding declared in the XML prolog.
        return new DecoSanDiegoParser().parseStations(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void locationsBecomeStationsWithTheirFieldsAndOtherElementsAreSkipped() throws Exception {
        List<DecoSanDiegoStation> stations = parse(XML);
        assertEquals(2, stations.size());
        DecoSanDiegoStation station = stations.get(0);
        assertEquals("101", station.getId());
        assertEquals("Broadway & 5th", station.getName());
        assertEquals(32.7157, station.getLatitude(), 1e-9);
        assertEquals(-117.1611, station.getLongitude(), 1e-9);
        assertEquals(3, station.getFreeBikes());
        // Dockings becomes the empty slot count as a boxed Integer, so the expected value is boxed
        // too for the Object comparison.
        assertEquals(Integer.valueOf(9), station.getEmptySlots());
    }
}
