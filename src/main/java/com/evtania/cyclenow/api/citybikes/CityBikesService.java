/*
 * Declares the CityBikes Retrofit endpoints for listing networks and fetching one network, plus
 * network ids that other code treats specially.
 */
package com.evtania.cyclenow.api.citybikes;

import com.evtania.cyclenow.api.citybikes.responses.NetworkListResponse;
import com.evtania.cyclenow.api.citybikes.responses.NetworkResponse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CityBikesService {
    String TORONTO_NETWORK_ID = "bixi-toronto";
    String FOLI_TURKU = "foli";

    /**
     * Ids of networks that are parsed with their own code rather than the generic response. The
     * set holds exactly the Toronto and Turku ids.
     */
    Set<String> CITYBIKES_SUPPORTED_NETWORK_IDS_WITH_CUSTOM_PARSER = new HashSet<>(Arrays.asList(TORONTO_NETWORK_ID, FOLI_TURKU));

    String BIKESHARE_TO_FRIENDLY_ID_SOURCE = "BikeShareTO";
    String SAN_DIEGO_DECO = "decobike-san-diego";

    @GET("networks")
    Call<NetworkListResponse> getNetworks();

    /**
     * The id is substituted into the path; for example, "bixi-toronto" requests
     * networks/bixi-toronto.
     */
    @GET("networks/{networkId}")
    Call<NetworkResponse> getNetwork(@Path("networkId") String networkId);
}
