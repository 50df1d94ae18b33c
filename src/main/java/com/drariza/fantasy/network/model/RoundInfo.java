/*
 * Pairs a round name with one Player2 from the "playerViewModel" key; both are null if their keys
 * are absent.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundInfo {
    @SerializedName("roundName")
    @Expose
    private String roundName;
    @SerializedName("playerViewModel")
    @Expose
    private Player2 playerViewModel;

    public String getRoundName() {
        return roundName;
    }

    public Player2 getPlayerViewModel() {

        return playerViewModel;
    }

}
