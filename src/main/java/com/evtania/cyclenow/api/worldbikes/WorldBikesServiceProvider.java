/*
 * Creates WorldBikesService instances backed by a non-caching OkHttp client, and turns the station
 * CSV text into WorldBikeStation objects. Retrofit consults converters in the order they are
 * added, so ToStringConverterFactory gets the first chance at each type and Gson handles any type
 * it returns no converter for.
 */
package com.evtania.cyclenow.api.worldbikes;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtania.cyclenow.api.ApiHost;
import com.evtania.cyclenow.api.OkHttpClientFactory;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a {@link WorldBikesService}; responses are converted either to plain strings
 * or with a {@link GsonConverterFactory}.
 */
public class WorldBikesServiceProvider {

    private final OkHttpClient httpClient;
    private final Context context;

    public WorldBikesServiceProvider(Context context) {
        httpClient = OkHttpClientFactory.createOkHttpClient(context);
        this.context = context;
    }

    public WorldBikesService provideService() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl(WorldBikesService.URL))
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(buildGsonConverter());
        // Set unconditionally, so each service built here gets its own newly created non-caching
        // client.
        builder.client(OkHttpClientFactory.createOkHttpClientNonCache(context));
        return builder.build().create(WorldBikesService.class);
    }

    private static GsonConverterFactory buildGsonConverter() {
        Gson gsonBuilder = new GsonBuilder().create();
        return GsonConverterFactory.create(gsonBuilder);
    }

    /**
     * The response is a CSV and will need custom parsing to be used.
     *
     * station_id,last_updated_ts,Name,lat,lon,free_bikes,docks,dock_available,bike_available,total_bikes,type
     */
    public static List<WorldBikeStation> convertStations(String response) {
        List<WorldBikeStation> stations = new ArrayList<>();
        // Accepts LF and CRLF line ends. String.split drops trailing empty strings, so a final
        // newline adds no empty row.
        String[] lines = response.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            // Because row 0 is always skipped, a response holding only the header yields an empty
            // list.
            if (i == 0) {
                //skip the CSV head row
                continue;
            }
            // split on commas outside of quoted values
            String[] values = lines[i].split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            String id = values[0];
            // Keeps only the text before the first pipe, so abc|def becomes abc, and a value with
            // no pipe is kept whole.
            String updateTs = values[1].split("\\|")[0];
            // Removes every double quote, including any inside the name, after splitting has
            // already relied on them.
            String name = values[2].replace("\"", "");
            // A row with fewer than eleven values, or a non-numeric number field here, throws. The
            // exception leaves the method, so no list is returned for any row.
            double lat = Double.parseDouble(values[3]);
            double lon = Double.parseDouble(values[4]);
            int freeBikes = Integer.parseInt(values[5]);
            Integer docks = Integer.parseInt(values[6]);
            String bbAvil = values[7];
            String bAvil = values[8];
            String totalAvil = values[9];
            String type = values[10];
            // Each station is marked as not floating, and docks is passed into the empty-slot
            // position of the constructor.
            stations.add(new WorldBikeStation(id, name, freeBikes, docks, lat, lon, updateTs, false));
        }
        return stations;
    }

}
