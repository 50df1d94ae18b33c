/*
 * Body type of each StatsApi call; the statistics sit under the "data" key, and getData is null
 * when that key is absent.
 */
package com.drariza.fantasy.main.newstatistic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatsResponse {
    @SerializedName("data")
    @Expose
    private Stats data;

    public Stats getData() {
        return data;
    }
}
