/*
 * Fetches one page of players for the current league and season and passes the result or the error
 * to the view. Each call builds a PlayerApi from ApiClient and sends the FilterModel fields with a
 * fixed page size of 20 and a descending sort order.
 */
package com.drariza.fantasy.main.statistic;

import android.util.Log;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.main.statistic.api.PlayerApi;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.FilterModel;
import com.drariza.fantasy.network.model.League;

public class StatisticPresenter {

    private StatisticContract.StatisticView view;


    StatisticPresenter(StatisticContract.StatisticView view) {
        this.view = view;
    }

    public void loadStatistic(FilterModel request) {
        Log.e("StatisticPresenterIm", "getStatistic page : " + request.page);
        // AppPreferences.getLeague() must return a league with a season, since both ids are read
        // without a null check. They are read on every call, so a league change applies to the
        // next request.
        League league = AppPreferences.getLeague();
        int leagueId = league.getId();
        int seasonId = league.getSeason().getId();

        PlayerApi playerApi = ApiClient.create(PlayerApi.class);

        ApiClient.applySchedulers(playerApi.getPlayers(
                leagueId,
                seasonId,
                request.page,
                20,
                request.playerName,
                request.maxPoint,
                request.maxPrice,
                request.bannedOrInjured,
                request.banned,
                request.injured,
                request.clubId,
                request.position,
                request.sortBy,
                "descending"
        )).subscribe(response -> view.onStatisticLoaded(response), throwable -> view.onError(throwable));


    }

}
