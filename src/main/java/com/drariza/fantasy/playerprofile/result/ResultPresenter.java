/*
 * Fetches a player's statistics through PlayerStatisticsService for the league and season stored
 * in AppPreferences, then hands the response or the error to the callback.
 */
package com.drariza.fantasy.playerprofile.result;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.playerprofile.result.api.PlayerStatisticsService;

public class ResultPresenter {

    private ResultContract.Callback callback;

    public ResultPresenter(ResultContract.Callback callback) {
        this.callback = callback;
    }

    public void fetchResults(int playerId) {
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();
        // The request is wrapped by ApiClient.applySchedulers before subscribing, and each
        // fetchResults call makes its own subscription.
        ApiClient.applySchedulers(ApiClient.create(PlayerStatisticsService.class)
                .fetchStatistics(leagueId, seasonId, playerId))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, error -> callback.onError(error));
    }
}
