/*
 * Carries one string pair read from the JSON keys "key" and "value". It has no setters, so only
 * Gson fills it, and callers read it through the getters.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue2 {
    @Expose
    @SerializedName(value = "key")
    private String key;
    @Expose
    @SerializedName(value = "value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
