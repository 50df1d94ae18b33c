/*
 * Maps one playing position: a name, three integer fields defense, midField and forward, an icon
 * image and an id.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerPosition {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Missing keys leave these ints at 0.
     */
    @SerializedName("defense")
    @Expose
    private int defense;
    @SerializedName("midField")
    @Expose
    private int midField;
    @SerializedName("forward")
    @Expose
    private int forward;
    @SerializedName("iconFile")
    @Expose
    private ImagePath iconFile;
    /**
     * The JSON key is "id", but the field and getter are named positionId. It is primitive, so a
     * missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int positionId;

    public PlayerPosition() {
    }

    public String getName() {
        return name;
    }

    public int getDefense() {
        return defense;
    }

    public int getMidField() {
        return midField;
    }

    public int getForward() {
        return forward;
    }

    public ImagePath getIconFile() {
        return iconFile;
    }

    public int getPositionId() {
        return positionId;
    }
}
