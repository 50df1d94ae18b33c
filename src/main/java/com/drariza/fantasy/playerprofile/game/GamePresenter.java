/*
 * Loads a club's upcoming matches for the league and season stored in AppPreferences and reports
 * the outcome to the callback. The lambda captures clubId so that it is handed back with each
 * successful response.
 */
package com.drariza.fantasy.playerprofile.game;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.playerprofile.game.api.UpcomingMatchesApi;

public class GamePresenter {

    private GameContract.Callback callback;

    public GamePresenter(GameContract.Callback callback) {
        this.callback = callback;
    }

    public void fetchClubMatches(int clubId) {
        League league = AppPreferences.getLeague();
        int leagueId = league.getId();
        int seasonId = league.getSeason().getId();
        // The observable is passed through ApiClient.applySchedulers before subscribing; both
        // success and error go to the same callback.
        ApiClient.applySchedulers(ApiClient.create(UpcomingMatchesApi.class)
                .getUpcomingMatches(leagueId, seasonId, clubId))
                .subscribe(response -> callback.onSuccess(response, clubId),
                error -> callback.onError(error));
    }
}
