/*
 * Builds NextbikeService instances with Retrofit and a default Gson converter, and picks the
 * OkHttp client from the cache flag. The caching client is created once per provider and shared by
 * every cached service it returns. A non-caching client is created fresh on each call that needs
 * one.
 */
package com.evtania.cyclenow.api.nextbike;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtania.cyclenow.api.ApiHost;
import com.evtania.cyclenow.api.OkHttpClientFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NextbikeServiceProvider {

    private final OkHttpClient httpClient;
    private final Context context;

    public NextbikeServiceProvider(Context context) {
        this.httpClient = OkHttpClientFactory.createOkHttpClient(context);
        this.context = context;
    }

    public NextbikeService provideService(boolean cache) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl(NextbikeService.URL))
                .addConverterFactory(buildGsonConverter());
        // When cache is false and no TLS fix is required, no client is set, so Retrofit builds its
        // own default OkHttpClient.
        if (cache)
            builder.client(httpClient);
        else if (OkHttpClientFactory.requiresTLSFix())
            builder.client(OkHttpClientFactory.createOkHttpClientNonCache(context));
        return builder.build().create(NextbikeService.class);
    }

    private static GsonConverterFactory buildGsonConverter() {
        Gson gsonBuilder = new GsonBuilder().create();
        return GsonConverterFactory.create(gsonBuilder);
    }

}
