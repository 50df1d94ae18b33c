/*
 * Maps a round: a RoundSummary holding only the round name, and an ArrayList of Player2 entries.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoundData {
    /**
     * Fields are package-private, so classes in this package can read and set them directly.
     */
    @SerializedName("round")
    @Expose
    RoundSummary round;
    @SerializedName("players")
    @Expose
    ArrayList<Player2> players;

    public RoundData() {
    }

    public RoundSummary getRound() {
        return round;
    }

    public ArrayList<Player2> getPlayers() {
        return players;
    }

    /**
     * Carries only the round's name from the "round" object.
     */
    public class RoundSummary {
        @SerializedName("name")
        @Expose
        String name;

        public RoundSummary() {
        }

        public String getName() {
            return name;
        }
    }
}
