package com.drariza.fantasy.main.myteam.teamman;

import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.PlayerPositionResponse;

public class TeamManCallbacks {

    /**
     * Receives either a pick, with a position id and the team, or a dismissal.
     */
    public interface TransferActionListener {
        void onPlayerSelected(int posId, MyTeamResponse player);

        void onDismissed();
    }

    /**
     * Team load outcomes: a response, a failure message, or a thrown error, plus onComplete.
     */
    public interface TeamLoadCallback {
        void onSuccess(PlayerPositionResponse response);

        void onFailure(String error);

        void onError(Throwable throwable);

        void onComplete();
    }
}
