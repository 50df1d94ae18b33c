/*
 * Gson model of round metadata: the current round as a name-only summary, plus the previous and
 * next round ids, which are boxed so a missing one reads as null.
 */
package com.drariza.fantasy.main.myteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundInfo {

    @Expose
    @SerializedName("currentRound")
    private PlayerSummary currentRound;
    @Expose
    @SerializedName("previousRound")
    private Integer previousRound;
    @Expose
    @SerializedName("nextRound")
    private Integer nextRound;

    public PlayerSummary getCurrentRound() {
        return currentRound;
    }

    public Integer getPreviousRound() {
        return previousRound;
    }

    public Integer getNextRound() {
        return nextRound;
    }

    /**
     * Alias of getCurrentRound.
     */
    public PlayerSummary getRound() {
        return currentRound;
    }
}
