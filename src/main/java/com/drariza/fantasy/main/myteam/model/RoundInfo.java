package com.drariza.fantasy.main.myteam.model;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

public class RoundInfo {

    @a_2
    @c_2(a = "currentRound")
    private PlayerSummary currentRound;
    /**
     * Previous and next rounds arrive as bare Integer ids and may be null; currentRound is a full
     * object.
     */
    @a_2
    @c_2(a = "previousRound")
    private Integer previousRound;
    @a_2
    @c_2(a = "nextRound")
    private Integer nextRound;

    public PlayerSummary getCurrentRound() {
        return currentRound;
    }

    public Integer getPreviousRound() {
        return previousRound;
    }

    public Integer getNextRound() {
        return nextRound;
    }
}
