/*
 * Bundles a team's round summary from JSON: average and maximum points, a special transfer count,
 * favourite captain and transfer names, the top round players, a dream team, the round's matches,
 * a countdown timer and a ranking table. Gson sets every field, and no setters exist. The getters
 * return the stored lists and objects directly, so changes a caller makes to a returned list alter
 * this summary too.
 */
package com.drariza.fantasy.network.model;

import com.drariza.fantasy.main.myteam.model.RankingList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TeamSummary {

    public Integer getAveragePoint() {
        return averagePoint;
    }

    @Expose
    @SerializedName(value = "averagePoint")
    private Integer averagePoint;

    public Integer getMaxPoint() {
        return maxPoint;
    }

    @Expose
    @SerializedName(value = "maxPoint")
    private Integer maxPoint;

    public Integer getTotalSpecialTransfer() {
        return totalSpecialTransfer;
    }

    @Expose
    @SerializedName(value = "totalSpecialTransfer")
    private Integer totalSpecialTransfer;

    public String getFavoriteCaptain() {
        return favoriteCaptain;
    }

    @Expose
    @SerializedName(value = "favoriteCaptain")
    private String favoriteCaptain;

    public ArrayList<RoundInfo> getTopRoundPlayers() {
        return topRoundPlayers;
    }

    /**
     * Starts as null and stays null without a "topRoundPlayers" key. matches has no initializer
     * and is likewise null when absent. Check both before iterating.
     */
    @Expose
    @SerializedName(value = "topRoundPlayers")
    private ArrayList<RoundInfo> topRoundPlayers = null;

    public String getRoundName() {
        return roundName;
    }

    @Expose
    @SerializedName(value = "roundName")
    private String roundName;

    public String getFavoriteTransfer() {
        return favoriteTransfer;
    }

    @Expose
    @SerializedName(value = "favoriteTransfer")
    private String favoriteTransfer;

    public RoundData getDreamTeam() {
        return dreamTeam;
    }

    @Expose
    @SerializedName(value = "dreamTeam")
    private RoundData dreamTeam;

    public ArrayList<Match> getMatches() {
        return matches;
    }

    @Expose
    @SerializedName(value = "matches")
    private ArrayList<Match> matches;

    public Countdown getTimer() {
        return timer;
    }

    @Expose
    @SerializedName(value = "timer")
    private Countdown timer;

    public RankingList getRankTable() {
        return rankTable;
    }

    /**
     * The ranking table type comes from com.drariza.fantasy.main.myteam.model, outside this
     * package. It is null when the response omits the key.
     */
    @Expose
    @SerializedName(value = "rankTable")
    private RankingList rankTable;

}
