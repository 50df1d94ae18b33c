package com.drariza.fantasy.main.status.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.TeamSummary;

import e.c.f;
import e.c.s;

import rx.b_2;

/**
 * Status api
 */
public interface StatusApi {
    /**
     * leagueId and seasonId fill the matching placeholders in this path, and both are required.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/_status")
    b_2<ApiResponse<TeamSummary, Object>> getStatus(@s(a = "leagueId") int leagueId,
                                                    @s(a = "seasonId") int seasonId);
}
