package com.drariza.fantasy.registration.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;

import retrofit2.http.POST;

import rx.Observable;

/**
 * Login endpoint at /users/login; replies arrive as ApiResponse with LoginResponse data.
 */
public interface LoginService {
    @POST("/users/login")
    Observable<ApiResponse<LoginResponse, Object>> login(@retrofit2.http.Body com.google.gson.JsonObject t);
}
