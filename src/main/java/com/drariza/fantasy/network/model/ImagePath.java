/*
 * Wraps one image "path" string from JSON, and getUrl returns the same value as getPath.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagePath {
    @SerializedName("path")
    @Expose
    private String path;

    public ImagePath() {
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return path;
    }
}
