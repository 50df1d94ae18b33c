package com.drariza.fantasy.registration;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.registration.api.LoginService;
import com.drariza.fantasy.splash.api.SplashApi;
import com.google.b.o;

public class RegistrationPresenter {

    private RegistrationContract.View2 view;

    public RegistrationPresenter(RegistrationContract.View2 view) {
        this.view = view;
    }


    /**
     * On success leaves go to loading leagues. On failure, onRegisterFailure still continues into
     * the app.
     */
    public void registerDevice(DeviceInfo deviceInfo){
        ApiClient.applySchedulers(ApiClient.create(SplashApi.class).registerDevice(deviceInfo)).a(result -> {
            view.onAuthorizationNeeded();
        },throwable -> {
            view.onRegisterFailure(throwable);
        });
    }

    /**
     * Exchanges the SSO code for a login. Failure leads to a retry offer instead of navigation.
     */
    public void verifyCode(String code) {
        o body = new o();
        body.a("code", code);
        ApiClient.applySchedulers(ApiClient.create(LoginService.class).login(body))
                .a(response -> {
                    view.onRegisterSuccess(response);
                }, throwable -> {
                    view.onRegisterRetryError(throwable);
                });
    }

}
