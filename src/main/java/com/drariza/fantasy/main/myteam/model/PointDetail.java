package com.drariza.fantasy.main.myteam.model;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Point breakdown of a squad; every field is a primitive int, so absent values read as 0, never
 * null.
 */
public class PointDetail {
    @a_2
    @c_2(a = "players")
    private int players;
    @a_2
    @c_2(a = "extraTransfersPenalty")
    private int extraTransfersPenalty;
    @a_2
    @c_2(a = "favoriteTeamQualification")
    private int favoriteTeamQualification;
    @a_2
    @c_2(a = "playersFromQualifiedTeams")
    private int playersFromQualifiedTeams;

    public int getPlayers() {
        return players;
    }

    public int getExtraTransfersPenalty() {
        return extraTransfersPenalty;
    }

    public int getFavoriteTeamQualification() {
        return favoriteTeamQualification;
    }

    public int getPlayersFromQualifiedTeams() {
        return playersFromQualifiedTeams;
    }
}
