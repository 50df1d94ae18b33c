package com.drariza.fantasy.playerprofile.api;

import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.network.model.ApiResponse;

import e.c.f;
import e.c.s;

import rx.b_2;

/**
 * Endpoint for one player's statistics in a given league and season, returned as a single
 * PlayerStatistics.
 */
public interface StatisticsApi {

    /**
     * Placeholder names in this path reappear on the parameters below; rename both sides together.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/players/{playerId}/statistics")
    b_2<ApiResponse<PlayerStatistics, Object>> getStatistics(@s(a = "leagueId") int leagueId,
                                                             @s(a = "seasonId") int seasonId,
                                                             @s(a = "playerId") int playerId);

}
