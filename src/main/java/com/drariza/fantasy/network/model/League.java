/*
 * Maps a league: its numeric id, its name, a "season" object read as TeamEntry, and a ClubTheme
 * with its colours and images.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class League {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("season")
    @Expose
    private TeamEntry season;
    @SerializedName("theme")
    @Expose
    private ClubTheme theme;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TeamEntry getSeason() {
        return season;
    }

    public ClubTheme getTheme() {
        return theme;
    }
}
