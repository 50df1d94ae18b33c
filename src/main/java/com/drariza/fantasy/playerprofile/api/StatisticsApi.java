/*
 * Declares a Retrofit endpoint for one player's statistics in a league season; the three int
 * arguments fill the matching path placeholders, and the result arrives as an RxJava Observable.
 */
package com.drariza.fantasy.playerprofile.api;

import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.network.model.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StatisticsApi {

    @GET("/leagues/{leagueId}/seasons/{seasonId}/players/{playerId}/statistics")
    Observable<ApiResponse<PlayerStatistics, Object>> getStatistics(@Path("leagueId") int leagueId,
                                                             @Path("seasonId") int seasonId,
                                                             @Path("playerId") int playerId);

}
