package com.drariza.fantasy.registerotp.verify;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.registerotp.otpapi.OtpLoginApi;
import com.google.b.o;

public class OtpPresenterImpl implements OtpContract.OtpPresenter {

    private OtpContract.OtpView view;

    public OtpPresenterImpl(OtpContract.OtpView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String code, String phoneNumber) {
        o body = new o();
        // The body carries the phone number under msisdn and the entered code under code.
        body.a("msisdn", phoneNumber);
        body.a("code", code);
        if ("product".equals("vas")) {
            body.a("subscribeDefaultPackage", true);
        }

        // Success and failure both come back to the view, so it must leave its loading state in
        // either callback.
        ApiClient.applySchedulers(ApiClient.create(OtpLoginApi.class).login(body))
                .a(voidApiResponse -> view.onCodeVerified(voidApiResponse), throwable -> {
                    com.google.a.a.a.a.a.a_2.a(throwable);
                    view.onError(throwable);
                });
    }


}
