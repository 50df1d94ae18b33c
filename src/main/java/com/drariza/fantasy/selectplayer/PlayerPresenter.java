package com.drariza.fantasy.selectplayer;

import android.util.Log;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.selectplayer.api.PlayerApi;

import rx.Subscription;

public class PlayerPresenter {
    /**
     * Requested pages start at 1, so the first request always goes out.
     */
    private int lastRequestedPage = 0;
    private Subscription pending;

    public PlayerPresenter(SelectPlayerContract.PlayerListCallback view) {
        this.view = view;
    }

    private SelectPlayerContract.PlayerListCallback view;


    /**
     * A request for the same page number as the previous one is dropped, even when the query or
     * filters differ, but never page 1: a search or filter reload always loads its first page, and
     * the request still on its way is unsubscribed so that its page can't land after this one. A
     * page whose request failed is not a duplicate, so a retry of it goes out.
     */
    public void loadPlayers(int page, int position, String query, String powerFilter, String priceFilter) {
        if (lastRequestedPage != page || page == 1) {
            lastRequestedPage = page;
            if (pending != null) pending.unsubscribe();

            League league = AppPreferences.getLeague();
            int seasonId = league.getSeason().getId();
            int groupId = league.getId();
            int stageId = league.getSeason().getStage().getId();

            PlayerApi request = ApiClient.create(PlayerApi.class);
            // Page size 20 must match the short-page check in SelectPlayerFragment.onSuccess.
            pending = ApiClient.applySchedulers(request.fetchPlayers(groupId, seasonId, stageId, page, 20, position, query, powerFilter, priceFilter)).subscribe(playerResponse -> {
                view.onSuccess(playerResponse);
            }, throwable -> {
                lastRequestedPage = 0;
                view.onError(throwable);
            });
        } else {
            Log.e("SelectPlayerPresenterIm", "Duplicate Pages ..." + lastRequestedPage);
        }

    }
}
