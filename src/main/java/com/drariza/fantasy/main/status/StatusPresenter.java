/*
 * Fetches a league season's status through StatusApi and forwards the result to the listener given
 * at construction: each emitted response goes to onStatusLoaded and any error goes to
 * onStatusFailed.
 */
package com.drariza.fantasy.main.status;

import com.drariza.fantasy.main.status.api.StatusApi;
import com.drariza.fantasy.api.ApiClient;

/**
 * Status presenter
 */
public class StatusPresenter {

    private StatusCallbacks.StatusListener listener;

    public StatusPresenter(StatusCallbacks.StatusListener listener) {
        this.listener = listener;
    }

    public void loadStatus(int leagueId, int seasonId, Integer teamId) {
        ApiClient.applySchedulers(ApiClient.create(StatusApi.class).getStatus(leagueId, seasonId))
                .subscribe(
                        response -> listener.onStatusLoaded(response),
                        error -> listener.onStatusFailed(error)
                );
    }
}
