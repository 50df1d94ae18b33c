package com.drariza.fantasy.registerotp.otpapi;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;

import e.c.o;

import rx.b_2;

/**
 * Login endpoint at /users/login; the caller builds the request body.
 */
public interface OtpLoginApi {

    /**
     * Not called from LoginPresenter, which requests the OTP through UsersApi instead.
     */
    @o(a = "/users/login")
    b_2<ApiResponse<LoginResponse, Void>> login(@e.c.a_2 com.google.b.o body);

}
