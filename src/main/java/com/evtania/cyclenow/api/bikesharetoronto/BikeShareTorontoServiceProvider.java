/*
 * Builds Retrofit implementations of BikeShareTorontoService and a fixed network description for
 * Toronto. Each provideService call assembles a fresh Retrofit instance with a plain Gson
 * converter and picks its HTTP client from the caching flag. getNetwork is static and needs no
 * provider instance.
 */
package com.evtania.cyclenow.api.bikesharetoronto;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.evtania.cyclenow.api.ApiHost;
import com.evtania.cyclenow.api.OkHttpClientFactory;
import com.evtania.cyclenow.api.citybikes.responses.CityBikeNetwork;
import com.evtania.cyclenow.api.citybikes.responses.Location;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BikeShareTorontoServiceProvider {
    private final OkHttpClient httpClient;
    private final Context context;

    public BikeShareTorontoServiceProvider(Context context) {
        // Created once per provider and reused by every cached service this provider builds.
        this.httpClient = OkHttpClientFactory.createOkHttpClient(context);
        this.context = context;
    }

    public BikeShareTorontoService provideService(boolean useCache) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl(BikeShareTorontoService.BIKE_SHARE_TORONTO_URL))
                .addConverterFactory(buildGsonConverter());

        // When useCache is true, the shared caching client is used. When it is false and the TLS
        // fix is needed, a new non-caching client is created for this call. Otherwise Retrofit
        // falls back to its own default client.
        if (useCache) {
            builder.client(httpClient);
        } else if (OkHttpClientFactory.requiresTLSFix()) {
            builder.client(OkHttpClientFactory.createOkHttpClientNonCache(context));
        }

        return builder.build().create(BikeShareTorontoService.class);
    }

    /**
     * No custom adapters are registered, so fields map by their SerializedName values or by field
     * names.
     */
    private static GsonConverterFactory buildGsonConverter() {
        GsonBuilder builder = new GsonBuilder();
        return GsonConverterFactory.create(builder.create());
    }

    /**
     * Returns a new network each time, with the caller's id and hard-coded name, city, country and
     * coordinates.
     */
    public static CityBikeNetwork getNetwork(String id) {
        Location bikeShareTorontoLocation = new Location();
        bikeShareTorontoLocation.setCity("Toronto, ON");
        bikeShareTorontoLocation.setLatitude(43.653226);
        bikeShareTorontoLocation.setLongitude(-79.3831843);
        bikeShareTorontoLocation.setCountry("CA");

        CityBikeNetwork bikeSharingNetwork = new CityBikeNetwork();
        bikeSharingNetwork.setId(id);
        bikeSharingNetwork.setName("Toronto Bike Share");
        bikeSharingNetwork.setLocation(bikeShareTorontoLocation);

        return bikeSharingNetwork;
    }
}
