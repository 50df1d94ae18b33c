/*
 * Declares the Retrofit endpoint that loads a season's matches as an RxJava Observable; the
 * response pairs the match list with round navigation, and a null roundId leaves the query
 * parameter out.
 */
package com.drariza.fantasy.main.tableofmatch.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.network.model.RoundNavigation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

public interface MatchesService {

    @GET("/leagues/{leagueId}/seasons/{seasonId}/matches")
    Observable<ApiResponse<ArrayList<Match>, RoundNavigation>> loadMatches(
            @Path("leagueId") int leagueId,
            @Path("seasonId") int seasonId,
            @Query("roundId") Integer roundId
    );

}
