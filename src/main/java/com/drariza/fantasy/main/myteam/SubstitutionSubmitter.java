/*
 * Fetches the user's own team for a requested round, using the league and season ids of the league
 * stored in app preferences. The parsed response or the error goes to the result callback supplied
 * at construction. Each loadTeam call starts a new request and subscription, and nothing is cached
 * between calls.
 */
package com.drariza.fantasy.main.myteam;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.main.myteam.api.MyTeamService;
import com.drariza.fantasy.network.model.League;

public class SubstitutionSubmitter implements MyTeamCallbacks.CountCallback {

    private MyTeamCallbacks.ResultCallback resultCallback;

    public SubstitutionSubmitter(MyTeamCallbacks.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void loadTeam(Integer roundId) {
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();
        // The received roundId is passed on to the request; success and failure both go to
        // resultCallback.
        ApiClient.applySchedulers(ApiClient.create(MyTeamService.class).getSelfTeam(leagueId, seasonId, roundId))
                .subscribe(
                        data -> resultCallback.onSuccess(data),
                        error -> resultCallback.onError(error)
                );
    }
}
