package com.drariza.fantasy.playerprofile.game.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;

import e.c.f;
import e.c.s;

import java.util.ArrayList;

import rx.b_2;

public interface UpcomingMatchesApi {

    /**
     * Argument order is leagueId, seasonId, clubId, matching the path; GamePresenter passes them
     * in that order.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/clubs/{clubId}/matches/upcoming")
    b_2<ApiResponse<ArrayList<Match>, Object>> getUpcomingMatches(@s(a = "leagueId") int leagueId,
                                                                  @s(a = "seasonId") int seasonId,
                                                                  @s(a = "clubId") int clubId);

}
