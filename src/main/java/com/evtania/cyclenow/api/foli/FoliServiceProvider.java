/*
 * Builds Retrofit clients for the Foli city-bike API and supplies a fixed description of its
 * network. The constructor creates one caching OkHttp client, which is reused on every cached
 * provideService call. Each call still builds a new Retrofit instance with a default Gson
 * converter. getNetwork needs no instance and returns a CityBikeNetwork located in Turku.
 */
package com.evtania.cyclenow.api.foli;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtania.cyclenow.api.ApiHost;
import com.evtania.cyclenow.api.OkHttpClientFactory;
import com.evtania.cyclenow.api.citybikes.responses.CityBikeNetwork;
import com.evtania.cyclenow.api.citybikes.responses.Location;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FoliServiceProvider {

    private final OkHttpClient httpClient;
    private final Context context;

    public FoliServiceProvider(Context context) {
        this.httpClient = OkHttpClientFactory.createOkHttpClient(context);
        this.context = context;
    }

    /**
     * Each call yields a fresh service object, so callers should keep it rather than call this for
     * every request.
     */
    public FoliService provideService(boolean useCache) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl(FoliService.URL))
                .addConverterFactory(buildGsonConverter());

        if (useCache) {
            retrofitBuilder.client(httpClient);
        } else {
            // When no TLS fix is needed, no client is set and Retrofit creates its own default
            // OkHttpClient, so the shared caching client is used only when useCache is true.
            if (OkHttpClientFactory.requiresTLSFix()) {
                retrofitBuilder.client(OkHttpClientFactory.createOkHttpClientNonCache(context));
            }
        }

        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(FoliService.class);
    }

    private static GsonConverterFactory buildGsonConverter() {
        Gson gson = new GsonBuilder().create();
        return GsonConverterFactory.create(gson);
    }

    /**
     * Only the id comes from the caller; city, coordinates, country and name are constants, and
     * every other network field is left at its default.
     */
    public static CityBikeNetwork getNetwork(String id) {
        Location location = new Location();
        location.setCity("Turku");
        location.setLatitude(60.45060);
        location.setLongitude(22.26660);
        location.setCountry("FI");

        CityBikeNetwork network = new CityBikeNetwork();
        network.setId(id);
        network.setName("F\u00f6li-fillari (Foli)");
        network.setLocation(location);
        return network;
    }
}
