/*
 * Validates a phone number and, if it is valid, posts it as msisdn to /users, reporting the result
 * through the view. An empty or malformed number gets an inline error and no request is made. The
 * API response goes to onLoginSuccess and any error goes to onLoginFailure.
 */
package com.drariza.fantasy.registerotp.login;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.registerotp.login.api.UsersApi;
import com.google.gson.JsonObject;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View2 view;

    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
    }

    private boolean isValidPhone(String phoneNumber) {
        // Accepts 11 digits starting 09, or 12 digits starting 989, when the next digit is 0, 1,
        // 2, 3 or 9. For example, 09121234567 matches but 09421234567 does not.
        return phoneNumber.matches("^(09|989)[01239]\\d{8}$");
    }

    @Override
    public void sendOtp(String phoneNumber) {

        JsonObject body = new JsonObject();
        body.addProperty("msisdn", phoneNumber);

        // the default package is subscribed only for the vas flavor
        if ("product".equals("vas")) {
            body.addProperty("subscribeDefaultPackage", true);
        }

        if (phoneNumber.isEmpty()) {
            view.showError("نباید خالی باشد");
        } else if (!isValidPhone(phoneNumber)) {
            view.showError("شماره اشتباه است");
        } else {
            ApiClient.applySchedulers(ApiClient.create(UsersApi.class).createUser(body))
                    .subscribe(result -> {
                        view.onLoginSuccess(result);
                    }, throwable -> {
                        view.onLoginFailure(throwable);
                        throwable.printStackTrace();
                    });
        }
    }
}
