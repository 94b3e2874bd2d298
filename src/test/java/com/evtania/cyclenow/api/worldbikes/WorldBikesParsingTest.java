package com.evtania.cyclenow.api.worldbikes;

import static org.junit.Assert.assertEquals;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bikeshare.server.BikeShareStandInServer;

@RunWith(RobolectricTestRunner.class)
public class WorldBikesParsingTest {
    /**
     * The header row is skipped. Row 12 ends in CRLF, has a quoted name that contains a comma, and
     * has a pipe-joined timestamp. Row 13 ends in a lone LF, so both line endings are parsed.
     */
    private static final String CSV = "station_id,last_updated_ts,Name,lat,lon,free_bikes,docks,dock_available,bike_available,total_bikes,type\r\n"
            + "12,1700000000|1700000005,\"Main St, North\",45.5,-73.5,4,10,6,4,14,dock\r\n"
            + "13,1700000060,Plain,45.6,-73.6,0,8,8,0,8,dock\n";

    private BikeShareStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<WorldBikeStation> stations() throws Exception {
        server.setContent("worldbikes/load-montreal.csv", CSV);
        String body = new WorldBikesServiceProvider(null).provideService().getStations("montreal").execute().body();
        return WorldBikesServiceProvider.convertStations(body);
    }

    @Test
    public void csvRowsAfterTheHeaderBecomeStationsWithQuotedCommasKeptAndTheTimestampBeforeThePipe() throws Exception {
        List<WorldBikeStation> stations = stations();
        // Two stations means the header did not become a station and the LF-terminated last row
        // was read.
        assertEquals(2, stations.size());
        WorldBikeStation quoted = stations.get(0);
        assertEquals("Main St, North", quoted.getName());
        // For row 12 the expected 10 is the value of the docks column; dock_available there is 6.
        assertEquals(Integer.valueOf(10), quoted.getEmptySlots());
        // Only the part before the pipe is kept: "1700000000|1700000005" gives "1700000000".
        assertEquals("1700000000", quoted.getTimestamp());
    }
}
