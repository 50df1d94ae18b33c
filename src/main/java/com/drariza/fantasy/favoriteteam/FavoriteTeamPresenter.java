/*
 * Fetches the clubs for the league and season stored in AppPreferences and hands the result to the
 * view. loadClubs builds the ClubsApi call through ApiClient, wraps it with applySchedulers and
 * subscribes, sending success to showClubs and failure to showError.
 */
package com.drariza.fantasy.favoriteteam;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.favoriteteam.api.ClubsApi;
import com.drariza.fantasy.network.model.League;

public class FavoriteTeamPresenter implements FavoriteTeamContract.Presenter {

    private FavoriteTeamContract.ClubsView view;

    public FavoriteTeamPresenter(FavoriteTeamContract.ClubsView view) {
        this.view = view;
    }

    @Override
    public void loadClubs() {
        // Both path ids come from this stored league, so a league with a season must already be
        // saved.
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();

        ApiClient
                .applySchedulers(ApiClient
                        .create(ClubsApi.class)
                        .getClubs(leagueId, seasonId))
                .subscribe(response -> this.view.showClubs(response), error -> this.view.showError(error));
    }
}
