/*
 * Summarizes one match for a team: both club names and scores, a list of scored scenario points,
 * the round name and a total point value. All values come straight from JSON through Gson and are
 * exposed only by getters.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MatchSummary {
    public String getHostClubName() {
        return hostClubName;
    }

    @Expose
    @SerializedName(value = "hostClubName")
    private String hostClubName;

    public Integer getHostClubScore() {
        return hostClubScore;
    }

    @Expose
    @SerializedName(value = "hostClubScore")
    private Integer hostClubScore;

    public String getGuestClubName() {
        return guestClubName;
    }

    @Expose
    @SerializedName(value = "guestClubName")
    private String guestClubName;

    public Integer getGuestClubScore() {
        return guestClubScore;
    }

    @Expose
    @SerializedName(value = "guestClubScore")
    private Integer guestClubScore;

    public ArrayList<ScenarioPoint> getPoints() {
        return points;
    }

    /**
     * Starts as null and stays null when the response has no "points" key. Callers that loop over
     * getPoints must check for null first.
     */
    @Expose
    @SerializedName(value = "points")
    private ArrayList<ScenarioPoint> points = null;

    public String getRoundName() {
        return roundName;
    }

    @Expose
    @SerializedName(value = "roundName")
    private String roundName;

    public int getTotalPoint() {
        return totalPoint;
    }

    /**
     * totalPoint is a primitive int, so a missing key leaves it at 0. A missing total therefore
     * cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName(value = "totalPoint")
    private int totalPoint;

}
