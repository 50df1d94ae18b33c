/*
 * Declares a Retrofit endpoint for a club's upcoming matches in a league season; the int arguments
 * fill the path placeholders, and the match list arrives through an RxJava Observable.
 */
package com.drariza.fantasy.playerprofile.game.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;

import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.ArrayList;

import rx.Observable;

public interface UpcomingMatchesApi {

    @GET("/leagues/{leagueId}/seasons/{seasonId}/clubs/{clubId}/matches/upcoming")
    Observable<ApiResponse<ArrayList<Match>, Object>> getUpcomingMatches(@Path("leagueId") int leagueId,
                                                                  @Path("seasonId") int seasonId,
                                                                  @Path("clubId") int clubId);

}
