/*
 * Holds one news item from JSON: title, lead text, view count, last update string and a thumbnail
 * link. The JSON keys are snake_case, such as view_count and thumbnail_file, and @SerializedName
 * maps them to these camelCase fields.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {
    public String getTitle() {
        return title;
    }

    @Expose
    @SerializedName(value = "title")
    private String title;

    public String getLead() {
        return lead;
    }

    @Expose
    @SerializedName(value = "lead")
    private String lead;

    public Integer getViewCount() {
        return viewCount;
    }

    @Expose
    @SerializedName(value = "view_count")
    private Integer viewCount;

    public String getLastUpdate() {
        return lastUpdate;
    }

    @Expose
    @SerializedName(value = "last_update")
    private String lastUpdate;

    public FileLink getThumbnailFile() {
        return thumbnailFile;
    }

    /**
     * The thumbnail is a nested FileLink and is null when absent. Callers must check it before
     * calling getUrl on it.
     */
    @Expose
    @SerializedName(value = "thumbnail_file")
    private FileLink thumbnailFile;
}
