package com.drariza.fantasy.main.newstatistic.api;

import com.drariza.fantasy.main.newstatistic.model.StatsResponse;

import e.c.f;
import e.c.s;

import rx.b_2;

// Statistics of a league season: overall, for a given round and for the current round.
public interface StatsApi {

    /**
     * All three calls return the same StatsResponse shape, whatever scope is requested.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/_stats")
    b_2<StatsResponse> getSeasonStats(
            @s(a = "leagueId") int leagueId,
            @s(a = "seasonId") int seasonId);

    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/rounds/{roundId}/_stats")
    b_2<StatsResponse> getRoundStats(
            @s(a = "leagueId") int leagueId,
            @s(a = "seasonId") int seasonId,
            @s(a = "roundId") int roundId);

    /**
     * "current" is a literal path segment, so unlike getRoundStats this call takes no round id.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/rounds/current/_stats")
    b_2<StatsResponse> getCurrentRoundStats(
            @s(a = "leagueId") int leagueId,
            @s(a = "seasonId") int seasonId);

}
