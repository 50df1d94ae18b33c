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
    public void onCount(Integer transferCount) {
        // A stored league with a season is required; a null from either throws before any request
        // is made.
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();
        // The received count is passed as the roundId argument; success and failure both go to
        // resultCallback.
        ApiClient.applySchedulers(ApiClient.create(MyTeamService.class).getSelfTeam(leagueId, seasonId, transferCount))
                .subscribe(
                        data -> resultCallback.onSuccess(data),
                        error -> resultCallback.onError(error)
                );
    }
}
