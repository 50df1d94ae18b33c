package com.drariza.fantasy.registerotp.login.api;

import e.c.o;

import okhttp3.ad;

import rx.b_2;

/**
 * LoginPresenter.sendOtp sends the phone number here to request the OTP.
 */
public interface UsersApi {

    @o(a = "/users")
    b_2<ad> createUser(@e.c.a_2 com.google.b.o body);
}
