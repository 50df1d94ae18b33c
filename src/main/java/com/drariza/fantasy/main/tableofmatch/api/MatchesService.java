package com.drariza.fantasy.main.tableofmatch.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.network.model.RoundNavigation;

import e.c.f;
import e.c.s;
import e.c.t;

import java.util.ArrayList;

import rx.b_2;

public interface MatchesService {

    /**
     * leagueId and seasonId fill the path; roundId is a boxed Integer so it can be null, and it is
     * sent as a query parameter.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/matches")
    b_2<ApiResponse<ArrayList<Match>, RoundNavigation>> getMatches(
            @s(a = "leagueId") int leagueId,
            @s(a = "seasonId") int seasonId,
            @t(a = "roundId") Integer roundId
    );

}
