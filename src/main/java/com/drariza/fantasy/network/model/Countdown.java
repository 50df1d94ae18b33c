/*
 * Maps countdown JSON: a due time kept as an unparsed string, a title and subtitle, and the
 * seconds left until refresh. getStatusText and getRemaining are second names for getSubtitle and
 * getRemainingSecondsToRefresh.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Countdown {
    @SerializedName("dueDateTime")
    @Expose
    private String dueDateTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    /**
     * Boxed Double, so a missing key gives null rather than 0, and unboxing it without a check
     * throws.
     */
    @SerializedName("remainingSecondsToRefresh")
    @Expose
    private Double remainingSecondsToRefresh;


    public String getDueDateTime() {
        return dueDateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Double getRemainingSecondsToRefresh() {
        return remainingSecondsToRefresh;
    }

    public String getStatusText() {
        return subtitle;
    }

    public Double getRemaining() {
        return remainingSecondsToRefresh;
    }
}
