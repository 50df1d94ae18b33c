/*
 * Represents one row of a standings table: a name, a point total, a rank and a self flag, all read
 * from JSON.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Standing {

    /**
     * Returns a boxed Boolean that is null when the key is absent. A check like if (row.isSelf())
     * would then throw NullPointerException, so compare with Boolean.TRUE.equals instead.
     */
    public Boolean isSelf() {
        return self;
    }

    @Expose
    @SerializedName(value = "self")
    private Boolean self;

    public String getName() {
        return name;
    }

    @Expose
    @SerializedName(value = "name")
    private String name;

    public Integer getPoint() {
        return point;
    }

    @Expose
    @SerializedName(value = "point")
    private Integer point;

    public Integer getRank() {
        return rank;
    }

    @Expose
    @SerializedName(value = "rank")
    private Integer rank;
}
