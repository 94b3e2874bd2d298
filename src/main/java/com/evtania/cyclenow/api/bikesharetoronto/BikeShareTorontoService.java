/*
 * Declares the Retrofit endpoints for the Toronto bike share station list and the station status
 * feed, along with the timestamp format and root address the feeds are read with.
 */
package com.evtania.cyclenow.api.bikesharetoronto;

import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoResponse;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStatusResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BikeShareTorontoService {
    /**
     * Pattern with a 24-hour clock; Locale.US keeps the parsing independent of the device locale.
     */
    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    String BIKE_SHARE_TORONTO_URL = "https://tor.publicbikesystem.net/ube/";

    /**
     * Relative paths resolve against the base URL, which the provider builds from
     * BIKE_SHARE_TORONTO_URL through ApiHost.
     */
    @GET("stations")
    Call<BikeShareTorontoResponse> getStations();

    @GET("gbfs/v1/en/station_status")
    Call<BikeShareTorontoStatusResponse> getStatus();
}
