/*
 * Declares the Retrofit endpoint that fetches one player's statistics for a league and season,
 * returned as an RxJava Observable wrapping an ApiResponse of a StatisticsList.
 */
package com.drariza.fantasy.playerprofile.result.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.StatisticsList;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PlayerStatisticsService {
    @GET("/leagues/{leagueId}/seasons/{seasonId}/players/{playerId}/statistics")
    Observable<ApiResponse<StatisticsList, Object>> fetchStatistics(
            @Path("leagueId") int leagueId, @Path("seasonId") int seasonId,
            @Path("playerId") int playerId
    );
}
