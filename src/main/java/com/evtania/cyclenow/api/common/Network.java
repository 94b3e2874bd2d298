/*
 * Provider-independent view of a bike-sharing network: its identity and source, behaviour flags,
 * city and country, centre point, and a bounding box given by its south-west and north-east
 * corners.
 */
package com.evtania.cyclenow.api.common;

public interface Network {

    String getId();

    String getName();

    String getDomain();

    IdSource getIdSource();

    boolean isUnofficialSource();

    String getCompanyNames();

    boolean isShowFreeRacks();

    boolean isReturnToOfficialOnly();

    String getCityName();

    String getCountryCode();

    double getLatitude();

    double getLongitude();

    double getSouthWestLatitude();

    double getSouthWestLongitude();

    double getNorthEastLatitude();

    double getNorthEastLongitude();
}
