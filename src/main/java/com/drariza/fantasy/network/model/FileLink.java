/*
 * Holds one link string read from the JSON key "url". getUrl and getPath both return that same
 * value.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileLink {
    public String getUrl() {
        return url;
    }

    @Expose
    @SerializedName(value = "url")
    private String url;

    /**
     * Returns the url field, the same value as getUrl, because there is no separate path field.
     */
    public String getPath() {
        return url;
    }
}
