/*
 * Maps the user's first name, last name, email and msisdn as strings, with getters only.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ApiClient stores a fresh instance on a 401 or 403 response, so after that every getter returns
 * null.
 */
public class UserProfile {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
