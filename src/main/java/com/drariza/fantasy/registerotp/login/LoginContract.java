/*
 * The presenter sends a phone number for an OTP, and the view reports a validation error, a
 * failure or a success.
 */
package com.drariza.fantasy.registerotp.login;

import okhttp3.ResponseBody;

public class LoginContract {

    interface View2 {
        void showError(String message);

        void onLoginFailure(Throwable throwable);

        void onLoginSuccess(ResponseBody data);
    }

    interface Presenter {
        void sendOtp(String phoneNumber);
    }
}
