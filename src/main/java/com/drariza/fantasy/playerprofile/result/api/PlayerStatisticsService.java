package com.drariza.fantasy.playerprofile.result.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.StatisticsList;

import e.c.f;
import e.c.s;

import rx.b_2;

/**
 * Requests the statistics of one player within one league season, identified by the three path
 * ids.
 */
public interface PlayerStatisticsService {
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/players/{playerId}/statistics")
    b_2<ApiResponse<StatisticsList, Object>> fetchStatistics(
            @s(a = "leagueId") int leagueId, @s(a = "seasonId") int seasonId,
            @s(a = "playerId") int playerId
    );
}
