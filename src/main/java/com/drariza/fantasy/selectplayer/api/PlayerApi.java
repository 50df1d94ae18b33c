package com.drariza.fantasy.selectplayer.api;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Paging;
import com.drariza.fantasy.network.model.Player2;

import e.c.f;
import e.c.s;
import e.c.t;

import java.util.ArrayList;

import rx.b_2;

public interface PlayerApi {

    /**
     * Player list for one league season, returned with Paging details; page and count pick the
     * slice, and maxPower and maxPrice are sent as strings.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/players")
    b_2<ApiResponse<ArrayList<Player2>, Paging>> fetchPlayers(@s(a = "leagueId") int leagueId, @s(a = "seasonId") int seasonId, @t(a = "stageId") int stageId, @t(a = "page") int page, @t(a = "count") int count, @t(a = "position") int position, @t(a = "name") String name, @t(a = "maxPower") String maxPower, @t(a = "maxPrice") String maxPrice);
}
