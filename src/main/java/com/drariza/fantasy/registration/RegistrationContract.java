/*
 * Callbacks from RegistrationPresenter: a verification success or retryable error, and a device
 * registration success (onAuthorizationNeeded) or failure.
 */
package com.drariza.fantasy.registration;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.LoginResponse;

public class RegistrationContract {
    interface View2 {

        void onAuthorizationNeeded();

        void onRegisterSuccess(ApiResponse<LoginResponse, Object> response);

        void onRegisterFailure(Throwable throwable);

        void onRegisterRetryError(Throwable throwable);

    }
}
