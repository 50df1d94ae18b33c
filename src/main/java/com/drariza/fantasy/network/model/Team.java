/*
 * Maps a team's id, name and logo image. getName and getLogo return the same values as getTeamName
 * and getLogoFile.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Team {
    @SerializedName("id")
    @Expose
    private Integer teamId;
    @SerializedName("name")
    @Expose
    private String teamName;
    @SerializedName("logoFile")
    @Expose
    private ImagePath logoFile;

    public Integer getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public ImagePath getLogoFile() {
        return logoFile;
    }

    public String getName() {
        return teamName;
    }

    public ImagePath getLogo() {
        return logoFile;
    }
}
