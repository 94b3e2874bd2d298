/*
 * Groups the JSON keys read from the extras of Toronto stations.
 */
package com.evtania.cyclenow.api.citybikes;

public interface ExtraKeys {
    class BikeShareToronto {
        /**
         * Only UID is public; the other keys are visible only within this package.
         */
        public static final String UID = "uid";
        static final String ADDRESS = "address";
        static final String RENTING = "renting";
        static final String RETURNING = "returning";
        static final String LAST_UPDATED = "last_updated";
    }
}
