/*
 * Loads one player's statistics for the league and season stored in AppPreferences and reports the
 * result to its PlayerDetailView.
 */
package com.drariza.fantasy.general.dialog;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.general.api.StatisticsApi;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;

public class PlayerDetailPresenter {
    private PlayerDetailContract.PlayerDetailView view;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        this.view = view;
    }

    public void loadPlayer(int id) {
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();
        // A league must already be stored, because its id and season id form the request; success
        // goes to onSuccess and any error goes to onError.
        ApiClient.applySchedulers(ApiClient.create(StatisticsApi.class).getPlayerStatistics(leagueId, seasonId, id))
                .subscribe(response -> view.onSuccess(response), error -> view.onError(error));
    }
}
