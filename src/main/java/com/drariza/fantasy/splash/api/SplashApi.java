package com.drariza.fantasy.splash.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.network.model.League;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Start-up calls: the app's configuration, the leagues the user can play and the device
 * registration, whose reply is not read.
 */
public interface SplashApi {

    @GET("/configs")
    Observable<ApiResponse<AppConfig, Object>> getConfig();

    @GET("/leagues")
    Observable<ApiResponse<ArrayList<League>, Object>> getLeagues();

    @POST("/devices")
    Observable<ResponseBody> registerDevice(@Body DeviceInfo deviceInfo);
}
