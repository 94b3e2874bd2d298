/*
 * Builds Retrofit implementations of CityBikesService, using a Gson instance with custom
 * deserializers for Company and Extra. The client choice follows the caching flag in the same way
 * as the Toronto provider. getGson is public and static, so other code can parse CityBikes JSON
 * with the same adapters.
 */
package com.evtania.cyclenow.api.citybikes;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtania.cyclenow.api.ApiHost;
import com.evtania.cyclenow.api.OkHttpClientFactory;
import com.evtania.cyclenow.api.citybikes.deserializers.CompanyDeserializer;
import com.evtania.cyclenow.api.citybikes.deserializers.ExtrasDeserializer;
import com.evtania.cyclenow.api.citybikes.responses.Company;
import com.evtania.cyclenow.api.citybikes.responses.Extra;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CityBikesServiceProvider {
    private final OkHttpClient okHttpClient;
    private final Context context;

    public CityBikesServiceProvider(Context context) {
        // Built once and shared by every caching service this provider creates.
        this.okHttpClient = OkHttpClientFactory.createOkHttpClient(context);
        this.context = context;
    }

    public CityBikesService provideCityBikesService(boolean hasNetworkCaching) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl(CityBikesConfig.BASE_URL))
                .addConverterFactory(buildGsonConverter());

        // If caching is requested, the shared client is used. Without caching, a new non-cache
        // client is made only when the TLS fix applies. Otherwise Retrofit's default client is
        // used.
        if (hasNetworkCaching) {
            builder.client(okHttpClient);
        } else if (OkHttpClientFactory.requiresTLSFix()) {
            builder.client(OkHttpClientFactory.createOkHttpClientNonCache(context));
        }

        // Each call builds a new Retrofit instance and a new service proxy.
        return builder.build().create(CityBikesService.class);

    }

    private static GsonConverterFactory buildGsonConverter() {
        return GsonConverterFactory.create(getGson());
    }

    /**
     * Returns a new Gson on each call. Company and Extra values go through the registered
     * deserializers instead of default reflection.
     */
    public static Gson getGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Company.class, new CompanyDeserializer());
        builder.registerTypeAdapter(Extra.class, new ExtrasDeserializer());
        return builder.create();
    }

}
