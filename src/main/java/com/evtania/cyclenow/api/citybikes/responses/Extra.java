package com.evtania.cyclenow.api.citybikes.responses;

import java.util.List;
import java.util.Map;

/**
 * Provider-specific station values keyed by name, each as a list of strings. ExtrasDeserializer
 * builds it from the station's "extra" object.
 */
public class Extra {

    private Map<String, List<String>> map;

    public Map<String, List<String>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<String>> map) {
        this.map = map;
    }
}
