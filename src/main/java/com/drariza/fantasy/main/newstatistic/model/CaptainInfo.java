/*
 * Gson-mapped captain description holding first name, last name and portrait image, each read from
 * the JSON key of the same name and left null when that key is absent.
 */
package com.drariza.fantasy.main.newstatistic.model;

import com.drariza.fantasy.network.model.ImagePath;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaptainInfo {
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
