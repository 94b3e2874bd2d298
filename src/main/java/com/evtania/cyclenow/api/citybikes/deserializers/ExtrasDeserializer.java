/*
 * Flattens a JSON object into an Extra whose map sends each key to a list of strings, keeping only
 * scalar data. Null values and nested objects are dropped whole. Arrays keep only their non-null,
 * non-object elements, and a scalar becomes a one-element list.
 */
package com.evtania.cyclenow.api.citybikes.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evtania.cyclenow.api.citybikes.responses.Extra;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExtrasDeserializer implements JsonDeserializer<Extra> {

    @Override
    public Extra deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Extra mapper = new Extra();

        // The map is set before the loop, so an empty JSON object gives an empty map rather than
        // null.
        mapper.setMap(new HashMap<>());

        // getAsJsonObject throws if the value is not an object, so this deserializer accepts
        // objects only.
        JsonObject jsonObject = json.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();

        // Example: {"uid":"12","slots":[1,null,{"a":1}],"meta":{"x":1},"n":null} gives uid to
        // ["12"] and slots to ["1"]; meta and n get no entry.
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            JsonElement jsonElement = entry.getValue();

            if (jsonElement.isJsonNull()) {
                continue;
            } else if (jsonElement.isJsonArray()) {
                JsonArray stringArray = jsonElement.getAsJsonArray();

                List<String> arrayOfParameters = new ArrayList<>(stringArray.size());

                for (JsonElement e : stringArray)
                    if (!e.isJsonNull() && !e.isJsonObject())
                        arrayOfParameters.add(e.getAsString());

                mapper.getMap().put(key, arrayOfParameters);
            } else if (jsonElement.isJsonObject()) {
                // Nested objects are skipped
                continue;
            } else {
                mapper.getMap().put(key, Collections.singletonList(jsonElement.getAsString()));
            }
        }

        return mapper;
    }
}
