package com.drariza.fantasy.registerotp.login.api;

import retrofit2.http.POST;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * LoginPresenter.sendOtp sends the phone number here to request the OTP.
 */
public interface UsersApi {

    @POST("/users")
    Observable<ResponseBody> createUser(@retrofit2.http.Body com.google.gson.JsonObject body);
}
