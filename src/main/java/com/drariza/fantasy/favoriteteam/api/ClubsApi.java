/*
 * Retrofit definition of the club-list request. Both ids are filled into the path, and the wrapped
 * team list arrives as an Observable.
 */
package com.drariza.fantasy.favoriteteam.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Team;

import java.util.ArrayList;

import rx.Observable;

public interface ClubsApi {

    @GET("/leagues/{leagueId}/seasons/{seasonId}/clubs")
    Observable<ApiResponse<ArrayList<Team>, Object>> getClubs(@Path("leagueId") int leagueId, @Path("seasonId") int seasonId);
}
