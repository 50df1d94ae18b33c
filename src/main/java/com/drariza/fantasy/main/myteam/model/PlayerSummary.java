package com.drariza.fantasy.main.myteam.model;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Only a name is mapped; RoundInfo uses this type for currentRound.
 */
public class PlayerSummary {

    @a_2
    @c_2(a = "name")
    private String name;

    public String getName() {
        return name;
    }
}
