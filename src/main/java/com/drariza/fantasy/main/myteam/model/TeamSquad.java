package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.Player2;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

public class TeamSquad {
    /**
     * Package-private, unlike the other fields; code in this package can read it without the
     * getter.
     */
    @a_2
    @c_2(a = "point")
    Integer point;
    @a_2
    @c_2(a = "players")
    private List<Player2> players;
    @a_2
    @c_2(a = "formation")
    private PlayerPosition formation;
    @a_2
    @c_2(a = "pointDetail")
    private PointDetail pointDetail;

    public List<Player2> getPlayers() {
        return players;
    }

    public void setFormation(PlayerPosition formation) {
        this.formation = formation;
    }

    /**
     * Setters store the given list and formation as they are; later changes to that list change
     * this squad.
     */
    public void setPlayers(List<Player2> players) {
        this.players = players;
    }

    public Integer getPoint() {
        return point;
    }

    public PlayerPosition getFormation() {
        return formation;
    }

    public PointDetail getPointDetail() {
        return pointDetail;
    }
}
