/*
 * Declares two listener interfaces for team management: one to submit a team with an action type
 * or load formations, and one to report the outcome of a team load.
 */
package com.drariza.fantasy.main.myteam.teamman;

import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.PlayerPositionResponse;

public class TeamManCallbacks {

    /**
     * Submits the team with an action type, or loads the formations.
     */
    public interface TransferActionListener {
        /**
         * actionType is passed through unchanged; its values are set by the caller and the
         * implementer.
         */
        void submitTeam(int actionType, MyTeamResponse teamData);

        void loadFormations();
    }

    /**
     * Receives a load result as success with a response, a failure message, or a thrown error,
     * with onComplete as a separate signal.
     */
    public interface TeamLoadCallback {
        void onSuccess(PlayerPositionResponse response);

        void onFailure(String error);

        void onError(Throwable throwable);

        void onComplete();
    }
}
