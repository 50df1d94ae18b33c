/*
 * Retrofit definition of a POST to /users/login that takes a JSON body and emits an ApiResponse
 * wrapping a LoginResponse.
 */
package com.drariza.fantasy.registerotp.otpapi;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OtpLoginApi {

    @POST("/users/login")
    Observable<ApiResponse<LoginResponse, Void>> login(@Body JsonObject body);

}
