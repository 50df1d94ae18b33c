/*
 * Starts the splash network calls and forwards each result to the view. Each method builds a
 * SplashApi through ApiClient, applies its schedulers and subscribes. A response goes to the
 * matching success callback and any error goes to the failure one.
 */
package com.drariza.fantasy.splash;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.DeviceInfo;
import com.drariza.fantasy.splash.api.SplashApi;

public class SplashPresenter implements SplashContract.Presenter {
    private SplashContract.View2 view;

    public SplashPresenter(SplashContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadLeagues() {
        SplashApi api = ApiClient.create(SplashApi.class);
        ApiClient
                .applySchedulers(api.getLeagues())
                .subscribe(response -> view.onLeaguesLoaded(response), t -> view.onLeaguesFailed(t));
    }


    /**
     * The response body is ignored. Success only calls onAuthorizationNeeded.
     */
    public void sendDeviceInfo(DeviceInfo deviceInfo) {
        SplashApi api = ApiClient.create(SplashApi.class);
        ApiClient
                .applySchedulers(api.registerDevice(deviceInfo))
                .subscribe(response -> view.onAuthorizationNeeded(), t -> view.onRegisterFailure(t));
    }

    /**
     * The config response is passed to onConfigLoaded, which reads its data fields.
     */
    public void loadConfig() {
        SplashApi api = ApiClient.create(SplashApi.class);
        ApiClient
                .applySchedulers(api.getConfig())
                .subscribe(config -> view.onConfigLoaded(config), t -> view.onConfigFailed(t));

    }
}
