/*
 * Gson model of a squad's point breakdown as four whole-number parts; any part missing from the
 * JSON stays 0, and nothing here sums them into a total.
 */
package com.drariza.fantasy.main.myteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointDetail {
    @Expose
    @SerializedName("players")
    private int players;
    @Expose
    @SerializedName("extraTransfersPenalty")
    private int extraTransfersPenalty;
    @Expose
    @SerializedName("favoriteTeamQualification")
    private int favoriteTeamQualification;
    @Expose
    @SerializedName("playersFromQualifiedTeams")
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

    /**
     * Same value as getPlayers; getTransferValue below likewise returns the extraTransfersPenalty
     * field.
     */
    public int getPlayerValue() {
        return players;
    }

    public int getTransferValue() {
        return extraTransfersPenalty;
    }
}
