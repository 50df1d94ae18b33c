/*
 * Holds a stage's id, sequence number, team setup budget and per-club player cap, all read from
 * JSON as boxed Integers.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stage {
    public Integer getId() {
        return id;
    }

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    @Expose
    @SerializedName(value = "sequenceNumber")
    private Integer sequenceNumber;

    public Integer getTeamSetupBudget() {
        return teamSetupBudget;
    }

    @Expose
    @SerializedName(value = "teamSetupBudget")
    private Integer teamSetupBudget;

    /**
     * The cap may be null. A comparison such as count < getMaxPlayersPerClub() unboxes it and
     * would throw NullPointerException in that case.
     */
    public Integer getMaxPlayerSelectFromClub() {
        return maxPlayerSelectFromClub;
    }

    @Expose
    @SerializedName(value = "maxPlayerSelectFromClub")
    private Integer maxPlayerSelectFromClub;

    /**
     * getNumber, getMaxPlayersPerClub and getBudget read the same fields as getSequenceNumber,
     * getMaxPlayerSelectFromClub and getTeamSetupBudget. Each pair therefore always returns
     * identical values.
     */
    public Integer getNumber() {
        return sequenceNumber;
    }

    public Integer getMaxPlayersPerClub() {
        return maxPlayerSelectFromClub;
    }

    public Integer getBudget() {
        return teamSetupBudget;
    }
}
