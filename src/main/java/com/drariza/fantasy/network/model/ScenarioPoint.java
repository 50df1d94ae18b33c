/*
 * Represents one scoring line: a point value, the scenario text it was earned for, and an icon
 * image, all read from JSON. The point is a boxed Integer and may be null.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScenarioPoint {
    public Integer getPoint() {
        return point;
    }

    @Expose
    @SerializedName(value = "point")
    private Integer point;

    public String getScenario() {
        return scenario;
    }

    @Expose
    @SerializedName(value = "scenario")
    private String scenario;

    public ImagePath getIconFile() {
        return iconFile;
    }

    @Expose
    @SerializedName(value = "iconFile")
    private ImagePath iconFile;
}
