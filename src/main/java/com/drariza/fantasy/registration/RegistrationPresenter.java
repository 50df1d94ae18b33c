/*
 * Makes the two server calls of SSO registration and reports each outcome to the view. In the
 * view's flow verifyCode runs first; on success the view stores the token and then calls
 * registerDevice.
 */
package com.drariza.fantasy.registration;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.registration.api.LoginService;
import com.drariza.fantasy.splash.api.SplashApi;
import com.google.gson.JsonObject;

public class RegistrationPresenter {

    private RegistrationContract.View2 view;

    public RegistrationPresenter(RegistrationContract.View2 view) {
        this.view = view;
    }


    public void registerDevice(DeviceInfo deviceInfo){
        // Only success or failure is passed on; the response content is never read.
        ApiClient.applySchedulers(ApiClient.create(SplashApi.class).registerDevice(deviceInfo)).subscribe(result -> {
            view.onAuthorizationNeeded();
        },throwable -> {
            view.onRegisterFailure(throwable);
        });
    }

    public void verifyCode(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        // Sends the SSO code as the code property. A failure goes to onRegisterRetryError so the
        // view can offer a retry.
        ApiClient.applySchedulers(ApiClient.create(LoginService.class).login(body))
                .subscribe(response -> {
                    view.onRegisterSuccess(response);
                }, throwable -> {
                    view.onRegisterRetryError(throwable);
                });
    }

}
