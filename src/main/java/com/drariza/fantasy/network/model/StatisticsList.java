/*
 * Wraps the JSON "statistics" array of match summaries. getStatistics returns the stored list
 * itself, and that list is null when the key is absent.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class StatisticsList {
    public ArrayList<MatchSummary> getStatistics() {
        return statistics;
    }

    @Expose
    @SerializedName(value = "statistics")
    private ArrayList<MatchSummary> statistics = null;
}
