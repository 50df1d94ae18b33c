/*
 * Declares a Retrofit endpoint that fetches one player's statistics for a league and season,
 * wrapping the parsed body in an ApiResponse and delivering it through an RxJava Observable.
 */
package com.drariza.fantasy.general.api;

import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.network.model.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StatisticsApi {

    /**
     * The three int arguments fill the path placeholders by name, and the leading slash makes
     * Retrofit resolve the path from the host root.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/players/{playerId}/statistics")
    Observable<ApiResponse<PlayerStatistics, Object>> getPlayerStatistics(@Path("leagueId") int leagueId,
                                                                   @Path("seasonId") int seasonId,
                                                                   @Path("playerId") int playerId);

}
