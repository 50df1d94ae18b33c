/*
 * Retrofit POST to /users with a JSON body; the raw response body is emitted unparsed.
 */
package com.drariza.fantasy.registerotp.login.api;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

import rx.Observable;

public interface UsersApi {

    @POST("/users")
    Observable<ResponseBody> createUser(@Body JsonObject body);
}
