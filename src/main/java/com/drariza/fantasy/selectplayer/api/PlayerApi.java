/*
 * Retrofit endpoint that fetches one page of a league season's players, returned as an RxJava
 * Observable holding the player list and paging data.
 */
package com.drariza.fantasy.selectplayer.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Paging;
import com.drariza.fantasy.network.model.Player2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

public interface PlayerApi {

    /**
     * Both ids fill the URL path. The rest go on the query string, and Retrofit leaves out a
     * String filter that is null.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/players")
    Observable<ApiResponse<ArrayList<Player2>, Paging>> fetchPlayers(@Path("leagueId") int leagueId, @Path("seasonId") int seasonId, @Query("stageId") int stageId, @Query("page") int page, @Query("count") int count, @Query("position") int position, @Query("name") String name, @Query("maxPower") String maxPower, @Query("maxPrice") String maxPrice);
}
