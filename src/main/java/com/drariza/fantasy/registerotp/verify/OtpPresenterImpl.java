/*
 * Sends an entered code and phone number to OtpLoginApi.login as a JSON body with msisdn and code
 * keys, using ApiClient's schedulers. The response goes to the view's onCodeVerified; an error is
 * printed and then passed to onError.
 */
package com.drariza.fantasy.registerotp.verify;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.registerotp.otpapi.OtpLoginApi;
import com.google.gson.JsonObject;

public class OtpPresenterImpl implements OtpContract.OtpPresenter {

    private OtpContract.OtpView view;

    public OtpPresenterImpl(OtpContract.OtpView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String code, String phoneNumber) {
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", phoneNumber);
        body.addProperty("code", code);
        if ("product".equals("vas")) {
            body.addProperty("subscribeDefaultPackage", true);
        }

        ApiClient.applySchedulers(ApiClient.create(OtpLoginApi.class).login(body))
                .subscribe(response -> view.onCodeVerified(response), throwable -> {
                    throwable.printStackTrace();
                    view.onError(throwable);
                });
    }


}
