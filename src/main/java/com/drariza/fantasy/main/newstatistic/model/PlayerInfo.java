/*
 * Gson-mapped player description, used in Stats for the most picked player, holding first name,
 * last name and portrait image, each left null when its JSON key is absent.
 */
package com.drariza.fantasy.main.newstatistic.model;

import com.drariza.fantasy.network.model.ImagePath;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerInfo {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("portraitImage")
    @Expose
    private ImagePath portraitImage;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public ImagePath getPortraitImage() {
        return portraitImage;
    }

    /**
     * A second name for getPortraitImage; both return the same field.
     */
    public ImagePath getImage() {
        return portraitImage;
    }
}
