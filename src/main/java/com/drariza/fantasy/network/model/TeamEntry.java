/*
 * Links an entry id to a Stage and a NamedItem user team read from JSON. Two pairs of accessors
 * expose each of the two objects under different names.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamEntry {
    public Integer getId() {
        return id;
    }

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    public void setUserTeam(NamedItem userTeam) {
        this.userTeam = userTeam;
    }

    public Stage getStage() {
        return stage;
    }

    @Expose
    @SerializedName(value = "stage")
    private Stage stage;

    public NamedItem getUserTeam() {
        return userTeam;
    }

    @Expose
    @SerializedName(value = "userTeam")
    private NamedItem userTeam;

    /**
     * getTeam and setTeam use the same userTeam field as getUserTeam and setUserTeam. A value set
     * through either pair is visible through the other.
     */
    public NamedItem getTeam() {
        return userTeam;
    }

    public void setTeam(NamedItem team) {
        this.userTeam = team;
    }

    /**
     * Returns the stage field, the same object that getStage returns.
     */
    public Stage getCurrentWeek() {
        return stage;
    }
}
