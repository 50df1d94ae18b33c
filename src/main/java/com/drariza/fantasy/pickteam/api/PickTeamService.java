/*
 * Declares a Retrofit endpoint that posts a SubmitModel to the league- and season-specific self
 * path and exposes the raw response body as an RxJava Observable.
 */
package com.drariza.fantasy.pickteam.api;

import com.drariza.fantasy.pickteam.model.SubmitModel;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PickTeamService {
    @POST("/leagues/{leagueId}/seasons/{seasonId}/self")
    Observable<ResponseBody> submitTeam(@Path("leagueId") int leagueId, @Path("seasonId") int seasonId,
                                        @Body SubmitModel submitModel);
}
