/*
 * Retrofit API with two GET calls relative to URL. One fetches a scheme's stations as raw text.
 * The other fetches a map of cities keyed by string for a zoom level and position.
 */
package com.evtania.cyclenow.api.worldbikes;

import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeCity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WorldBikesService {

    String URL = "https://bikeshare.example/bikesapi/";

    @GET("load.php")
    Call<String> getStations(
            @Query("scheme") String scheme
    );

    /**
     * All three query values are strings, so callers format zoom and coordinates themselves.
     */
    @GET("systems_js.php")
    Call<Map<String, WorldBikeCity>> getCities(
            @Query("zoom") String zoom,
            @Query("lon") String lon,
            @Query("lat") String lat
    );

}
