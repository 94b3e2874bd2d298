/*
 * Retrofit interface that GETs "citybike" relative to URL and decodes the JSON body into a
 * FoliPackage.
 */
package com.evtania.cyclenow.api.foli;

import com.evtania.cyclenow.api.foli.responses.FoliPackage;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FoliService {

    String URL = "https://data.foli.fi/";

    @GET("citybike")
    Call<FoliPackage> getFoliPackage();
}
