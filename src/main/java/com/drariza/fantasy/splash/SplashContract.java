/*
 * Pairs the splash presenter and view. The presenter side declares league loading, and View2 lists
 * the success and failure callbacks the splash screen receives for config, leagues and device
 * registration.
 */
package com.drariza.fantasy.splash;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.League;

import java.util.ArrayList;

public class SplashContract {

    public interface Presenter {

        void loadLeagues();
    }

    public interface View2 {

        void onConfigLoaded(ApiResponse<AppConfig, Object> response);

        void onConfigFailed(Throwable t);

        void onAuthorizationNeeded();

        void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> response);

        void onLeaguesFailed(Throwable t);

        void onRegisterFailure(Throwable t);
    }

}
