/*
 * Gson model for the statistics response body: one player plus a list of per-match summaries, each
 * field read from the JSON key named in its annotation.
 */
package com.drariza.fantasy.general.statistics;

import com.drariza.fantasy.network.model.MatchSummary;
import com.drariza.fantasy.network.model.Player2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayerStatistics {

    @SerializedName("player")
    @Expose
    private Player2 player;

    @SerializedName("statistics")
    @Expose
    private ArrayList<MatchSummary> statistics = null;

    public Player2 getPlayer() {
        return player;
    }

}
