/*
 * Gson model holding two standings lists read from the JSON. A list missing there stays null, and
 * the getters return the stored list itself rather than a copy.
 */
package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.Standing;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RankingList {

    @Expose
    @SerializedName("topTeamsRanks")
    private ArrayList<Standing> topTeamsRanks;
    @Expose
    @SerializedName("teamUpBottomRanks")
    private ArrayList<Standing> teamUpBottomRanks;

    public ArrayList<Standing> getTopTeamsRanks() {
        return topTeamsRanks;
    }

    public ArrayList<Standing> getTeamUpBottomRanks() {
        return teamUpBottomRanks;
    }

    /**
     * Same list as getTopTeamsRanks.
     */
    public ArrayList<Standing> getItems() {
        return topTeamsRanks;
    }
}
