/*
 * Validates a squad and posts it to the server. submit first checks that each position list holds
 * at least its required number of players and reports onIncomplete if one does not. It then maps
 * the players to formation slots in a SubmitModel and passes it to postTeam. The request reports
 * onSubmitted or onError through the callback given at construction.
 */
package com.drariza.fantasy.pickteam;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.pickteam.api.PickTeamService;
import com.drariza.fantasy.pickteam.model.Player;
import com.drariza.fantasy.pickteam.model.SubmitModel;

import java.util.ArrayList;

public class PickTeamSubmitter {

    private PickTeamCallbacks.Callback callback;

    public PickTeamSubmitter(PickTeamCallbacks.Callback callback) {
        this.callback = callback;
    }

    /**
     * The league and season ids are read when the request is sent, so they come from whichever
     * league is stored at that moment.
     */
    private void postTeam(SubmitModel model) {
        League league = AppPreferences.getLeague();
        int seasonId = league.getSeason().getId();
        int leagueId = league.getId();

        ApiClient.applySchedulers(ApiClient.create(PickTeamService.class).submitTeam(leagueId, seasonId, model))
                .subscribe(responseBody -> callback.onSubmitted(), e -> callback.onError(e));
    }

    public void submit(int clubId,
                       String teamName,
                       ArrayList<Player2> gkpPlayers,
                       ArrayList<Player2> defPlayers,
                       ArrayList<Player2> midPlayers,
                       ArrayList<Player2> fwdPlayers) {

        // Only lower bounds are checked, in the order goalkeepers, defenders, midfielders,
        // forwards; the first list that is too short ends the call with onIncomplete.
        if (gkpPlayers.size() < 2) {
            callback.onIncomplete();
            return;
        }

        if (defPlayers.size() < 5) {
            callback.onIncomplete();
            return;
        }

        if (midPlayers.size() < 5) {
            callback.onIncomplete();
            return;
        }

        if (fwdPlayers.size() < 3) {
            callback.onIncomplete();
            return;
        }

        SubmitModel model = new SubmitModel();
        ArrayList<Player> players = new ArrayList<>();
        model.name = teamName;
        model.favoriteClubId = clubId;
        model.formationId = 2;

        // formation slots: goalkeepers 1-2, defenders from 3, midfielders from 8, forwards from 13
        int index;

        for (int i = 0; i < gkpPlayers.size(); i++) {
            Player player = new Player();
            player.playerId = gkpPlayers.get(i).getId();

            // The first goalkeeper takes slot 1 and every later one takes slot 2.
            if (i == 0) {
                player.formationSlot = 1;
            } else {
                player.formationSlot = 2;
            }

            player.isCaptain = false;
            players.add(player);
        }

        for (int i = 0; i < defPlayers.size(); i++) {
            Player player = new Player();
            player.playerId = defPlayers.get(i).getId();
            // Slots follow list order: five defenders get slots 3 to 7, five midfielders 8 to 12
            // and three forwards 13 to 15.
            index = i + 3;
            player.formationSlot = index;
            player.isCaptain = false;
            players.add(player);
        }

        for (int i = 0; i < midPlayers.size(); i++) {
            Player player = new Player();
            player.playerId = midPlayers.get(i).getId();
            index = i + 8;
            player.formationSlot = index;

            // True only for i == 3, so the fourth midfielder, in slot 11, is marked captain.
            if (i + 6 == 9) {
                player.isCaptain = true;
            } else {
                player.isCaptain = false;
            }

            players.add(player);
        }

        for (int i = 0; i < fwdPlayers.size(); i++) {
            Player player = new Player();
            player.playerId = fwdPlayers.get(i).getId();
            index = i + 13;
            player.formationSlot = index;
            player.isCaptain = false;
            players.add(player);
        }

        model.players = players;

        postTeam(model);
    }
}
