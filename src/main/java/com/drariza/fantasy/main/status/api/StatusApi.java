/*
 * Retrofit declaration of the status request, returned as an RxJava Observable; the ids fill the
 * path, so league 3 and season 7 give /leagues/3/seasons/7/_status.
 */
package com.drariza.fantasy.main.status.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.TeamSummary;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Status api
 */
public interface StatusApi {
    @GET("/leagues/{leagueId}/seasons/{seasonId}/_status")
    Observable<ApiResponse<TeamSummary, Object>> getStatus(@Path("leagueId") int leagueId,
                                                    @Path("seasonId") int seasonId);
}
