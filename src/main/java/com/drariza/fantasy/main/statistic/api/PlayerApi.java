/*
 * Declares a Retrofit endpoint that fetches one page of the player list for a league season as an
 * RxJava Observable. It sends optional filters and sort settings as query parameters.
 */
package com.drariza.fantasy.main.statistic.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Player2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

public interface PlayerApi {
    /**
     * leagueId and seasonId fill the path. Retrofit leaves out any query parameter whose value is
     * null, so the boxed Boolean and String filters can be passed as null to skip them. page and
     * count are primitives, so they are always sent.
     */
    @GET("/leagues/{leagueId}/seasons/{seasonId}/players")
    Observable<ApiResponse<ArrayList<Player2>, Object>> getPlayers(
            @Path("leagueId") int leagueId,
            @Path("seasonId") int seasonId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("name") String name,
            @Query("maxPoint") String maxPoint,
            @Query("maxPrice") String maxPrice,
            @Query("isBannedOrInjured") Boolean isBannedOrInjured,
            @Query("isBanned") Boolean isBanned,
            @Query("isInjured") Boolean isInjured,
            @Query("clubId") String clubId,
            @Query("position") String position,
            @Query("sortby") String sortBy,
            @Query("sortdir") String sortDir
    );
}
