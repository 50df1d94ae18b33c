/*
 * Holds app configuration read from JSON by Gson: version limits, download prompt text, service
 * URLs, scoring settings and lookup lists. Several getters are second names for one field and
 * return the identical object. Some lists have no getter here and are only filled during parsing.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    /**
     * Mapping follows SerializedName. The Gson that ApiClient builds does not exclude unannotated
     * fields, so Expose changes nothing there. Version values are kept as strings, and no
     * comparison happens in this class.
     */
    @SerializedName("androidAppMinVersion")
    @Expose
    private String androidAppMinVersion;
    @SerializedName("androidAppForceVersion")
    @Expose
    private String androidAppForceVersion;
    @SerializedName("androidDownloadUrl")
    @Expose
    private String androidDownloadUrl;
    @SerializedName("downloadMessage")
    @Expose
    private String downloadMessage;
    @SerializedName("downloadTitle")
    @Expose
    private String downloadTitle;
    @SerializedName("baseUrl")
    @Expose
    private String baseUrl;
    @SerializedName("aboutUsUrl")
    @Expose
    private String aboutUsUrl;
    @SerializedName("termsUrl")
    @Expose
    private String termsUrl;
    @SerializedName("ssoLoginUrl")
    @Expose
    private String ssoLoginUrl;
    /**
     * Kept as a raw JsonObject rather than a typed class, so callers read its keys themselves.
     * getPointRange returns this same object.
     */
    @SerializedName("playerPoint")
    @Expose
    private JsonObject playerPoint;
    /**
     * Also returned by getPowerRange.
     */
    @SerializedName("playerPower")
    @Expose
    private JsonObject playerPower;
    /**
     * Primitive, so a missing key leaves 0. getTransferCost returns the same value.
     */
    @SerializedName("transferNegativePoint")
    @Expose
    private int transferNegativePoint;
    @SerializedName("feedbackUrl")
    @Expose
    private String feedbackUrl;
    @SerializedName("drawBanner")
    @Expose
    private String drawBanner;
    @SerializedName("drawText")
    @Expose
    private String drawText;
    /**
     * An absent JSON key leaves this and the other lists null, not empty.
     */
    @SerializedName("actionType")
    @Expose
    private List<KeyValue> actionType = null;
    @SerializedName("gender")
    @Expose
    private List<KeyValue> gender = null;
    @SerializedName("matchStatus")
    @Expose
    private List<KeyValue> matchStatus = null;
    @SerializedName("playerFoot")
    @Expose
    private List<KeyValue> playerFoot = null;
    @SerializedName("playerPosition")
    @Expose
    private List<KeyValue> playerPosition = null;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList. getSortOptions returns the same list.
     */
    @SerializedName("playerSortProperties")
    @Expose
    private ArrayList<KeyValue2> playerSortProperties;
    @SerializedName("playerSortFields")
    @Expose
    private List<String> playerSortFields = null;
    @SerializedName("sortDirection")
    @Expose
    private List<String> sortDirection = null;
    /**
     * The JSON key is spelled differently from the field and getter, and renaming the key would
     * stop the flag from being read. A missing key leaves false.
     */
    @SerializedName("isCafeBazzarReviewEnabled")
    @Expose
    private boolean cafeBazaarReviewEnabled ;

    public boolean isCafeBazaarReviewEnabled() {
        return cafeBazaarReviewEnabled;
    }

    public String getAndroidAppMinVersion() {
        return androidAppMinVersion;
    }

    public String getAndroidAppForceVersion() {
        return androidAppForceVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getSsoLoginUrl() {
        return ssoLoginUrl;
    }

    public JsonObject getPlayerPoint() {
        return playerPoint;
    }

    public JsonObject getPlayerPower() {
        return playerPower;
    }

    public List<KeyValue> getPlayerPosition() {
        return playerPosition;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public String getDownloadMessage() {
        return downloadMessage;
    }

    public String getDownloadTitle() {
        return downloadTitle;
    }

    public int getTransferNegativePoint() {
        return transferNegativePoint;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public ArrayList<KeyValue2> getPlayerSortProperties() {
        return playerSortProperties;
    }

    public String getDrawBanner() {
        return drawBanner;
    }

    public String getDrawText() {
        return drawText;
    }

    public JsonObject getPointRange() {
        return playerPoint;
    }

    public JsonObject getPowerRange() {
        return playerPower;
    }

    public ArrayList<KeyValue2> getSortOptions() {
        return playerSortProperties;
    }

    public int getTransferCost() {
        return transferNegativePoint;
    }
}
