/*
 * Retrofit API declaring three GET calls resolved against URL. Each method returns a Call that the
 * caller must execute or enqueue before any request is sent.
 */
package com.evtania.cyclenow.api.nextbike;

import com.evtania.cyclenow.api.nextbike.responses.NextbikeResponse;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NextbikeService {

    String URL = "https://api.nextbike.net/";

    /**
     * list_cities=1 is fixed in the path, so every call asks for the city list.
     */
    @GET("maps/nextbike-live.json?list_cities=1")
    Call<NextbikeResponse> getCities();

    @GET("maps/nextbike-live.json")
    Call<NextbikeResponse> getCity(@Query("city") String city);

    /**
     * The city argument is sent as the domain query, and both values are appended after the fixed
     * show_errors flag.
     */
    @GET("api/getFlexzones.json?&show_errors=1")
    Call<FlexZoneResponse> getFlexZones(@Query("domain") String city, @Query("api_key") String API_KEY);

}
