/*
 * Points to the current round as a nested NameModel and to the previous and next rounds as plain
 * Integers. Those two are null when the JSON omits them, so callers must check before unboxing.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundNavigation {

    public NameModel getCurrentRound() {
        return currentRound;
    }

    @Expose
    @SerializedName(value = "currentRound")
    private NameModel currentRound;

    public Integer getPreviousRound() {
        return previousRound;
    }

    @Expose
    @SerializedName(value = "previousRound")
    private Integer previousRound;

    public Integer getNextRound() {
        return nextRound;
    }

    @Expose
    @SerializedName(value = "nextRound")
    private Integer nextRound;

}
