/*
 * Reads an XML pull stream whose root "locations" element holds "location" elements and builds one
 * DecoSanDiegoStation per location. Within a location, the child elements Id, Address, Latitude,
 * Longitude, Bikes and Dockings fill the id, name, coordinates, free bikes and empty slots. Other
 * children are ignored, and other top-level elements are handed to XmlParserUtil.skip.
 */
package com.evtania.cyclenow.api.decosandiego;

import com.evtania.cyclenow.api.decosandiego.responses.DecoSanDiegoStation;
import com.evtania.cyclenow.api.util.XmlParserUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DecoSanDiegoParser {

    List<DecoSanDiegoStation> parseStations(InputStream inputStream) throws IOException, XmlPullParserException {
        return parseStations(XmlParserUtil.getXmlPullParser(inputStream));
    }

    private List<DecoSanDiegoStation> parseStations(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<DecoSanDiegoStation> stations = new ArrayList<>();
        // require throws XmlPullParserException unless the current event is the "locations" start
        // tag, so the parser handed in must already be positioned there.
        parser.require(XmlPullParser.START_TAG, null, "locations");
        int tag = parser.next();
        String name = parser.getName();

        // name is null for text events, so the loop ends only on a real "locations" end tag;
        // non-start events are simply stepped over.
        while (tag != XmlPullParser.END_TAG || name == null || !name.equals("locations")) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                tag = parser.next();
                name = parser.getName();
                continue;
            }
            if (name != null && name.equals("location")) {
                DecoSanDiegoStation station = new DecoSanDiegoStation();
                // The station is added before its fields are read, so a location that lacks some
                // children still appears, with those fields left at their defaults.
                stations.add(station);
                tag = parser.next();
                name = parser.getName();
                // The inner loop walks every event up to the matching "location" end tag, and a
                // nested element with the same name would end it early.
                while (tag != XmlPullParser.END_TAG || name == null || !name.equals("location")) {
                    if (name != null && tag == XmlPullParser.START_TAG) {
                        // next moves onto the element's text event, so getText reads its content;
                        // for an empty element such as <Bikes/> it lands on the end tag and
                        // getText returns null, making the number parsing throw.
                        tag = parser.next();
                        if (name.equals("Id")) {
                            station.setId(parser.getText());
                        } else if (name.equals("Address")) {
                            station.setName(parser.getText());
                        } else if (name.equals("Latitude")) {
                            station.setLatitude(Double.parseDouble(parser.getText()));
                        } else if (name.equals("Longitude")) {
                            station.setLongitude(Double.parseDouble(parser.getText()));
                        } else if (name.equals("Bikes")) {
                            station.setFreeBikes(Integer.parseInt(parser.getText()));
                        } else if (name.equals("Dockings")) {
                            station.setEmptySlots(Integer.parseInt(parser.getText()));
                        }
                    }
                    tag = parser.next();
                    name = parser.getName();
                }
            } else {
                XmlParserUtil.skip(parser);
            }
            // This steps past the "location" end tag, or past wherever XmlParserUtil.skip left the
            // parser, before the outer condition is checked again.
            tag = parser.next();
            name = parser.getName();
        }

        return stations;
    }
}
