/*
 * Fetches a player's statistics for the league and season saved in AppPreferences and forwards the
 * outcome to a LoadCallback. PlayerInfoFragment creates it with itself as the callback and calls
 * loadPlayer once its views exist.
 */
package com.drariza.fantasy.playerprofile;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.playerprofile.api.StatisticsApi;

/**
 * Presenter for {@link PlayerInfoFragment}
 *
 */

public class PlayerInfoPresenter {
    private PlayerProfileContract.LoadCallback callback;

    public PlayerInfoPresenter(final PlayerProfileContract.LoadCallback callback) {
        this.callback = callback;
    }

    public void loadPlayer(final int playerId) {
        // Needs a saved league that has a season; leagueId and seasonId come from it, not from the
        // caller.
        final League league = AppPreferences.getLeague();

        final int seasonId = league.getSeason().getId();
        final int leagueId = league.getId();

        // ApiClient.applySchedulers wraps the StatisticsApi call before subscribing; each emitted
        // response goes to onSuccess and any error goes to onError.
        ApiClient.applySchedulers(ApiClient.create(StatisticsApi.class).getStatistics(leagueId, seasonId, playerId))
                .subscribe(
                        response -> callback.onSuccess(response),
                        e -> callback.onError(e)
                );

    }
}
