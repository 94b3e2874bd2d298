package com.evtania.cyclenow.validator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks up two-letter country codes by English country name, as the WorldBike city list names
 * countries.
 */
public class CountryCodes {

    private static Map<String, String> codesByName;

    /**
     * Matches the name ignoring case. Returns null for a null or unknown name.
     */
    public static synchronized String getCode(String countryName) {
        if (countryName == null) {
            return null;
        }
        if (codesByName == null) {
            codesByName = new HashMap<>();
            for (String code : Locale.getISOCountries()) {
                String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
                codesByName.put(name.toLowerCase(Locale.ENGLISH), code);
            }
        }
        return codesByName.get(countryName.trim().toLowerCase(Locale.ENGLISH));
    }
}
