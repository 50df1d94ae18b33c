/*
 * Same shape as NameModel, a single "name" string, but with a setter so code can change it.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedItem {

    @SerializedName("name")
    @Expose
    private String name;

    public NamedItem() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
