/*
 * Gson-mapped season or round statistics that StatsResponse wraps under its "data" key: the round
 * list, team count, average and best points, transfer counts, the user's own rank and points, and
 * the most picked player and most popular captain as nested objects. Each field is filled only
 * from its JSON key, and each getter returns the field itself with no default.
 */
package com.drariza.fantasy.main.newstatistic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Stats {


    @SerializedName("rounds")
    @Expose
    private List<RoundInfo> rounds = null;
    @SerializedName("teamCount")
    @Expose
    private Integer teamCount;
    @SerializedName("averagePoint")
    @Expose
    private Integer averagePoint;
    @SerializedName("maxPoint")
    @Expose
    private Integer maxPoint;
    @SerializedName("transferCount")
    @Expose
    private Integer transferCount;
    @SerializedName("specialTransferCount")
    @Expose
    private Integer specialTransferCount;
    @SerializedName("mostPickedPlayer")
    @Expose
    private PlayerInfo mostPickedPlayer;
    @SerializedName("mostPopularCaptain")
    @Expose
    private CaptainInfo mostPopularCaptain;
    @SerializedName("userTeamRank")
    @Expose
    private Integer userTeamRank;
    @SerializedName("userTeamPoint")
    @Expose
    private Integer userTeamPoint;

    public List<RoundInfo> getRounds() {
        return rounds;
    }

    public Integer getTeamCount() {
        return teamCount;
    }

    public Integer getAveragePoint() {
        return averagePoint;
    }

    public Integer getMaxPoint() {
        return maxPoint;
    }

    public Integer getTransferCount() {
        return transferCount;
    }

    public Integer getSpecialTransferCount() {
        return specialTransferCount;
    }

    public PlayerInfo getMostPickedPlayer() {
        return mostPickedPlayer;
    }

    public CaptainInfo getMostPopularCaptain() {
        return mostPopularCaptain;
    }

    public Integer getUserTeamRank() {
        return userTeamRank;
    }

    public Integer getUserTeamPoint() {
        return userTeamPoint;
    }

    /**
     * From here each getter is a second name for a field above: getTotalTeams returns teamCount,
     * getRank userTeamRank, getPoints userTeamPoint, getBestPoints maxPoint, and so on down to
     * getSpecialTransfers.
     */
    public Integer getTotalTeams() {
        return teamCount;
    }

    public Integer getRank() {
        return userTeamRank;
    }

    public Integer getPoints() {
        return userTeamPoint;
    }

    public Integer getAveragePoints() {
        return averagePoint;
    }

    public CaptainInfo getFavoriteCaptain() {
        return mostPopularCaptain;
    }

    public PlayerInfo getFavoritePlayer() {
        return mostPickedPlayer;
    }

    public Integer getTransfers() {
        return transferCount;
    }

    public Integer getSpecialTransfers() {
        return specialTransferCount;
    }

    public Integer getBestPoints() {
        return maxPoint;
    }
}
