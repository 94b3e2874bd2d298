/*
 * Describes, for each network, where its station timestamp lives in the extras and how its value
 * is typed.
 */
package com.evtania.cyclenow.api.citybikes;

public interface TimestampKey {

    enum ValueType {
        /**
         * The only value type so far.
         */
        LONG
    }

    enum Config {
        /**
         * Links the Toronto network id to a LONG value read from the extras key "last_updated".
         * The trailing semicolon leaves room for more entries.
         */
        BIKE_SHARE_TORONTO(CityBikesService.TORONTO_NETWORK_ID, ValueType.LONG, ExtraKeys.BikeShareToronto.LAST_UPDATED),
        ;

        private final String networkId;
        private final ValueType valueType;
        private final String extraKey;

        /**
         * Each constant fixes its network id, value type and extras key at creation; they cannot
         * change afterwards.
         */
        Config(String networkId, ValueType valueType, String extraKey) {
            this.networkId = networkId;
            this.valueType = valueType;
            this.extraKey = extraKey;
        }

        public String getNetworkId() {
            return networkId;
        }

        public ValueType getValueType() {
            return valueType;
        }

        public String getExtraKey() {
            return extraKey;
        }
    }
}
