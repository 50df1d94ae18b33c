/*
 * Describes one match as decoded by Gson: its date, host and guest scores with their extra scores,
 * a status pair, both clubs, a round name and a link string. The class declares no setters, so its
 * fields are set only during deserialization. Callers read them through the getters.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class Match {

    public String getDate() {
        return date;
    }

    @Expose
    @SerializedName(value = "date")
    private String date;

    /**
     * The scores are boxed Integers, so each is null when the JSON omits its key. Assigning one to
     * an int unboxes it and throws NullPointerException in that case.
     */
    public Integer getHostScore() {
        return hostScore;
    }

    @Expose
    @SerializedName(value = "hostScore")
    private Integer hostScore;

    public Integer getHostExtraScore() {
        return hostExtraScore;
    }

    @Expose
    @SerializedName(value = "hostExtraScore")
    private Integer hostExtraScore;

    public Integer getGuestScore() {
        return guestScore;
    }

    @Expose
    @SerializedName(value = "guestScore")
    private Integer guestScore;

    public Integer getGuestExtraScore() {
        return guestExtraScore;
    }

    @Expose
    @SerializedName(value = "guestExtraScore")
    private Integer guestExtraScore;

    public KeyValue getStatus() {
        return status;
    }

    @Expose
    @SerializedName(value = "status")
    private KeyValue status;

    public Team getHostClub() {
        return hostClub;
    }

    @Expose
    @SerializedName(value = "hostClub")
    private Team hostClub;

    public Team getGuestClub() {
        return guestClub;
    }

    @Expose
    @SerializedName(value = "guestClub")
    private Team guestClub;

    public String getDateString() {
        return dateString;
    }

    @Expose
    @SerializedName(value = "dateString")
    private String dateString;

    public String getV3Url() {
        return v3Url;
    }

    @Expose
    @SerializedName(value = "v3Url")
    private String v3Url;

    public String getRoundName() {
        return roundName;
    }

    @Expose
    @SerializedName(value = "roundName")
    private String roundName;

    /**
     * The events list has no getter, so code outside this class never reads it. It stays null when
     * the key is absent.
     */
    @Expose
    @SerializedName(value = "events")
    private ArrayList<Object> events = null;

    /**
     * Returns the raw date field, the same value as getDate, and not the separately stored
     * dateString.
     */
    public String getDateTime() {
        return date;
    }
}
