package com.drariza.fantasy.main.newstatistic.api;

import com.drariza.fantasy.main.newstatistic.model.StatsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

// Statistics of a league season: overall, for a given round and for the current round.
public interface StatsApi {

    /**
     * All three calls return the same StatsResponse shape, whatever scope is requested.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/_stats")
    Observable<StatsResponse> getStatistics(
            @Path("leagueId") int leagueId,
            @Path("seasonId") int seasonId);

    @GET("/leagues/{leagueId}/seasons/{seasonId}/rounds/{roundId}/_stats")
    Observable<StatsResponse> getRoundStatistics(
            @Path("leagueId") int leagueId,
            @Path("seasonId") int seasonId,
            @Path("roundId") int roundId);

    /**
     * "current" is a literal path segment, so unlike getRoundStatistics this call takes no round id.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/rounds/current/_stats")
    Observable<StatsResponse> reloadStatistics(
            @Path("leagueId") int leagueId,
            @Path("seasonId") int seasonId);

}
