/*
 * Sends this screen's network requests and reports the results to a TeamLoadCallback.
 * loadFormations fetches the formation list, and submitTeam posts the team's players and
 * formation. Each request is wrapped by ApiClient.applySchedulers, and each outcome calls one
 * callback: onSuccess or onError for formations, onComplete or onFailure for a submit.
 */
package com.drariza.fantasy.main.myteam.teamman;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.main.myteam.api.MyTeamService;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.pickteam.model.Player;
import com.drariza.fantasy.pickteam.model.SubmitModel;

import retrofit2.HttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyTeamPresenter implements TeamManCallbacks.TransferActionListener {

    /**
     * The screen that receives the results, set once in the constructor.
     */
    TeamManCallbacks.TeamLoadCallback view;


    public MyTeamPresenter(TeamManCallbacks.TeamLoadCallback view) {
        this.view = view;
    }



    @Override
    public void loadFormations() {
        // Makes one request per call: a success passes the whole response to onSuccess, and any
        // error goes to onError.
        ApiClient.applySchedulers(ApiClient.create(MyTeamService.class).getFormations())
                .subscribe(response -> {
                    view.onSuccess(response);
                }, throwable -> {
                    view.onError(throwable);
                });
    }

    @Override
    public void submitTeam(int actionType, MyTeamResponse teamData) {
        // League and season come from the league stored in AppPreferences, not from teamData.
        int leagueId = AppPreferences.getLeague().getId();
        int seasonId = AppPreferences.getLeague().getSeason().getId();

        final SubmitModel formData = new SubmitModel();
        ArrayList<Player> playersCopy = new ArrayList<>();

        // The form carries the formation id, the action type as given, and one entry per player in
        // list order with the captain flag, formation slot and id; other player fields are not
        // sent.
        formData.formationId = teamData.getData().getRoundTeam().getFormation().getPositionId();
        formData.actionType = actionType;
        List<Player2> players = teamData.getData().getRoundTeam().getPlayers();
        for (Player2 player2 : players) {
            Player p = new Player();

            p.isCaptain = player2.isCaptain();
            p.formationSlot = player2.getFormationSlot();
            p.playerId = player2.getId();
            playersCopy.add(p);

        }
        formData.players = playersCopy;


        ApiClient.applySchedulers(ApiClient.create(MyTeamService.class).submitSubstitution(leagueId, seasonId, formData))
                .subscribe(response -> {
                    // Only a value of 200 from response.code() counts as success. Any other value
                    // passes the body text to onFailure.
                    if (response.code() == 200) {
                        view.onComplete();
                    } else {
                        try {
                            view.onFailure(response.errorBody().string());
                        } catch (IOException e) {
                            view.onFailure("");

                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // An HTTP error passes its body text to onFailure. Any other (no network, a
                    // timeout) passes an empty string, as an unreadable body does.
                    if (throwable instanceof HttpException) {
                        try {
                            view.onFailure(((HttpException) throwable).response().errorBody().string());
                        } catch (IOException e) {
                            view.onFailure("");

                            e.printStackTrace();
                        }
                    } else {
                        view.onFailure("");
                    }
                });
    }
}
