/*
 * Turns a JSON value that may be a string array or a single scalar into a Company holding a list
 * of strings. An array keeps its element order, and a lone value is wrapped in a one-element list,
 * so callers always get a list.
 */
package com.evtania.cyclenow.api.citybikes.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evtania.cyclenow.api.citybikes.responses.Company;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyDeserializer implements JsonDeserializer<Company> {

    @Override
    public Company deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Company mapper = new Company();

        // Each element is read with getAsString, so numbers and booleans come out as their text
        // form.
        if (json.isJsonArray()) {
            JsonArray stringArray = json.getAsJsonArray();

            List<String> arrayOfParameters = new ArrayList<>(stringArray.size());

            for (JsonElement e : stringArray)
                arrayOfParameters.add(e.getAsString());

            mapper.setCompany(arrayOfParameters);
        } else {
            // Collections.singletonList is immutable, unlike the ArrayList from the array branch,
            // so callers must not add to this list.
            mapper.setCompany(Collections.singletonList(json.getAsString()));
        }

        return mapper;
    }
}
