/*
 * Gson-mapped round entry: the JSON "id" becomes roundId and "name" becomes roundName, and either
 * stays null when missing, so roundId needs a null check before unboxing.
 */
package com.drariza.fantasy.main.newstatistic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundInfo {
    @SerializedName("id")
    @Expose
    private Integer roundId;
    @SerializedName("name")
    @Expose
    private String roundName;

    public Integer getRoundId() {
        return roundId;
    }

    public String getRoundName() {
        return roundName;
    }
}
