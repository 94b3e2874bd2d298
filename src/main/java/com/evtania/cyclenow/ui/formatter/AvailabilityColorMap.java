/*
 * Maps availability levels 0 to 3 to color resource ids in a read-only map built once at class
 * load. Any other level has no entry, so get returns null.
 */
package com.evtania.cyclenow.ui.formatter;

import com.transitnowcommon.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AvailabilityColorMap {

    public static final Map<Integer,Integer> AVAILABILITY_TO_COLOR_RESOURCE;
    static{
        Map<Integer,Integer> map = new HashMap<>();
        map.put(0, R.color.availability_level_none);
        map.put(1, R.color.availability_level_one);
        map.put(2, R.color.availability_level_few);
        map.put(3, R.color.availability_level_sufficient);

        // The wrapper makes put or remove throw UnsupportedOperationException.
        AVAILABILITY_TO_COLOR_RESOURCE = Collections.unmodifiableMap(map);
    }
}
