/*
 * Immutable description of one bike-share network: identity, display names, a centre point, a
 * south-west and north-east bounding box, and flags for free-rack display and official-only
 * returns. fromNetwork copies every Network getter into a new instance, so any Network
 * implementation can be turned into this storable form. NetworkConfigManager writes instances to
 * preferences with Gson, which uses the field names as JSON keys, so renaming, removing or
 * retyping a field changes how previously saved configs load. isUnofficialSource is the only
 * method that computes its answer rather than returning a field.
 */
package com.evtania.cyclenow.config;

import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;

/**
 * Stored in preferences as JSON, so be careful updating this
 */
public class NetworkConfig implements Network {
    /**
     * Compared by NetworkConfigManager to skip duplicates in the visited list, and by
     * AppConfig.isBikeShareTO without regard to case.
     */
    private final String id;
    private final String name;
    private final String countryCode;
    private final String cityName;
    private final double latitude;
    private final double longitude;

    /**
     * Free text of operator names that may be null; isUnofficialSource searches it in lower case.
     */
    private final String companyNames;

    /**
     * AppConfig.setActiveNetworkConfig stores the inverse of this flag as the ignore-dock-count
     * preference.
     */
    private final boolean showFreeRacks;

    private final boolean returnToOfficialOnly;

    /**
     * Corner pairs of the network's bounding box, kept exactly as passed in; the constructor does
     * no range or ordering checks.
     */
    private final double southWestLatitude;
    private final double southWestLongitude;
    private final double northEastLatitude;
    private final double northEastLongitude;

    /**
     * Names the data source the id belongs to; AppConfig.isNextbikeSource and isUnofficialSource
     * both branch on it.
     */
    private final IdSource idSource;
    private final String domain;

    public NetworkConfig(String id,
                         String name,
                         double latitude,
                         double longitude,
                         String cityName,
                         String countryCode,
                         String companyNames,
                         boolean showFreeRacks,
                         boolean returnToOfficialOnly,
                         double southWestLatitude,
                         double southWestLongitude,
                         double northEastLatitude,
                         double northEastLongitude,
                         IdSource idSource,
                         String domain) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.countryCode = countryCode;
        this.companyNames = companyNames;
        this.showFreeRacks = showFreeRacks;
        this.returnToOfficialOnly = returnToOfficialOnly;

        this.southWestLatitude = southWestLatitude;
        this.southWestLongitude = southWestLongitude;
        this.northEastLatitude = northEastLatitude;
        this.northEastLongitude = northEastLongitude;
        this.idSource = idSource;
        this.domain = domain;
    }

    /**
     * Copies field by field, so the result no longer depends on the source object; a null network
     * throws on the first getter call.
     */
    public static NetworkConfig fromNetwork(Network network){
        return new NetworkConfig(
                network.getId(),
                network.getName(),
                network.getLatitude(),
                network.getLongitude(),
                network.getCityName(),
                network.getCountryCode(),
                network.getCompanyNames(),
                network.isShowFreeRacks(),
                network.isReturnToOfficialOnly(),
                network.getSouthWestLatitude(),
                network.getSouthWestLongitude(),
                network.getNorthEastLatitude(),
                network.getNorthEastLongitude(),
                network.getIdSource(),
                network.getDomain()
        );
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getCompanyNames(){
        return this.companyNames;
    }

    @Override
    public boolean isShowFreeRacks() {
        return this.showFreeRacks;
    }

    @Override
    public boolean isReturnToOfficialOnly() {
        return this.returnToOfficialOnly;
    }

    @Override
    public IdSource getIdSource() {
        return this.idSource;
    }

    @Override
    public boolean isUnofficialSource(){
        //Unofficial nextbike data source
        if(this.idSource == IdSource.CITYBIKES && this.companyNames != null){
            // Lower-casing makes the match ignore case, so "NEXTBIKE" and "NextBike" both match;
            // any other id source returns false even with such a name.
            if(this.companyNames.toLowerCase().contains("nextbike")){
                return true;
            }
        }

        return false;
    }

    @Override
    public String getCityName() {
        return this.cityName;
    }

    @Override
    public String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }

    @Override
    public double getLatitude() {
        return this.latitude;
    }

    @Override
    public double getSouthWestLatitude() {
        return this.southWestLatitude;
    }

    @Override
    public double getSouthWestLongitude() {
        return this.southWestLongitude;
    }

    @Override
    public double getNorthEastLatitude() {
        return this.northEastLatitude;
    }

    @Override
    public double getNorthEastLongitude() {
        return this.northEastLongitude;
    }

    @Override
    public String getDomain() {
        return domain;
    }
}
