package com.drariza.fantasy.main.statistic.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Player2;

import e.c.f;
import e.c.s;
import e.c.t;

import java.util.ArrayList;

import rx.b_2;

/**
 * Filter and sort arguments are String or Boolean, so each may be passed as null; page and count
 * are primitive ints and must always be given.
 */
public interface PlayerApi {
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/players")
    b_2<ApiResponse<ArrayList<Player2>, Object>> getPlayers(
            @s(a = "leagueId") int leagueId,
            @s(a = "seasonId") int seasonId,
            @t(a = "page") int page,
            @t(a = "count") int count,
            @t(a = "name") String name,
            @t(a = "maxPoint") String maxPoint,
            @t(a = "maxPrice") String maxPrice,
            @t(a = "isBannedOrInjured") Boolean isBannedOrInjured,
            @t(a = "isBanned") Boolean isBanned,
            @t(a = "isInjured") Boolean isInjured,
            @t(a = "clubId") String clubId,
            @t(a = "position") String position,
            @t(a = "sortby") String sortBy,
            @t(a = "sortdir") String sortDir
    );
}
