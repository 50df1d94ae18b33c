package com.drariza.fantasy.main.myteam.api;

import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;

import e.c.f;
import e.c.p;
import e.c.s;
import e.c.t;
import e.l;

import rx.b_2;

public interface MyTeamService {

    /**
     * The parameter named sessionId fills the seasonId placeholder; roundId is boxed and may be
     * null.
     */
    @f(a = "/leagues/{leagueId}/seasons/{seasonId}/teams/self")
    b_2<MyTeamResponse> getSelfTeam(@s(a = "leagueId") int leagueId,
                                @s(a = "seasonId") int sessionId,
                                @t(a = "roundId") Integer roundId);

    /**
     * The request body is typed Object, so any shape compiles; the server decides what it accepts.
     */
    @p(a = "/leagues/{leagueId}/seasons/{seasonId}/self/subtran")
    b_2<l<Void>> submitSubstitution(@s(a = "leagueId") int leagueId,
                                @s(a = "seasonId") int sessionId,
                                @e.c.a_2 Object request);

    @f(a = "/formations")
    b_2<PlayerPositionResponse> getFormations();

}
