/*
 * Fetches league statistics for the view through one of three StatsApi requests. Each response
 * goes to showStatistics, and each failure has its stack trace printed and then goes to showError.
 * The league and season ids are read from stored preferences once, in the constructor, and reused
 * by all three requests.
 */
package com.drariza.fantasy.main.newstatistic;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.main.newstatistic.api.StatsApi;

public class StatisticPresenterImpl implements StatisticContract.Presenter {

    private StatisticContract.View2 view;
    private int seasonId;
    private int leagueId;

    /**
     * A stored league with a season must exist when the presenter is built, and this instance does
     * not see any later change to the stored league.
     */
    public StatisticPresenterImpl(StatisticContract.View2 view) {
        this.view = view;
        League league = AppPreferences.getLeague();
        seasonId = league.getSeason().getId();
        leagueId = league.getId();
    }

    @Override
    public void loadStatistics() {
        ApiClient.applySchedulers(ApiClient.create(StatsApi.class).reloadStatistics(leagueId, seasonId))
                .subscribe(response -> {
                    view.showStatistics(response);
                }, error -> {
                    error.printStackTrace();
                    view.showError();
                });
    }

    @Override
    public void loadRound(int roundNumber) {
        // Follows the same flow as the other two loads, with the round number added to the
        // request.
        ApiClient.applySchedulers(ApiClient.create(StatsApi.class).getRoundStatistics(leagueId, seasonId, roundNumber))
                .subscribe(response -> {
                    view.showStatistics(response);
                }, error -> {
                    error.printStackTrace();
                    view.showError();
                });
    }

    @Override
    public void refreshStatistics() {
        ApiClient.applySchedulers(ApiClient.create(StatsApi.class).getStatistics(leagueId, seasonId))
                .subscribe(response -> {
                    view.showStatistics(response);
                }, error -> {
                    error.printStackTrace();
                    view.showError();
                });
    }
}
