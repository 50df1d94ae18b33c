package com.drariza.fantasy.selectplayer;

import com.drariza.fantasy.network.model.League;

public class PlayerPresenter {
    /**
     * Requested pages start at 1, so the first request always goes out.
     */
    private int lastRequestedPage = 0;

    public PlayerPresenter(com.drariza.fantasy.selectplayer.SelectPlayerContract.PlayerListCallback view) {
        this.view = view;
    }

    private com.drariza.fantasy.selectplayer.SelectPlayerContract.PlayerListCallback view;


    /**
     * A request for the same page number as the previous one is dropped, even when the query or
     * filters differ.
     */
    public void loadPlayers(int page, int position, String query, String powerFilter, String priceFilter) {
        if (lastRequestedPage != page) {
            lastRequestedPage = page;

            League league = com.drariza.fantasy.AppPreferences.getLeague();
            int seasonId = league.getSeason().getId();
            int groupId = league.getId();
            int themeId = league.getSeason().getStage().getId();

            com.drariza.fantasy.selectplayer.api.PlayerApi request = com.drariza.fantasy.api.ApiClient.create(com.drariza.fantasy.selectplayer.api.PlayerApi.class);
            // Page size 20 must match the short-page check in SelectPlayerFragment.onSuccess.
            com.drariza.fantasy.api.ApiClient.applySchedulers(request.fetchPlayers(groupId, seasonId, themeId, page, 20, position, query, powerFilter, priceFilter)).subscribe(playerResponse -> {
                view.onSuccess(playerResponse);
            }, throwable -> {
                view.onError(throwable);
            });
        } else {
            android.util.Log.e("SelectPlayerPresenterIm", "Duplicate Pages ..." + lastRequestedPage);
        }

    }
}
