/*
 * Pairs the code-verification screen with its presenter: the presenter sends a code and phone
 * number and reports back through onCodeVerified or onError.
 */
package com.drariza.fantasy.registerotp.verify;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;

public class OtpContract {

    interface OtpView {

        void onError(Throwable throwable);

        void onCodeVerified(ApiResponse<LoginResponse, Void> response);
    }

    interface OtpPresenter {
        void sendCode(String code, String phoneNumber);
    }
}
