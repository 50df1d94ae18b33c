/*
 * Gson model holding only a name, which getName and getTitle both return; it is null when the JSON
 * lacks it.
 */
package com.drariza.fantasy.main.myteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerSummary {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }
}
