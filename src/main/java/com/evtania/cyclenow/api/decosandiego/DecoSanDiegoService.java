/*
 * Fetches the station feed and parses it with the injected DecoSanDiegoParser, closing the stream
 * in every case. XML parse errors are reported to CrashReporter and turned into a null result.
 * IOException and unchecked parsing errors such as NumberFormatException reach the caller.
 */
package com.evtania.cyclenow.api.decosandiego;

import com.evtania.cyclenow.api.decosandiego.responses.DecoSanDiegoStation;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.InputStreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class DecoSanDiegoService {

    private final DecoSanDiegoParser decoSanDiegoParser;

    public DecoSanDiegoService(DecoSanDiegoParser decoSanDiegoParser) {
        this.decoSanDiegoParser = decoSanDiegoParser;
    }

    public List<DecoSanDiegoStation> getStations() throws IOException {
        InputStream inputStream = null;
        try {
            // The empty marker is ignored when the URL is built, as the helper's format string
            // takes no argument.
            inputStream = DecoSanDiegoInputHelper.getStationsInputStream("");
            return decoSanDiegoParser.parseStations(inputStream);
        } catch (XmlPullParserException e) {
            CrashReporter.report(e);
        } finally {
            InputStreamHelper.closeInputStream(inputStream);
        }
        // Reached only after an XmlPullParserException, so callers must treat null as a failed
        // parse, distinct from an empty list.
        return null;
    }
}
