/*
 * Read-only wrapper for a single JSON "name" string.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameModel {
    @SerializedName("name")
    @Expose
    private String name;

    public NameModel() {
    }

    public String getName() {
        return name;
    }
}
