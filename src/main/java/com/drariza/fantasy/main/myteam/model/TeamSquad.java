/*
 * Gson model of a round squad: total points, the player list, the formation and the point
 * breakdown. getPlayerPosition, getTotal and getDetail are aliases of the formation, point and
 * breakdown getters.
 */
package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.Player2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamSquad {
    /**
     * Package-private with no setter, so only JSON parsing or same-package code fills it.
     */
    @Expose
    @SerializedName("point")
    Integer point;
    @Expose
    @SerializedName("players")
    private List<Player2> players;
    @Expose
    @SerializedName("formation")
    private PlayerPosition formation;
    @Expose
    @SerializedName("pointDetail")
    private PointDetail pointDetail;

    public List<Player2> getPlayers() {
        return players;
    }

    public void setFormation(PlayerPosition formation) {
        this.formation = formation;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in getPlayers.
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

    public PlayerPosition getPlayerPosition() {
        return formation;
    }

    public Integer getTotal() {
        return point;
    }

    public PointDetail getDetail() {
        return pointDetail;
    }
}
