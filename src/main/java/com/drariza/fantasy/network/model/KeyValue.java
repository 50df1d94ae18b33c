/*
 * Maps a JSON pair of an integer "key" and a string "value"; AppConfig uses it for its lookup
 * lists.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue {
    @SerializedName("key")
    @Expose
    private int key;
    @SerializedName("value")
    @Expose
    private String value;

    public KeyValue() {
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * getId, getType and getCode all return key, while getName and getTitle return value.
     */
    public int getId() {
        return key;
    }

    public int getType() {
        return key;
    }

    public int getCode() {
        return key;
    }

    public String getName() {
        return value;
    }

    public String getTitle() {
        return value;
    }
}
