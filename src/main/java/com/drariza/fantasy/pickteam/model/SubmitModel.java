/*
 * Request body sent by PickTeamService.submitTeam, carrying the team's settings and its list of
 * Player entries.
 */
package com.drariza.fantasy.pickteam.model;

import java.util.ArrayList;

public class SubmitModel {

    public String name;
    public int formationId;
    public int favoriteClubId;
    public int actionType;
    public ArrayList<Player> players;

}
