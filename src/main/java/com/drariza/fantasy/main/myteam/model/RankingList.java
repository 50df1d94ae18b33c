package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.Standing;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.ArrayList;

/**
 * Holds two separate standing lists; either may be null when its key is absent from the response.
 */
public class RankingList {

    @a_2
    @c_2(a = "topTeamsRanks")
    private ArrayList<Standing> topTeamsRanks;
    @a_2
    @c_2(a = "teamUpBottomRanks")
    private ArrayList<Standing> teamUpBottomRanks;

    public ArrayList<Standing> getTopTeamsRanks() {
        return topTeamsRanks;
    }

    public ArrayList<Standing> getTeamUpBottomRanks() {
        return teamUpBottomRanks;
    }
}
