/*
 * Maps a login reply: a token string and the user's profile, each null if its key is absent.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("authorizationToken")
    @Expose
    private String authorizationToken;
    @SerializedName("user")
    @Expose
    private UserProfile user;

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public UserProfile getUser() {
        return user;
    }
}
