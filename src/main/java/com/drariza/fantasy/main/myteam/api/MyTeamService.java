/*
 * Retrofit declarations for the team screen: reading the user's team for a league season,
 * submitting a substitution, and listing formations. Each is returned as an Observable that sends
 * no request until it is subscribed.
 */
package com.drariza.fantasy.main.myteam.api;

import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Response;

import rx.Observable;

public interface MyTeamService {

    /**
     * roundId is boxed and may be null.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/teams/self")
    Observable<MyTeamResponse> getSelfTeam(@Path("leagueId") int leagueId,
                                @Path("seasonId") int seasonId,
                                @Query("roundId") Integer roundId);

    /**
     * Wrapped in a Response with no body, so callers judge success by the status code rather than
     * by parsed content.
     */
    @PUT("/leagues/{leagueId}/seasons/{seasonId}/self/subtran")
    Observable<Response<Void>> submitSubstitution(@Path("leagueId") int leagueId,
                                @Path("seasonId") int seasonId,
                                @Body Object request);

    @GET("/formations")
    Observable<PlayerPositionResponse> getFormations();

}
