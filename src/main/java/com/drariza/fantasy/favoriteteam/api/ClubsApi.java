package com.drariza.fantasy.favoriteteam.api;

import e.c.f;
import e.c.s;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Team;

import java.util.ArrayList;

import rx.b_2;

public interface ClubsApi {

    /**
     * Parameter names match the path placeholders. For example, league 3 and season 7 give
     * /leagues/3/seasons/7/clubs.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/clubs")
    b_2<ApiResponse<ArrayList<Team>, Object>> getClubs(@s(a = "leagueId") int leagueId, @s(a = "seasonId") int seasonId);
}
