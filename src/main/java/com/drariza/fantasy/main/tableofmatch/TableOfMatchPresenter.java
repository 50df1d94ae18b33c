package com.drariza.fantasy.main.tableofmatch;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.main.tableofmatch.api.MatchesService;

public class TableOfMatchPresenter {

    private TableOfMatchContract.MatchesView view;

    public TableOfMatchPresenter(TableOfMatchContract.MatchesView view) {
        this.view = view;
    }

    /**
     * leagueId and seasonId are int, so a null Integer from the fragment throws NullPointerException
     * on unboxing. page may be null and is passed through.
     */
    public void loadMatches(int leagueId, int seasonId, Integer page) {

        view.showProgress(true);

        ApiClient.applySchedulers(ApiClient.create(MatchesService.class)
                .loadMatches(leagueId, seasonId, page))
                .subscribe(response -> {
                    view.onMatchesLoaded(response);
                } /* onSuccess */, throwable -> {
                    view.onMatchesFailed(throwable);
                } /* onError */);

    }

}
