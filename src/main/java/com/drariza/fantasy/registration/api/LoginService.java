package com.drariza.fantasy.registration.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;

import e.c.o;

import rx.b_2;

/**
 * Login endpoint at /users/login; replies arrive as ApiResponse with LoginResponse data.
 */
public interface LoginService {
    @o(a = "/users/login")
    b_2<ApiResponse<LoginResponse, Object>> login(@e.c.a_2 com.google.b.o t);
}
