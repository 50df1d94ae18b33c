/*
 * Declares a Retrofit POST to the users login endpoint that sends a JSON body and emits the
 * wrapped login response as an Observable.
 */
package com.drariza.fantasy.registration.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    @POST("/users/login")
    Observable<ApiResponse<LoginResponse, Object>> login(@Body JsonObject body);
}
